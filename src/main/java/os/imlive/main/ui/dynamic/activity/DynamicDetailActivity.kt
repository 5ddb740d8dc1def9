/*
 * Shows one moment with its paged comment list, opened either with a parcelable moment or with
 * only a momentId taken from the intent. The id-only path fetches the detail first, and the
 * momentDetail observer then renders the moment and loads comments. The parcelable path renders at
 * once and loads comments directly. Replies go through an InputBottomSheetDialog; a successful
 * reply reloads the moment and posts a refresh event. EventBus subscribers keep the moment's like,
 * follow and reply counts in step with other screens. The commentResp observer pages comments
 * using lastId as a cursor, with loading and hasMore as guards.
 */
package os.imlive.main.ui.dynamic.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.ViewUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.statelayout.StateConfig
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.model.event.CommentReplyEvent
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.FollowEvent
import os.imlive.main.databinding.ActivityDynamicDetailBinding
import os.imlive.main.kt.*
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.ui.dynamic.entity.Comment
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.dynamic.widget.*
import os.imlive.main.ui.dynamic.widget.DynamicCommentDeleteEvent
import os.imlive.main.ui.dynamic.widget.DynamicCommentSubView
import os.imlive.main.ui.dynamic.widget.DynamicEvent
import os.imlive.main.ui.dynamic.widget.DynamicRefreshEvent
import os.imlive.main.ui.dynamic.widget.InputBottomSheetDialog
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.FaceUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.RelationViewModel
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import me.hgj.jetpackmvvm.util.putExtras

//评论
class DynamicDetailActivity : BaseActivity1<DynamicVM, ActivityDynamicDetailBinding>() {

    companion object {
        val TAG = "DynamicDetailActivity"
    }

    /**
     * Kept as a var because the momentDetail observer replaces it with the fetched detail; the
     * extras below are lazy and are read on first use.
     */
    private var moment: Moment? = null
    /**
     * Defaults to 0 when the extra is absent; initView rejects the page when this is not positive
     * and no moment was passed.
     */
    private val momentId: Long by lazy {
        intent?.getLongExtra("momentId", 0L) ?: 0L
    }
    private val onlyShowFocus: Boolean by lazy {
        intent?.getBooleanExtra("onlyShowFocus", false) ?: false
    }
    private val showKeyboardFirst: Boolean by lazy {
        intent?.getBooleanExtra("showKeyboardFirst", false) ?: false
    }
    private val position: Int by lazy {
        intent?.getIntExtra("position", 0) ?: 0
    }
    private val etMsg: TextView? by lazy {
        findViewById(R.id.et_msg)
    }
    private val tvReplyTitle: TextView? by lazy {
        findViewById(R.id.tv_reply_title)
    }

    val relationVM: RelationViewModel by viewModels()

    var inputDialog: InputBottomSheetDialog? = null

    private var replyTouchListener: RecyclerView.OnItemTouchListener? = null

    /**
     * Paging cursor taken from each response; null or 0 means the first page, which replaces the
     * list instead of appending to it.
     */
    var lastId: Long? = null
    /**
     * Blocks overlapping comment requests; set in requestComment and cleared only when commentResp
     * delivers a result.
     */
    var loading = false
    private var refreshPending = false

    // 上拉加载
    var hasMore = false

    /**
     * 点击回复
     * 二级评论则是回复评论父类
     * @param comment 回复的主评论
     * @param modelPosition 回复的主评论下标
     */
    private fun clickToReply(comment: Comment, modelPosition: Int) {
        // Opens the input sheet, then after 200 ms scrolls the replied item's top into view; if
        // the item is not laid out, findViewByPosition returns null and nothing scrolls.
        this.showInputDialog(comment, modelPosition)
        ViewUtils.runOnUiThreadDelayed({
            val layoutManager = mViewBind.rvReply.layoutManager
            if (layoutManager != null) {
                val view = layoutManager.findViewByPosition(modelPosition)
                if (view != null) {
                    val itemTop = view.top
                    mViewBind.scrollView.smoothScrollTo(0, itemTop)
                }
            }
        }, 200L)
    }

