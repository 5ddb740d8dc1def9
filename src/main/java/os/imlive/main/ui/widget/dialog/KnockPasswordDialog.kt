/*
 * Presents a centered dialog where the user can type a four-character password for a room, send a
 * knock request instead, or leave, which closes the host activity. The constructor only inflates
 * and sets the layout. showDialog wires every listener and shows the window, so the views do
 * nothing until it has been called. The context is cast to Activity, ViewModelStoreOwner,
 * LifecycleOwner and AppCompatActivity in different handlers, so it must be all of these. Checking
 * the password is left to the passwordEnter callback, which receives the text, this dialog and the
 * input field.
 */
package os.imlive.main.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import os.imlive.framework.utils.ToastUtils
import os.imlive.framework.view.shape.widget.HLinearLayout
import os.imlive.main.R
import os.imlive.main.mvvm.app.ext.hideSoftKeyboard
import os.imlive.main.mvvm.app.ext.showKnockingDialog
import os.imlive.main.vm.RoomViewModel

/**
 * 敲门密码弹框
 */
class KnockPasswordDialog(context: Context) : Dialog(
    context,
    R.style.CustomDatePickerDialog
) {
    private lateinit var mContext: Context

    init {
        mContext = context
        val dialogWindow: View = LayoutInflater.from(context).inflate(R.layout.dialog_knock_password, null)
        setContentView(dialogWindow)
    }

    override fun dismiss() {
        super.dismiss()
    }

    fun showDialog(roomId: Long, passwordEnter: (String, Dialog, EditText) -> Unit) {
        val knockRelate = findViewById<ImageView>(R.id.ivKnockRelate)
        // The leave button closes both the dialog and the activity that hosts it.
        knockRelate?.setOnClickListener {
            dismiss()
            (mContext as Activity).finish()
        }
        val password = findViewById<EditText>(R.id.editPassword)
        val passwordRel = findViewById<HLinearLayout>(R.id.llPassword)
        // Tapping the password row makes the field focusable, focuses it and asks the input method
        // to show the keyboard.
        passwordRel?.setOnClickListener {
            password?.isFocusable = true
            password?.isFocusableInTouchMode = true
            password?.requestFocus()
            (mContext as Activity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            val imm = mContext.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE)
            password?.let {
                (imm as InputMethodManager).showSoftInput(
                    it,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
        }
        password?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The callback fires each time the length becomes exactly 4, for example on typing
                // a fourth character or on deleting from five back to four. Other lengths, and a
                // null Editable, do nothing.
                when (s?.length) {
                    4 -> {
                        passwordEnter(password.text.toString(), this@KnockPasswordDialog, password)
                        (context as? Activity).hideSoftKeyboard()
                    }
                }
            }
        })

        findViewById<HLinearLayout>(R.id.llKnockBtn)?.apply {
            setOnClickListener {
                // The request goes through the RoomViewModel scoped to the host activity, and the
                // dialog is dismissed as soon as the request is started. The observer later either
                // shows a toast and finishes the activity on failure, or opens the knocking wait
                // dialog on success.
                ViewModelProvider(mContext as ViewModelStoreOwner)[RoomViewModel::class.java].knockApply(
                    roomId
                ).observe(mContext as LifecycleOwner,
                    {
                        if (!it.succeed()) {
                            ToastUtils.show(it.msg)
                            (mContext as Activity).finish()
                        } else {
                            (mContext as AppCompatActivity).showKnockingDialog()
                        }
                    }
                )
                dismiss()
            }
        }

        val dialogWindow = window
        val lp = dialogWindow?.attributes
        lp?.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        lp?.windowAnimations = R.style.Anim_FollowSuccess
        dialogWindow?.attributes = lp
        // Showing is skipped while the activity is finishing, so no window is attached to an
        // activity that is closing.
        if ((mContext as Activity).isFinishing.not()) {
            show()
        }
    }

}
