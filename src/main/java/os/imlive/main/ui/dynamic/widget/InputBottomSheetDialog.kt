/*
 * A bottom-anchored, wrap-content dialog for typing a comment or a reply, with an emoji panel that
 * takes turns with the soft keyboard. Typed text and picked emoji go into one field. A text
 * watcher reports the trimmed text to onChangeListener and enables the send button. send strips
 * any reply prefix and passes the result to onSendListener. The mutable comment field is shared by
 * three places: clickToReply sets it, the watcher clears it when the field empties, and send reads
 * it. openFace hides the keyboard and then shows the panel; closeFace shows the keyboard and hides
 * the panel.
 */
package os.imlive.main.ui.dynamic.widget

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ViewUtils
import com.drake.softinput.showSoftInput

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import os.imlive.main.R
import os.imlive.main.databinding.LayoutInputWindowBinding
import os.imlive.main.kt.buildSpannableString
import os.imlive.main.kt.toast
import os.imlive.main.ui.dynamic.entity.Comment
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.msg.widget.ScrollFaceOperationChat
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.util.FaceUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.util.SoftInputUtil

/**
 * 输入框底部弹窗
 */
class InputBottomSheetDialog : BaseDialog2<BaseViewModel, LayoutInputWindowBinding> {

    val activity: AppCompatActivity
    /**
     * Reply target; null means the text is sent as a plain comment.
     */
    var comment: Comment?
    val moment: Moment?
    var onSendListener: ((String) -> Unit)? = null
    var onChangeListener: ((String) -> Unit)? = null
    val isOpenFace: Boolean
    private var atNameIndex = 0
    val temporaryStorageText: String

    /**
     * Built from activity on first use, so activity must already be set.
     */
    private val faceUtil by lazy { FaceUtil(activity) }

    constructor(
        activity: AppCompatActivity,
        comment: Comment? = null,
        moment: Moment? = null,
        isOpenFace: Boolean,
        temporaryStorageText: String
    ) {
        this.activity = activity
        this.comment = comment
        this.moment = moment
        this.isOpenFace = isOpenFace
        this.temporaryStorageText = temporaryStorageText
    }