    override fun createObserver() {
        super.createObserver()
        // Example: after refreshComment sets lastId to 0, a page of 20 replaces the models and
        // shows content, and lastId takes the response's cursor; the next page is appended, and an
        // empty page sets hasMore false so paging stops.
        mViewModel.commentResp.observe(this, {
            // 回复更新数据
            val adapter = mViewBind.rvReply.bindingAdapter
            loading = false
            // A refresh asked for while this page was loading discards this page and requests the
            // first page instead.
            if (refreshPending) {
                refreshPending = false
                refreshComment()
                return@observe
            }
            hasMore = (it.comments?.size ?: 0) > 0
            if (lastId == null || lastId == 0L) {
                adapter.models = it.comments
                if (!it.comments.isNullOrEmpty()) {
                    mViewBind.state.showContent()
                } else {
                    mViewBind.state.showEmpty()
                }
            } else {
                adapter.addModels(it.comments)
            }
            lastId = it.lastId
        })
        // Dismisses the sheet, reloads the moment (its observer then reloads comments from the
        // first page) and broadcasts a refresh so other lists update their counts.
        mViewModel.replyComment.observe(this, {
            // 添加回复更新数据
            inputDialog?.dismiss()
            refresh()
            EventBus.getDefault().post(DynamicRefreshEvent())
        })
        // Customises the shared empty layout for comments: sets the text and image and hides its
        // progress view.
        mViewBind.state.onEmpty {
            findViewById<TextView>(R.id.empty_text).text = getString(R.string.text_empty_comment)
            findViewById<View>(R.id.empty_progress).visibility = View.GONE
            findViewById<ImageView>(R.id.empty_img)?.setImageResource(R.drawable.main_ic_norecord)
        }
        // Replaces the held moment so later dialogs and the more-options menu use fresh data, then
        // resets comment paging.
        mViewModel.momentDetail.observe(this, {
            // 更新主贴
            moment = it
            mViewBind.rbMoment.bindingAdapter.models = listOf(it)
            updateCommentSize(it.replyCount ?: 0)
            refreshComment()
        })
    }

    fun refresh() {
        refreshMoment()
    }

    // 初始化评论列表
    private fun initComment() {
        // Runs again on every refreshComment; the callbacks reload the moment and open the reply
        // sheet with the item position converted to Int.
        mViewBind.rvReply.initReplyRv(this, mViewModel, moment, faceUtil, { refresh() }, { model, position ->
            clickToReply(model, position.toInt())
        })
        // When a touch lands inside a comment's nested sub-comment RecyclerView, the outer list is
        // told not to intercept, so the inner list can scroll; returning false means the event is
        // never consumed here.
        replyTouchListener?.let { mViewBind.rvReply.removeOnItemTouchListener(it) }
        replyTouchListener = object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val child = mViewBind.rvReply.findChildViewUnder(e.x, e.y)
                val booster = child?.let { rv.getChildViewHolder(child) } as? BindingAdapter.BindingViewHolder
                val viewGroup = booster?.findView<DynamicCommentSubView?>(R.id.layout_sub_comment)
                val recyclerView = viewGroup?.findViewById<RecyclerView?>(R.id.recycler_view)
                recyclerView?.let {
                    mViewBind.rvReply.requestDisallowInterceptTouchEvent(it.containsPoint(e.rawX, e.rawY))
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
        }
        mViewBind.rvReply.addOnItemTouchListener(replyTouchListener!!)
    }

    /**
     * Order matters: lastId must be 0 before the request so that the observer replaces the list
     * instead of appending.
     */
    private fun refreshComment() {
        initComment()
        if (loading) {
            refreshPending = true
            return
        }
        lastId = 0L
        requestComment()
    }

    /**
     * 重新获取动态详情,失败时弹窗提示并关闭页面
     */
    private fun refreshMoment() {
        // On failure, shows a one-button dialog that cannot be cancelled by an outside touch, and
        // closing it finishes the page.
        mViewModel.fetchMomentDetail(momentId, error = {
            activityValid(this@DynamicDetailActivity) {
                val commDialog = CommDialog(this@DynamicDetailActivity)
                commDialog.showOneButtonDialog(it, getString(R.string.text_iknow), getString(R.string.text_i18n_1142)) {
                    commDialog.dismiss()
                    finish()
                }
                commDialog.setCanceledOnTouchOutside(false)
                commDialog.setCancelable(false)
                // Returning true for the back key swallows it, so the dialog's button is the only
                // way out.
                commDialog.setOnKeyListener { dialog, keyCode, event ->
                    keyCode == KeyEvent.KEYCODE_BACK
                }
            }
        })
    }

