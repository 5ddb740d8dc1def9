/*
 * Shows a greeting from another user as a banner pinned to the top of the screen, built from a
 * ChatUserGreet that newInstance puts in the fragment arguments. onCreate stores the host
 * activity, which the lazily inflated views need. onCreateDialog then sizes the window, and
 * initViewData fills in the sender's avatar, name, age, gender and message and wires up the exits.
 * The banner closes on an upward move, on a tap that opens a chat with the sender, or when the
 * countdown job fires. Every exit goes through the guarded dismiss override, and onDismiss cancels
 * the countdown.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ScreenUtils

import kotlinx.coroutines.Job

import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.im.payload.chat.ChatUserGreet
import os.imlive.main.data.model.ChatUser
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp2px
import os.imlive.main.ui.dynamic.widget.UserGenderView
import os.imlive.main.ui.live.widget.SayHiTopConstraintLayout
import os.imlive.main.ui.msg.activity.ChatNewActivity
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.CommonUtils
import os.imlive.main.util.MobAgent

class SayHiTopDialog : BaseDialog() {
    /**
     * Set in onCreate. rootView inflates with it, so none of the lazy views may be touched before
     * onCreate runs.
     */
    private var fragmentActivity: FragmentActivity? = null
    private val rootView by lazy { View.inflate(fragmentActivity, R.layout.dialog_say_hi_top, null) }
    private val sayHiTopCl by lazy { rootView.findViewById<SayHiTopConstraintLayout>(R.id.say_hi_top_cl) }
    private val rivHead by lazy { rootView.findViewById<RoundImageView>(R.id.riv_head) }
    private val actvName by lazy { rootView.findViewById<AppCompatTextView>(R.id.actv_name) }
    private val genderView by lazy { rootView.findViewById<UserGenderView>(R.id.ugv_age) }
    private val actvContent by lazy { rootView.findViewById<AppCompatTextView>(R.id.actv_content) }
    private val htvPoke by lazy { rootView.findViewById<HTextView>(R.id.htv_poke) }
    private val viewClick by lazy { rootView.findViewById<View>(R.id.view_click) }
    /**
     * Read once from the arguments written by newInstance. It is null when no greeting was passed.
     */
    private val chatUserGreet by lazy { arguments?.getParcelable<ChatUserGreet>("chatUserGreet") }
    /**
     * Started in initViewData and cancelled in onDismiss, so the countdown stops once the dialog
     * closes.
     */
    private var dismissJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    companion object {
        /**
         * A null greeting is stored as is, and initViewData then dismisses instead of binding
         * views.
         */
        fun newInstance(chatUserGreet: ChatUserGreet?): SayHiTopDialog {
            val args = Bundle()
            args.putParcelable("chatUserGreet", chatUserGreet)
            return SayHiTopDialog().apply {
                arguments = args
            }
        }
    }

    /**
     * Dismisses only while the host activity is neither destroyed nor finishing and the dialog
     * exists. It uses dismissAllowingStateLoss so a call after the activity saved its state does
     * not fail, and any exception is printed and swallowed.
     */
    override fun dismiss() {
        try {
            val activity = this.activity
            if (activity != null && !activity.isDestroyed && !activity.isFinishing && dialog != null) {
                this.dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The non-null assertion relies on onCreate having already stored the activity.
        val dialog = Dialog(fragmentActivity!!, R.style.SimpleDialog)
        dialog.setContentView(rootView)
        // The window is 16dp narrower than the value from ScreenUtils.b().
        val width = ScreenUtils.getScreenWidth() - 16f.dp2px.toInt()
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.TOP)
        // Outside taps do not close the banner; it closes only through the swipe, the tap paths or
        // the countdown.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setDimAmount(0F)
        // FLAG_NOT_TOUCH_MODAL lets touches outside the banner reach the windows behind it. With
        // zero dim and FLAG_DIM_BEHIND cleared, the content behind stays undarkened, so the screen
        // underneath remains usable.
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Binds the views and starts the countdown each time the dialog is created.
        initViewData()
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissJob?.cancel()
        super.onDismiss(dialog)
    }

    private fun initViewData() {
        val chatUserGreet = this.chatUserGreet

        if (chatUserGreet != null) {
            // An upward move on the layout dismisses the banner.
            sayHiTopCl.setSayHiTopMoveEvent(object : SayHiTopConstraintLayout.SayHiTopMoveEvent {
                override fun onMoveUp() {
                    this@SayHiTopDialog.dismiss()
                }
            })
            // A tap on the body opens a plain chat, while the poke button passes knockOpen
            // through. isMultipleClicks filters out rapid repeat taps.
            viewClick.setOnClickListener {
                if (!CommonUtils.isMultipleClicks()) {
                    toChatUser(chatUserGreet)
                }
            }

            htvPoke.setOnClickListener {
                if (!CommonUtils.isMultipleClicks()) {
                    toChatUser(chatUserGreet, chatUserGreet.knockOpen)
                }
            }
            // Missing sender data falls back to an empty avatar URL, which shows the placeholder,
            // an empty name and age 0.
            var avatarUrl = chatUserGreet.fromUser?.avatar ?: ""
            GlideLoader.loadWithPlaceholder(
                FloatingApplication.getInstance(),
                avatarUrl,
                rivHead,
                R.mipmap.ic_default_avatar
            )
            genderView.age = (chatUserGreet.fromUser?.age ?: 0L).toString()
            // The age is shown only when greater than zero; a missing age becomes 0 and stays
            // hidden.
            genderView.showAge = (chatUserGreet.fromUser?.age ?: 0L) > 0L
            genderView.gender = chatUserGreet.fromUser?.gender
            genderView.hideViewIfGenderInvalid(chatUserGreet.fromUser?.gender)
            actvName.text = chatUserGreet.fromUser?.name ?: ""
            actvContent.text = chatUserGreet.text

            //5s安全时间
            dismissJob = 5.countDownCoroutines {
                this@SayHiTopDialog.dismiss()
                if (dismissJob?.isCompleted == false) {
                    dismissJob?.cancel()
                }
            }

            // The button label depends on knockOpen.
            htvPoke.text = os.imlive.main.kt.getString(
                if (chatUserGreet.knockOpen){
                    R.string.txt_optimize_from_poke_pay
                } else{
                    R.string.txt_optimize_from_poke
                })
        }else{
            // With no greeting to show, the dialog is closed as soon as its view is attached.
            rootView.post { dismiss() }
        }
    }

    /**
     * Copies the sender's fields into a ChatUser and starts ChatNewActivity with knockOpen.
     * Nothing opens if the activity or fromUser is null, but the banner is dismissed in every
     * case.
     */
    private fun toChatUser(
        chatUserGreet: ChatUserGreet,
        knockOpen: Boolean = false
    ) {
        this@SayHiTopDialog.fragmentActivity?.let {
            if (knockOpen) {
                // Only the poke path, with knockOpen true, reports pushSayHelloCheck.
                MobAgent.pushSayHelloCheck(it)
            }
            chatUserGreet.fromUser?.let { fromUser ->
                val chatUser = ChatUser()
                chatUser.id = fromUser.id
                chatUser.name = fromUser.name
                chatUser.avatar = fromUser.avatar
                chatUser.gender = fromUser.gender
                chatUser.vipLevel = fromUser.vipLevel
                chatUser.age = fromUser.age
                chatUser.isFollow = fromUser.isFollow
                it.startActivity(ChatNewActivity.newIntent(it, chatUser, false, knockOpen))
            }
        }
        this@SayHiTopDialog.dismiss()
    }

}