    override fun getImplLayoutId(): Int {
        return R.layout.layout_input_window
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * 展示回复
     */
    fun clickToReply(mComment: Comment, position: Int) {
        this.comment = mComment
        ThreadUtils.runOnUiThreadDelayed({
            mViewBind?.let {
                val etInput = getMViewBind().etInput
                closeFace()
                etInput.showSoftInput()
                // The reply target goes into the hint, not the text, so the user never types the
                // prefix.
                etInput.hint = buildSpannableString {
                    addText("回复 ")
                    addText(comment?.userInfo?.name + ": ") {
                        setColor(colorRes = R.color.color_FF4980D4)
                    }
                }
                // Records the field's length at the moment the reply starts; 0 if the text is
                // null.
                atNameIndex = etInput.text?.length ?: 0
            }
        }, 100)
    }

    fun closeFace() {
        SoftInputUtil.show(activity, getMViewBind().etInput)
        getMViewBind().ivEmoji.setImageResource(R.mipmap.icon_input_add_album)
        getMViewBind().ivEmoji.isSelected = false
        getMViewBind().scrollFaceOperation.visibility = View.GONE
    }

    /**
     * 回复前缀文本
     */
    fun getReplyStartText(comment: Comment?): String {
        return "回复 ${comment?.userInfo?.name}: "
    }

    override fun initView() {
        // When the field gains focus the panel is hidden; when focus is lost the panel becomes
        // visible.
        getMViewBind().etInput.setOnFocusChangeListener { _, hasFocus ->
            getMViewBind().scrollFaceOperation.isGone = hasFocus
        }
        //EditText 绑定点击
        getMViewBind().etInput.clickNoRepeat {
            closeFace()
        }
        // The draft is set before the watcher below is attached, so it does not reach
        // onChangeListener.
        if (temporaryStorageText.isNotBlank()) {
            setFaceContent(temporaryStorageText)
        }

        if (!isOpenFace) {
            getMViewBind().etInput.showSoftInput()
        }

        getMViewBind().etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val text = s.toString().trim()
                onChangeListener?.invoke(text)
                getMViewBind().tvSend.isEnabled = text.isNotEmpty()
                getMViewBind().tvSend.isEnabled = text.isNotEmpty()
                //清空对应的 comment
                if (comment != null && text.isEmpty()) {
                    comment = null
                }
            }
        })

        getMViewBind().tvSend.setOnClickListener {
            send()
        }
        getMViewBind().ivEmoji.setOnClickListener {
            openFace()
        }
        // Taking focus hides the panel through the focus listener, so an immediate openFace takes
        // its opening branch.
        getMViewBind().etInput.requestFocus()
        if (isOpenFace) {
            openFace()
        }
    }

    /**
     * Works as a toggle. If the panel is gone, it selects the icon, hides the keyboard and shows
     * the panel 100 ms later on the UI thread. Otherwise it calls closeFace.
     */
    fun openFace() {
        if (getMViewBind().scrollFaceOperation.isGone) {
            getMViewBind().ivEmoji.isSelected = true
            getMViewBind().ivEmoji.setImageResource(R.mipmap.icon_input_add_album_select)
            SoftInputUtil.hide(activity, getMViewBind().etInput)
            ViewUtils.runOnUiThreadDelayed({
                handleMessageInfo()
            }, 100)
            return
        }
        closeFace()
    }

    /**
     * 发送评论
     */
    fun send() {
        // This runs before any check, so every tap reaches it, even with empty input.
        MobAgent.pushDiaryComment(activity)
        val text = getMViewBind().etInput.text?.toString()?.trim() ?: ""
        if (text.isEmpty()) {
            toast("请输入内容")
            return
        }
        val startStr = getReplyStartText(comment)
        var final = text
        // The prefix is removed by its length. For a reply to Ann, the prefix is "回复 Ann: " (8
        // chars), so "回复 Ann: hi" becomes "hi".
        if (comment != null && text.startsWith(startStr)) {
            val format = text.substring(startStr.length).trim()
            final = format
        }
        if (final.isEmpty()) {
            toast("请输入内容")
            return
        }
        onSendListener?.invoke(final)
        // Clearing the field fires the watcher, which disables send and drops the reply target.
        getMViewBind().etInput.setText("")
    }

    fun setHint(hint: String) {
        getMViewBind().etInput.hint = hint
    }

    private fun handleMessageInfo() {
        if (getMViewBind().scrollFaceOperation == null) {
            return
        }

        // The listener is attached only once; later openings just show the panel.
        if (!getMViewBind().scrollFaceOperation.isInit) {
            getMViewBind().scrollFaceOperation.init(object : ScrollFaceOperationChat.FaceOperationListener {
                override fun setFace(group: Int, index: Int) {
                    var faceText = faceUtil.getFaceText(group, index)
                    setFaceContent(faceText)
                }

                override fun deleteFaceImage() {
                    // A DEL key-down makes the field delete as a backspace would.
                    getMViewBind().etInput.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                }
            })
        }
        getMViewBind().scrollFaceOperation.visibility = View.VISIBLE
    }

    /**
     * Inserts a face string at the cursor and then re-renders the whole text through
     * addSmileySpans.
     */
    private fun setFaceContent(facettest: String) {
        val etInput = getMViewBind().etInput
        val mText: CharSequence = etInput.text.toString()
        var val1 = 0
        var val2 = mText.length - 1
        var reSet = true

        // 去掉首尾空白后判断输入框是否为空
        while (val1 <= val2) {
            // The loop trims from the front first, then switches to the back. Any char with code ≤
            // space counts as blank. For "  ab ", val1 ends at 2 and val2 at 3, giving "ab". Empty
            // or all-blank text yields "".
            val judge = if (reSet) mText[val1].code <= ' '.code else mText[val2].code <= ' '.code

            if (!reSet) {
                if (!judge) break else val2--
            } else {
                if (!judge) reSet = false else val1++
            }
        }
        val value = mText.subSequence(val1, val2 + 1).toString()
        if (value == "") {
            // Blank input, even whitespace only, is replaced by the face alone, with the cursor at
            // the end.
            etInput.setText(faceUtil.addSmileySpans(facettest))
            val text = etInput.text
            Selection.setSelection(text, text.length)
        } else {
            val index = etInput.selectionStart
            val editable = etInput.editableText
            // If the cursor is missing or at the end, the face is appended.
            if (index < 0 || index >= editable.length) {
                etInput.setText(faceUtil.addSmileySpans(etInput.text.toString() + facettest))
                val text = etInput.text
                Selection.setSelection(text, text.length)
            } else {
                editable.insert(index, facettest)
                etInput.setText(faceUtil.addSmileySpans(etInput.text))
                val text = etInput.text
                // The cursor lands just after the inserted face. With the cursor at 1 and a face
                // of 4 chars, it moves to 5.
                Selection.setSelection(text, index + facettest.length)
            }
        }
    }
}