    private val faceUtil: FaceUtil by lazy { FaceUtil(this@DynamicDetailActivity) }

    /**
     * Draft text updated by the sheet's change listener and handed to each new sheet, so unsent
     * text reappears when the input is reopened.
     */
    var temporaryStorageText = ""
    private fun requestComment() {
        if (loading)
            return
        loading = true
        mViewModel.fetchCommentList(lastId, momentId)
    }

    // 显示弹窗
    private fun showInputDialog(
        comment: Comment? = null,
        i: Int = -1,
        openFace: Boolean = false
    ) {
        // A new sheet is built on every call. openFace is passed through (ProxyClick.openFace passes
        // true), and a comment with a non-negative index puts the sheet into reply-to-that-comment
        // mode.
        inputDialog = InputBottomSheetDialog(this@DynamicDetailActivity, comment, moment, openFace, temporaryStorageText).run {
            this.show(this@DynamicDetailActivity.supportFragmentManager, "input")
            if (comment != null && i >= 0) {
                this.clickToReply(comment, i)
            }
            this@run.onSendListener = { text ->
                // 输入发送
                this@DynamicDetailActivity.mViewModel.replyComment(text, this.moment?.momentId
                    ?: momentId, this.comment?.commentId)
            }
            this@run.onChangeListener = {
                this@DynamicDetailActivity.temporaryStorageText = it
            }
            this
        }
    }

    private fun updateCommentSize(replyCount: Int) {
        tvReplyTitle?.text = this@DynamicDetailActivity.getString(R.string.text_i18n_1638, replyCount)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Needs either a positive id or a parcelable moment; for example, momentId 0 with no
        // moment shows a toast and finishes before EventBus registration.
        moment = intent?.getParcelableExtra<Moment>("moment")
        if (momentId <= 0 && moment == null) {
            toast("参数异常")
            finish()
            return
        }
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this@DynamicDetailActivity)
        MobAgent.pushDiaryDetailsBrowse(this)

