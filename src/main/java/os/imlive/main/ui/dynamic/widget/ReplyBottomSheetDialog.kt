/*
 * Shows a moment's comments in a bottom sheet that switches between a 72% peek height and full
 * height, while replies are typed in a separate InputBottomSheetDialog. Builder packs the moment
 * and flags into arguments, and onCreateDialog builds the sheet and runs initViewData, which loads
 * the first page through DynamicVM and wires up the views. Paging uses lastId and a loading flag:
 * refresh resets lastId to 0, request asks for the page after lastId, and the commentResp observer
 * clears the list when lastId is 0 or null, appends the page, then stores the returned lastId. A
 * posted reply refetches the counts, posts events to EventBus and reloads the list from the start.
 */
package os.imlive.main.ui.dynamic.widget

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ViewUtils
import com.drake.brv.utils.bindingAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.luck.picture.lib.utils.DensityUtil
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.model.event.CommentReplyEvent
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.databinding.LayoutDynamicReplyDialogBinding
import os.imlive.main.kt.dp
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.onBottom
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity
import os.imlive.main.ui.dynamic.entity.Comment
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.util.FaceUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.util.SoftInputUtil
import androidx.fragment.app.viewModels

/**
 * The constructor's host activity is used for inflation, FaceUtil, the input dialog and soft-input
 * calls; Builder is expected to set the arguments before the sheet is shown.
 */