        StateConfig.emptyLayout = R.layout.main_empty_callback
        // 主贴渲染
        mViewBind.rbMoment.linear(0).initDynamicRv(position, this, mViewModel, relationVM, false, onlyShowFocus, click = {

        })
        // With a passed moment, renders and loads comments at once without fetching the detail.
        if (moment != null) {
            // 赋值
            mViewBind.rbMoment.bindingAdapter.models = listOf(moment)
            refreshComment()
            updateCommentSize(moment?.replyCount
                ?: 0)
        }
        // Id-only entry: comments load later, through the momentDetail observer.
        if (momentId > 0 && moment == null) {
            refresh()
        }
        // 分页监听
        mViewBind.scrollView.onBottom(func = { isBottom ->
            isBottom && !loading && hasMore // 开启预加载
        }, {
            this@DynamicDetailActivity.requestComment()
        })
        mViewBind.setClick(ProxyClick())
        // 按钮点击
        etMsg?.clickNoRepeat {
            showInputDialog()
        }
        mViewBind.ivMore.clickNoRepeat {
            showOperateDialog(moment, this@DynamicDetailActivity, mViewModel)
        }
        // Opens the input sheet immediately when the caller asked for the keyboard first.
        if (showKeyboardFirst) {
            showInputDialog()
        }
    }

    //点击事件的类
    inner class ProxyClick {
        fun close() {
            finish()
        }

        /**
         * 展示表情
         */
        fun openFace() {
            showInputDialog(openFace = true)
        }

        /**
         * 点击发送
         */
        fun send() {
            // Records the comment analytics event before opening the input sheet.
            MobAgent.pushDiaryComment(this@DynamicDetailActivity)
            showInputDialog()
        }

        fun closeAll() {
        }
    }

    @Subscribe
    fun onCommentDelete(event: DynamicCommentDeleteEvent) {
        LogUtil.logInfoTagged(TAG, event.toString())
        val list = mViewBind.rbMoment.bindingAdapter.models
        // Treats index 0 of the moment list as the displayed Moment and casts it, so an empty or
        // different list fails here.
        val toChange = list?.get(0) as Moment
        if (event.momentId == toChange.momentId) {
            // Each delete event lowers the count by one, then refreshes both the list item and the
            // title.
            toChange.replyCount = toChange.replyCount - 1
            mViewBind.rbMoment.bindingAdapter.notifyItemChanged(0, toChange)
            updateCommentSize(toChange.replyCount ?: 0)
        }
    }

    /**
     * 横竖屏切换时刷新主贴
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds the moment item after a rotation so its views lay out again.
        mViewBind.rbMoment.bindingAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        // Stops any video players before unregistering and destroying.
        Jzvd.releaseAllVideos()
        EventBus.getDefault().unregister(this@DynamicDetailActivity)
        super.onDestroy()
    }

    @Subscribe
    fun onDynamicChange(event: DynamicEvent) {
        LogUtil.logInfoTagged(TAG, event.toString())
        val list = mViewBind.rbMoment.bindingAdapter.models
        val toChange = list?.get(0) as Moment
        // For a matching momentId, copies only the like, follow and share fields into the
        // displayed moment; the change notification carries event.moment as its payload.
        if (event.moment.momentId == toChange.momentId) {
            toChange.like = event.moment.like
            toChange.likeCount = event.moment.likeCount
            toChange.focusOn = event.moment.focusOn
            toChange.likeActive = event.moment.likeActive
            toChange.shareCount = event.moment.shareCount
            mViewBind.rbMoment.bindingAdapter.notifyItemChanged(0, event.moment)
        }
    }

    @Subscribe
    fun onDynamicCommentSubReply(event: CommonEvent<CommentReplyEvent>) {
        // CommonEvent is shared by several event types, so only sub-comment reply events are
        // handled.
        if (event.type == EventType.DynamicCommentSubReply) {
            LogUtil.logInfoTagged(TAG, event.toString())
            event.data?.let {
                clickToReply(it.comment, it.modelPosition)
            }
        }
    }

    @Subscribe
    fun onDynamicFocusRefresh(event: CommonEvent<FollowEvent>) {
        if (event.type == EventType.CommonFollow) {
            LogUtil.logInfoTagged(TAG, event.toString())
            val data = event.data
            // With a valid uid, updates focusOn on moments by that author; otherwise reloads the
            // whole moment.
            if (data != null && data.uid > 0L) {
                this@DynamicDetailActivity.mViewBind.rbMoment?.bindingAdapter?.models?.forEachIndexed { index, any ->
                    val moment = any as? Moment
                    val userInfo = moment?.userInfo
                    if (userInfo != null && data.uid == userInfo.uid) {
                        moment.focusOn = data.followed
                        mViewBind.rbMoment.bindingAdapter.notifyItemChanged(index, moment)
                        // return@forEachIndexed only moves to the next element, so the remaining
                        // items are still checked.
                        return@forEachIndexed
                    }
                }
            } else {
                refreshMoment()
            }
        }
    }


    @Subscribe
    fun onDynamicRefresh(event: DynamicRefreshEvent) {
        LogUtil.logInfoTagged(TAG, event.toString())
        val list = mViewBind.rbMoment.bindingAdapter.models
        val toChange = list?.get(0) as Moment
        // The list item and the title change only for a matching momentId.
        if (event.momentId == toChange.momentId) {
            toChange.replyCount = event.commentCount
            mViewBind.rbMoment.bindingAdapter.notifyItemChanged(0, toChange)
            updateCommentSize(event.commentCount)
        }
    }

    override fun setStatusBar(color: Int, isLightColor: Boolean) {
        // Applies a transparent tint and dark status bar text, whatever color and isLightColor are
        // passed.
        XStatusBarHelper.tintStatusBar(this@DynamicDetailActivity, resources.getColor(R.color.colorTranslate))
        XStatusBarHelper.setStatusBarDarkMode(this@DynamicDetailActivity);

    }
}

/*
 * Starts DynamicDetailActivity from either an activity or a fragment, packing the given key-value
 * pairs into the launch Intent's extras.
 */
fun FragmentActivity.goDynamicDetail(vararg params: Pair<String, Any>) {
    startActivity(Intent(this, DynamicDetailActivity::class.java).putExtras(*params))
}

fun Fragment.goDynamicDetail(vararg params: Pair<String, Any>) {
    // When the fragment is not attached, activity is null and nothing is started.
    activity?.let { it.startActivity(Intent(it, DynamicDetailActivity::class.java).putExtras(*params)) }
}