class ReplyBottomSheetDialog(val hostActivity: AppCompatActivity) :
    BottomSheetDialogFragment() {

    /**
     * Receives sheet states and positions; Builder assigns it directly, not through the arguments.
     */
    var mBehaviorChanged: IBehaviorChanged? = null
    /**
     * True while the sheet is at full height; the expand button flips it after resizing, so it
     * always names the current size.
     */
    var isFull = false
    /**
     * Set by request and cleared only when a commentResp value arrives, so request sends at most
     * one page request at a time.
     */
    var loading = false
    /**
     * Paging cursor: 0 or null means the next response is a first page that clears the list;
     * otherwise it holds the lastId returned with the previous page.
     */
    var lastId: Long? = null
    var hasMore = false
    private var refreshPending = false
    /**
     * Draft text of the input dialog, handed to each new InputBottomSheetDialog and updated on
     * every change, so it survives closing and reopening.
     */
    var temporaryStorageText = ""
    private var footer: Footer? = null

    interface IBehaviorChanged {
        fun changedState(bottomSheet: View?, newState: Int)
        fun changedOffset(bottomSheet: View?, slideOffset: Float)
    }

    //输入框
    var inputDialog: InputBottomSheetDialog? = null


    /**
     * Inflated lazily from the host activity, so onCreateDialog can set it as the dialog content.
     */
    val mViewBind: LayoutDynamicReplyDialogBinding by lazy {
        LayoutDynamicReplyDialogBinding.inflate(
            LayoutInflater.from(hostActivity)
        )
    }


    /**
     * Null when there are no arguments or no "moment" entry; initReply then does nothing, and
     * request and reply fall back to moment id 0.
     */
    val moment by lazy { arguments?.getParcelable<Moment>("moment") }

    //是否显示文字复制
    val showTextCopy by lazy { arguments?.getBoolean("showTextCopy", false) ?: false }
    val showKeyboard by lazy { arguments?.getBoolean("showKeyboard", false) ?: false }


    private val faceUtil: FaceUtil by lazy { FaceUtil(hostActivity) }

    /**
     * Scoped to this fragment, so its LiveData lives only as long as the sheet.
     */
    val mViewModel: DynamicVM by viewModels()

    private val screenHeight by lazy { DensityUtil.getRealScreenHeight(context) }
    private val statusBarHeight by lazy { DensityUtil.getStatusBarHeight(context) }
    private val navBarHeight by lazy { DensityUtil.getNavigationBarHeight(context) }

    //dialog的全屏高度
    private val fullScreenHeight by lazy { screenHeight - statusBarHeight - navBarHeight }


    fun getBehaviorChanged(): IBehaviorChanged? {
        return mBehaviorChanged
    }

    fun setBehaviorChanged(behaviorChanged: IBehaviorChanged) {
        mBehaviorChanged = behaviorChanged
    }


    /**
     * Sets up the list only when a moment exists; the Footer created here is the instance the
     * commentResp observer later checks for and passes to k or g0.
     */
    private fun initReply() {
        moment?.let {
            mViewBind.rvReply.initReplyRv(
                hostActivity,
                mViewModel,
                it,
                faceUtil,
                delCommentRefresh = {
                    refresh()
                },
                clickToReply = { comment, position ->
                    clickToReply(comment, position.toInt())
                }
            )

            footer = Footer()
            mViewBind.rvReply.bindingAdapter.k(footer)
        }
    }

    /**
     * Opens the input dialog for the given comment, then scrolls the reply list to position 0 on
     * the UI thread after 200 ms.
     */
    private fun clickToReply(comment: Comment, position: Int) {
        showInputDialog(comment, position)
        ViewUtils.runOnUiThreadDelayed({
            mViewBind.rvReply.layoutManager?.scrollToPosition(0)
        }, 200)
    }


    /**
     * The first page is requested before the observer is attached; LiveData still hands the value
     * over once the fragment is started.
     */
    private fun initView() {
        mViewBind.emptyView.apply {
            setTipsColor(getResColor(R.color.common_widget_00_text_black))
            setTips(R.string.common_widget_empty_text)
            setIcon(R.drawable.module_host_img_empty_common)
            setRefreshVisible(false)
        }

        refresh()
        mViewBind.click = ProxyClick()
        createObserver()

        initReply()
        mViewBind.tvReplyTitle.text = getString(R.string.module_host_topic_reply, moment?.replyCount)

        // Reaching the bottom asks for the page after lastId; the loading flag drops repeat calls
        // while one is pending.
        mViewBind.rvReply.onBottom {
            request()
        }

        //打开输入框
        mViewBind.etMsg.clickNoRepeat {
            showInputDialog()
        }

        // showHalfScreen or showFullScreen runs first, then isFull flips and the icon is chosen
        // for the new state.
        mViewBind.ivExpand.clickNoRepeat {
            if (isFull) {
                showHalfScreen()
            } else {
                showFullScreen()
            }

            isFull = !isFull
            val resId = if (isFull) R.drawable.module_host_ic_full_screen
            else R.drawable.comm_icon_full_screen

            mViewBind.ivExpand.setImageResource(resId)

        }

        if (showKeyboard) {
            showInputDialog()
        }
    }


    /**
     * Runs inside onCreateDialog, after the content view is set.
     */
    private fun initViewData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()

        // Posted because the fragment's dialog property is set only after onCreateDialog returns,
        // and both resize methods do nothing while dialog is not a BottomSheetDialog.
        mViewBind.root.rootView.post {
            showHalfScreen()
        }

        //关闭
        dialog?.setOnDismissListener {
            Log.i(TAG, "onStateChanged: ${BottomSheetBehavior.STATE_COLLAPSED} -> dialog dismiss")
            mBehaviorChanged?.changedState(null, BottomSheetBehavior.STATE_COLLAPSED)
        }
    }


    /**
     * Sends the current lastId as the cursor, with moment id 0 when there is no moment.
     */
    private fun request() {
        if (loading) return
        loading = true
        mViewModel.fetchCommentList(lastId, moment?.momentId ?: 0)
    }


    /**
     * Assigned to the binding's click variable in initView, so the layout's handlers call these
     * methods.
     */
    inner class ProxyClick {
        fun close() {
            dismiss()
        }

        /**
         * Only hides the soft keyboard for etMsg; the sheet stays open.
         */
        fun closeAll() {
            SoftInputUtil.hide(hostActivity, mViewBind.etMsg)
        }


        fun openFace() {
            showInputDialog(openFace = true)
        }


        /**
         * 打开发送
         */
        fun send() {
            MobAgent.pushDiaryComment(hostActivity)
            showInputDialog()
        }

    }


    /**
     * Builds a new InputBottomSheetDialog on every call and replaces the inputDialog reference;
     * comment is null for a reply to the moment itself.
     */
    private fun showInputDialog(
        comment: Comment? = null,
        position: Int = -1,
        openFace: Boolean = false
    ) {

        inputDialog = InputBottomSheetDialog(
            hostActivity,
            comment,
            moment,
            isOpenFace = openFace,
            temporaryStorageText = temporaryStorageText
        ).apply {
            // Shown through the input dialog's own activity fragment manager under the tag
            // "input".
            this.show(this.activity.supportFragmentManager, "input")

            // Sends the text with the moment id (0 if absent) and the target commentId, which is
            // null for a top-level reply; the result arrives through the replyComment observer.
            onSendListener = {
                this@ReplyBottomSheetDialog.mViewModel.replyComment(
                    it, this.moment?.momentId ?: 0, this.comment?.commentId
                )

            }

            onChangeListener = {
                this@ReplyBottomSheetDialog.temporaryStorageText = it
            }
        }


    }

    /**
     * Both observers use the fragment as their lifecycle owner.
     */
    fun createObserver() {
        mViewModel.run {
            commentResp.observe(this@ReplyBottomSheetDialog) { resp ->
                if (refreshPending) {
                    refreshPending = false
                    loading = false
                    request()
                    return@observe
                }
                mViewBind.rvReply.bindingAdapter.apply {
                    // Every response clears loading here, which is what lets request run again.
                    loading = false
                    hasMore = (resp.comments?.size ?: 0) > 0
                    if (lastId == null || lastId == 0L) {
                        (G() as? MutableList<Comment>)?.clear()

                        //文字评论显示话题边框
                        if (showTextCopy) {
                            // With showTextCopy, a one-item list made from moment.toMomentTopic()
                            // is passed to p ahead of the comments.
                            moment?.toMomentTopic()?.let {
                                p(listOf(it))
                            }
                        }

                        //没有回复的时候
                        if (this.G().isNullOrEmpty() && resp.comments.isNullOrEmpty()) {
                            mViewBind.emptyView.visibility = View.VISIBLE
                            this.g0(footer)
                        } else {
                            mViewBind.emptyView.visibility = View.GONE
                            // The A() check keeps footer from being passed to k again on later
                            // first pages.
                            if (!this.A().contains(footer)) k(footer)
                        }
                    }
                    // Every page is appended, first or not, and lastId then takes the returned
                    // cursor for the next request.
                    p(resp.comments)
                    lastId = resp.lastId

                }
            }
        }

        //评论成功
        mViewModel.replyComment.observe(this@ReplyBottomSheetDialog) {
            inputDialog?.dismiss()

            // Copies the new like, reply and share counts into the moment and the title, then
            // passes a DynamicEvent with -1 and a copy of the moment, and a DynamicRefreshEvent
            // with the new replyCount, to EventBus's l.
            mViewModel.fetchMomentStatCount(moment?.momentId ?: 0) {
                moment?.likeCount = it.likeCount
                moment?.replyCount = it.replyCount
                moment?.shareCount = it.shareCount
                mViewBind.tvReplyTitle.text =
                    getString(R.string.module_host_topic_reply, it.replyCount)

                //列表回写
                moment?.let { mm ->
                    EventBus.getDefault()
                        .post(DynamicEvent(-1, mm.copy()))
                }

                EventBus.getDefault().post(
                    DynamicRefreshEvent(
                        momentId = moment?.momentId ?: 0,
                        commentCount = it.replyCount
                    )
                )

            }


            //刷新列表
            refresh()
        }
    }

    fun refresh() {
        lastId = 0
        if (loading) refreshPending = true
        request()
    }

    /**
     * Sizes the sheet container to fullScreenHeight and the list to 57.dp less; does nothing while
     * dialog is not a BottomSheetDialog.
     */
    fun showFullScreen() {
        if (dialog is BottomSheetDialog) {
            val bottomSheet =
                dialog?.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.layoutParams?.height = fullScreenHeight
            bottomSheet?.requestLayout()

            val behavior: BottomSheetBehavior<*> = (dialog as BottomSheetDialog).behavior
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

            mViewBind.rvReply.layoutParams.height = fullScreenHeight - 57.dp
        }
    }

    /**
     * Uses 72% of fullScreenHeight, truncated, for the container height and for the value passed
     * to K, and 57.dp less for the list.
     */
    fun showHalfScreen() {
        if (dialog is BottomSheetDialog) {
            val peekHeight = (fullScreenHeight * 0.72).toInt()
            val bottomSheet =
                dialog?.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.layoutParams?.height = peekHeight
            bottomSheet?.requestLayout()

            val behavior: BottomSheetBehavior<*> = (dialog as BottomSheetDialog).behavior
            behavior.setPeekHeight(peekHeight)
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)

            mViewBind.rvReply.layoutParams.height = peekHeight - 57.dp
        }
    }

    /**
     * Builds the styled sheet around mViewBind.root, clears the backgrounds of the parent, the
     * container and the window, and forwards behavior callbacks to mBehaviorChanged.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(hostActivity, R.style.moment_widget_BottomSheet)
        dialog.setContentView(mViewBind.root)
        try {
            // The cast gives null when the root has no ViewGroup parent; the try/catch prints any
            // other exception and creation goes on.
            val parent = mViewBind.root.parent as? ViewGroup
            parent?.setBackgroundResource(android.R.color.transparent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        dialog.behavior.apply {
            setDraggable(false)
            setState(BottomSheetBehavior.STATE_COLLAPSED)
            Log.i(TAG, "onStateChanged: ${BottomSheetBehavior.STATE_COLLAPSED} -> dialog create")
            // Reports collapsed to the listener once at creation, before any behavior callback
            // fires.
            mBehaviorChanged?.changedState(null, BottomSheetBehavior.STATE_COLLAPSED)
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Log.i(
                        TAG,
                        "onStateChanged: $newState"
                    )
                    mBehaviorChanged?.changedState(bottomSheet, newState)
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    Log.i(TAG, "onSlide: ${bottomSheet.y}")
                    // The listener's offset argument receives the sheet's y position in pixels,
                    // not the slideOffset fraction.
                    mBehaviorChanged?.changedOffset(bottomSheet, bottomSheet.y)
                }
            })
        }

        dialog.window?.apply {
            decorView.background = null
            findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?.setBackgroundResource(android.R.color.transparent)
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The window neither resizes nor pans for the keyboard; typing happens in the separate
            // input dialog.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }

        initViewData()
        return dialog
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Log.i(TAG, "onStateChanged: ${BottomSheetBehavior.STATE_COLLAPSED} -> dialog dismiss")
        mBehaviorChanged?.changedState(null, BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * Tells the listener the sheet is hidden, then dismisses and drops any open input dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBehaviorChanged?.changedState(null, BottomSheetBehavior.STATE_HIDDEN)

        inputDialog?.dismiss()
        inputDialog = null

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Acts only on DynamicCommentSubReply events that carry data, opening the reply input for that
     * comment and its modelPosition; other types and null data are ignored.
     */
    @Subscribe
    fun onDynamicCommentSubReply(event: CommonEvent<CommentReplyEvent>) {
        when (event.type) {
            EventType.DynamicCommentSubReply -> {
                LogUtil.logInfo(DynamicDetailActivity.TAG, event.toString())
                event.data?.let {
                    clickToReply(it.comment, it.modelPosition)
                }
            }
            else -> {
            }
        }
    }


    companion object {

        const val TAG = "ReplyBottomSheetDialog"
    }


    /**
     * build puts the moment and flags into the arguments under the same keys the lazy properties
     * read, and sets the listener on the field directly.
     */
    class Builder(val activity: AppCompatActivity) {
        private var behaviorChanged: IBehaviorChanged? = null

        private var moment: Moment? = null


        private var showTextCopy = false //是否显示复制

        private var showKeyboard = false


        fun setShowKeyboard(showKeyboard: Boolean): Builder {
            this.showKeyboard = showKeyboard
            return this
        }


        fun setMoment(moment: Moment): Builder {
            this.moment = moment
            return this
        }

        fun setShowTextCopy(showTextCopy: Boolean): Builder {
            this.showTextCopy = showTextCopy
            return this
        }

        fun setBehaviorChanged(behaviorChanged: IBehaviorChanged): Builder {
            this.behaviorChanged = behaviorChanged
            return this
        }

        /**
         * A moment that was never set is stored as null, so the sheet skips the reply list setup
         * and uses moment id 0.
         */
        fun build(): ReplyBottomSheetDialog {
            return ReplyBottomSheetDialog(activity).apply {
                arguments = Bundle().apply {
                    putParcelable("moment", this@Builder.moment)
                    putBoolean("showTextCopy", this@Builder.showTextCopy)
                    putBoolean("showKeyboard", this@Builder.showKeyboard)
                }
                this.mBehaviorChanged = behaviorChanged
            }
        }
    }
}
