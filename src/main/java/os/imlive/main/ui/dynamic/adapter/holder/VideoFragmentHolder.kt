/*
 * Shows one video moment as a full-screen page inside a vertical pager. onCreate reads the moment
 * and its position arguments, and initView binds the player and the like, comment, share, follow
 * and more controls. Playback is driven by changeVisible, which is called from the lifecycle
 * (onResume only the first time, onPause), from visibility callbacks and from EventBus pager
 * events whose position is compared with positionInVP. Results from DynamicVM and
 * RelationViewModel are written back into the shared moment, and changes are broadcast as
 * DynamicEvent copies. Opening the reply sheet scales or shifts the player so it stays above the
 * sheet.
 */
package os.imlive.main.ui.dynamic.adapter.holder

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.FormatUtil
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.http.ext.followEntryRoom
import os.imlive.main.data.model.ReportType
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.FollowEvent
import os.imlive.main.data.model.event.ShowReplyEvent
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.databinding.ItemDynamicFragmentVideoBinding
import os.imlive.main.kt.getDp
import os.imlive.main.kt.isLike
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.mvvm.app.ext.showCommDialog
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity
import os.imlive.main.ui.dynamic.adapter.DynamicVideoAdapter
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.fragment.ViewPager2Fragment
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.dynamic.widget.DynamicEvent
import os.imlive.main.ui.dynamic.widget.DynamicPublishVisibilityEvent
import os.imlive.main.ui.dynamic.widget.DynamicRefreshEvent
import os.imlive.main.ui.dynamic.widget.InputBottomSheetDialog
import os.imlive.main.ui.dynamic.widget.ReplyBottomSheetDialog
import os.imlive.main.ui.dynamic.widget.SampleCoverVideo
import os.imlive.main.ui.dynamic.widget.changeFocus
import os.imlive.main.ui.dynamic.widget.isFocus
import os.imlive.main.ui.live.EnterOriginType
import os.imlive.main.ui.live.dialog.share.OnShareResultListener
import os.imlive.main.ui.live.dialog.share.showDynamicOperateDialog1
import os.imlive.main.ui.live.dialog.share.showVideoShareDialog
import os.imlive.main.ui.me.info.activity.goReport
import os.imlive.main.vm.RelationViewModel

/**
 *  desc   : 动态视频单页
 */

class VideoFragmentHolder : BaseFragment1<DynamicVM, ItemDynamicFragmentVideoBinding>(), DynamicVideoAdapter.IRefreshFragment {

    /**
     * Scoped to the host activity rather than this fragment, so every page in the same activity
     * shares one RelationViewModel. Because it is lazy, the context must be attached at first use,
     * and the cast fails if the host is not an AppCompatActivity.
     */
    val relationVM: RelationViewModel by lazy { ViewModelProvider(context as AppCompatActivity).get(RelationViewModel::class.java) }
    /**
     * position is the index sent with DynamicEvent posts, while positionInVP below is what pager
     * events are matched against. Both fall back to 0 when arguments are missing.
     */
    private val position: Int by lazy { arguments?.getInt("position", 0) ?: 0 }
    private val positionInVP: Int by lazy { arguments?.getInt("positionInVP", 0) ?: 0 }
    private val fromFeed: Boolean by lazy { arguments?.getBoolean("fromFeed", false) ?: false }
    /**
     * Honoured only for the page at positionInVP 0 (see the end of initView), so only that page
     * opens the input dialog on creation.
     */
    private val showKeyboardFirst : Boolean by lazy { arguments?.getBoolean("showKeyboardFirst", false) ?: false }
    /**
     * One builder per fragment, configured and applied to the player by onBindVideo.
     */
    val gsyVideoOptionBuilder: GSYVideoOptionBuilder by lazy { GSYVideoOptionBuilder() }
    val mainTabMargin: Int by lazy { mActivity.resources.getDimension(R.dimen.nav_bar_height).toInt() }

    /**
     * Kept so the replyComment observer can dismiss it after a successful reply, and so
     * onDestroyView can drop its send listener.
     */
    var inputDialog: InputBottomSheetDialog? = null
    /**
     * Lets onResume start playback only on the first resume; later visibility changes arrive
     * through onVisibleToUser and the pager events.
     */
    var isFirst= true
    private var moment: Moment? = null
    private var mCurrentPosition = 0L

    companion object {
        const val TAG = "VideoFragment"
        /**
         * @param moment 数据
         * @param position 当前 item 的 Position
         * @param fromFeed 是否来自 feed
         * @param positionInVP 该 item 在 viewPager 中的位置
         * @param showKeyboardFirst 展示键盘
         */
        @JvmStatic
        fun getNewInstance(moment: Moment?, position: Int, fromFeed: Boolean = false, positionInVP: Int, showKeyboardFirst: Boolean = false): VideoFragmentHolder =
            VideoFragmentHolder().apply {
                // The moment travels as a Bundle entry and is read back with getParcelable in
                // onCreate, so Moment must be a type bundleOf accepts; otherwise bundleOf throws
                // IllegalArgumentException.
                arguments = bundleOf(
                    "moment" to moment,
                    "position" to position,
                    "fromFeed" to fromFeed,
                    "positionInVP" to positionInVP,
                    "showKeyboardFirst" to showKeyboardFirst
                )
            }
    }

    /**
     * A successful reply does not bump the comment count locally. The input dialog is closed, then
     * the like, reply and share counts are fetched again and written into both the moment and the
     * three labels.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.replyComment.observe(this){
            inputDialog?.dismiss()
            // A missing moment or momentId is sent as 0.
            mViewModel.fetchMomentStatCount(moment?.momentId?:0L){count ->
                moment?.likeCount = count.likeCount
                moment?.replyCount = count.replyCount
                moment?.shareCount = count.shareCount
                mViewBind.tvLikeCount.text = count.likeCount.toString()
                mViewBind.tvCommentCount.text = count.replyCount.toString()
                mViewBind.tvShareCount.text = count.shareCount.toString()
                // Posts moment.copy() rather than the instance this page keeps mutating, tagged
                // with this page's position.
                moment?.run { EventBus.getDefault().post(DynamicEvent(this@VideoFragmentHolder.position, this.copy())) }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here, before initView runs; initView dereferences it with !!, so a missing "moment"
        // argument throws there.
        moment = arguments?.getParcelable("moment")
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // In the feed the bottom guideline sits 10dp from the end and the comment group is hidden;
        // elsewhere the guideline sits 65dp from the end and the group is shown.
        mViewBind.bottomLine.setGuidelineEnd(getDp(if (fromFeed) 10 else 65))
        mViewBind.groupComment.visibility = if (!fromFeed) View.VISIBLE else View.GONE

        mViewBind.m = moment!!
        mViewBind.followBtn.changeFocus(moment!!, true)
        // The live ring is shown only when the author is in a room, and its animated drawable is
        // loaded only in that case.
        mViewBind.ivDynamicLiveCircleApng.visibility =  if (moment!!.inRoom) View.VISIBLE else View.GONE
        if (moment?.inRoom == true){
            GlideLoader.loadResourceWebpCenterCropById(
                mViewBind.ivDynamicLiveCircleApng.context.applicationContext,
                mViewBind.ivDynamicLiveCircleApng,
                R.drawable.dynamic_head_live
            )
        }

        // Hides the player's own chrome and loops the video. A dismissControlTime of 0 is passed
        // to the player.
        mViewBind.videoPlayer.run {
            backButton.visibility = View.GONE
            titleTextView.visibility = View.GONE
            fullscreenButton.visibility = View.GONE
            setNeedShowWifiTip(false)
            isLooping = true
            dismissControlTime = 0
        }
        // Always binds with play position 0, whatever this page's position in the pager.
        onBindVideo(0,moment!!)


        // A single tap toggles pause and resume by asking the player manager whether it is
        // playing.
        mViewBind.thumbUp.onSingleTapListener = { _, _ -> singleTap() }
        mViewBind.ivLike.clickNoRepeat{ changeLike() }
        mViewBind.pagViewLike.clickNoRepeat{ changeLike() }
        mViewBind.tvLikeCount.clickNoRepeat { changeLike() }
        // A double tap only ever likes, never unlikes, but it adds a heart at the tap point every
        // time.
        mViewBind.thumbUp.onDoubleTapListener = { x, y ->
            if (!moment!!.like) liked()
            mViewBind.likeLayout.addHeartView(x, y)
        }
        // Sets the initial like state without animation, so opening a page never replays the like
        // effect.
        Triple(mViewBind.ivLike, mViewBind.pagViewLike, mViewBind.tvLikeCount).isLike(moment!!.like, needCheckLogin = false, isVideo = true)
        mViewBind.videoPlayer.setOnProgressChangeListener(object : SampleCoverVideo.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, secondaryProgress: Int, duration: Int) {
                // progress is a percentage of duration. For example, duration 60000 ms and
                // progress 25 give 60000 * 25 / 100 = 15000 ms for the current label.
                val current = CommonUtil.stringForTime(duration * progress / 100)
                val total = CommonUtil.stringForTime(duration)
                LogUtil.logInfoTagged(TAG, "onProgressChanged: progress = $progress, current = $current, duration = $total}")
                mViewBind.tvCurrentStr.text = current
                mViewBind.tvDurationStr.text = "  /  $total"
            }

            // While the user drags the seek bar, the overlay is hidden so only the time labels
            // show, and DynamicPublishVisibilityEvent(false) is broadcast.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                LogUtil.logInfoTagged(TAG, "onStartTrackingTouch")
                mViewBind.gpProgress.visibility = View.VISIBLE
                mViewBind.gpBottom.visibility = View.INVISIBLE
                mViewBind.tvContent.visibility = View.INVISIBLE
                mViewBind.followBtn.visibility = View.INVISIBLE
                mViewBind.topicTagView.visibility = View.GONE
                mViewBind.acivHeadWear.visibility = View.GONE
                EventBus.getDefault().post(DynamicPublishVisibilityEvent(false))
            }

            // Each view's visibility is recomputed from the moment rather than restored to what it
            // was before the drag.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                LogUtil.logInfoTagged(TAG, "onStopTrackingTouch")
                mViewBind.gpBottom.visibility = View.VISIBLE
                mViewBind.tvContent.visibility = if (moment?.content.isNullOrBlank()) View.GONE else View.VISIBLE
                // The follow button stays invisible while the author is already followed according
                // to isFocus.
                mViewBind.followBtn.visibility = if (isFocus(moment, true)) View.INVISIBLE else View.VISIBLE
                mViewBind.topicTagView.visibility = if (moment?.topicName.isNullOrBlank()) View.GONE else View.VISIBLE
                // The head wear is shown only when inRoom is exactly false; a true or null inRoom
                // hides it.
                mViewBind.acivHeadWear.visibility = if (moment?.inRoom != false) View.GONE else View.VISIBLE

                mViewBind.gpProgress.visibility = View.GONE
                EventBus.getDefault().post(DynamicPublishVisibilityEvent(true))
            }
        })

        // The comment icon and count open the reply list, while tvComment opens the input dialog
        // directly.
        mViewBind.commentBtn.clickNoRepeat { showReplyBottomSheet() }
        mViewBind.tvComment.clickNoRepeat { showInputDialog() }
        mViewBind.tvCommentCount.clickNoRepeat { showReplyBottomSheet() }
        mViewBind.shareBtn.clickNoRepeat { shareOperate(moment) }
        mViewBind.tvShareCount.clickNoRepeat { shareOperate(moment) }
        mViewBind.moreBtn.clickNoRepeat { showMoreOperate(moment) }
        mViewBind.tvMore.clickNoRepeat { showMoreOperate(moment) }
        mViewBind.followBtn.clickNoRepeat { followOperate(moment) }
        mViewBind.ivHead.clickNoRepeat { goRoomOperate(moment) }
        mViewBind.tvName.clickNoRepeat { goUserInfo(context as AppCompatActivity) }

        // Tapping the content, a child span or its expand toggle opens the reply list with the
        // copy option enabled.
        mViewBind.tvContent.clickNoRepeat { showReplyBottomSheet(true) }
        mViewBind.tvContent.onChildClick = { showReplyBottomSheet(true) }
        mViewBind.tvContent.onToggleClick = { showReplyBottomSheet(true) }
        mViewBind.tvContent.visibility = if (moment?.content.isNullOrBlank()) View.GONE else View.VISIBLE
        mViewBind.topicTagView.bindMoment(moment)

        if (showKeyboardFirst && positionInVP == 0) showInputDialog()
    }

    /**
     * onVideoResume is called with false. Whether the video is playing is read from the player
     * manager, not from a local flag.
     */
    private fun singleTap(){
        if (mViewBind.videoPlayer.gsyVideoManager.isPlaying) {
            mViewBind.videoPlayer.onVideoPause()
        } else {
            mViewBind.videoPlayer.onVideoResume(false)
        }
        LogUtil.logInfoTagged(TAG, "performClick")
    }


    /**
     * Pauses before the base class handles the change.
     */
    override fun onInvisibleToUser() {
        LogUtil.logInfoTagged(TAG, "changeVisible->onInvisibleToUser")
        changeVisible(false)
        super.onInvisibleToUser()
    }

    /**
     * Asks to play before the base class handles the change; changeVisible still checks
     * isVideoPage, so this can end in a pause.
     */
    override fun onVisibleToUser() {
        LogUtil.logInfoTagged(TAG, "changeVisible->onVisibleToUser")
        changeVisible(true)
        super.onVisibleToUser()
    }

    /**
     * Only the first resume starts playback; later resumes rely on the visibility callbacks and
     * pager events so off-screen pages stay paused.
     */
    override fun onResume() {
        super.onResume()
        LogUtil.logInfoTagged(TAG, "changeVisible->onResume")
        if (isFirst){
            isFirst = false
            changeVisible(true)
        }
    }

    /**
     * Every pause of the fragment pauses the video, whether or not this page was playing.
     */
    override fun onPause() {
        LogUtil.logInfoTagged(TAG, "changeVisible->onPause")
        changeVisible(false)
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        LogUtil.logInfoTagged(TAG, "onStart")
    }
    override fun onStop() {
        super.onStop()
        LogUtil.logInfoTagged(TAG, "onStop")
    }

    /**
     * Single switch for playback. The video plays only when asked to be visible and isVideoPage
     * agrees; every other case pauses and records the player position.
     */
    private fun changeVisible(visible: Boolean) {
        LogUtil.logInfoTagged(TAG, "changeVisible->visible:$visible, isVideoPage():${isVideoPage()}")
        if (visible && isVideoPage()) {
            // startPlayLogic is called on each show, and the like icons are re-synced from the
            // moment without animation, since likes may have changed while the page was hidden.
            mViewBind.videoPlayer.startPlayLogic()
            moment?.let {
                Triple(mViewBind.ivLike, mViewBind.pagViewLike, mViewBind.tvLikeCount).isLike(it.like, needCheckLogin = false, isVideo = true)
            }
            LogUtil.logInfoTagged(TAG, "changeVisible->mCurrentPosition:${mCurrentPosition}")
        } else {
            mViewBind.videoPlayer.onVideoPause()
            // Falls back to 0 when the player manager is null.
            mCurrentPosition = mViewBind.videoPlayer.gsyVideoManager?.currentPosition ?: 0L
            LogUtil.logInfoTagged(TAG,  "changeVisible.onPause->mCurrentPosition:${mCurrentPosition}, url:${mViewBind.videoPlayer.realUrl}")
        }
    }

    /**
     * Called by the adapter through IRefreshFragment. Only Moment data is handled, and anything
     * else is ignored. The like animation plays only when data.likeActive is set.
     */
    override fun refreshUI(data: DynamicVideoAdapter.IChangeableModel) {
        when (data) {
            is Moment -> {
                mViewBind.followBtn.changeFocus(data, true)
                Triple(mViewBind.ivLike, mViewBind.pagViewLike, mViewBind.tvLikeCount).isLike(data.like, needCheckLogin = data.likeActive, isVideo = true)
                mViewBind.tvLikeCount.text = data.likeCount.toString()
                mViewBind.tvCommentCount.text = data.replyCount.toString()
                mViewBind.tvShareCount.text = data.shareCount.toString()
            }
        }
    }
    /**
     * likeActive is set before the request, so the callback in likeResult animates the change.
     */
    fun liked(){
        LogUtil.logInfoTagged(TAG, "liked")
        moment!!.likeActive = true
        likeResult(true)
    }

    /**
     * Counts change only in the server callback: like flips and likeCount moves by one. For
     * example, 10 becomes 11 on a like and 9 on an unlike. A missing moment sends momentId 0.
     */
    fun likeResult(like: Boolean) {
        val dynamicId = moment?.momentId ?: 0L
        mViewModel.likeMoment(like, dynamicId){
            moment?.run{
                this.like = like//修改点赞状态
                this.likeCount += if (this.like) 1 else -1//更新点赞数
                this.likeActive = true
                mViewBind.tvLikeCount.text = this.likeCount.toString()
                Triple(mViewBind.ivLike, mViewBind.pagViewLike, mViewBind.tvLikeCount).isLike(like, needCheckLogin = this.likeActive, isVideo = true)
                // Tells other holders about the new like state with a snapshot tagged by this
                // page's position.
                EventBus.getDefault().post(DynamicEvent(this@VideoFragmentHolder.position, this.copy()))
            }
        }
    }

    fun unLiked(){
        LogUtil.logInfoTagged(TAG, "unLiked")
        likeResult(false)
    }

    /**
     * Every like control routes here, so each tap sends the opposite of the current state.
     */
    private fun changeLike(){
        if (moment!!.like) {
            unLiked()
        } else liked()
    }

    /**
     * Looked up inside the player on each access instead of being cached.
     */
    private val bottomProgressbar: View
        get() = mViewBind.videoPlayer.findViewById(R.id.progress)

    /**
     * Sends the opposite of focusOn and updates the moment only when the server reports success. A
     * missing author uid is sent as 0.
     */
    private fun followOperate(moment: Moment?) {
        moment?.let { dynamic ->
            val newFollow = !dynamic.focusOn
            // The activity is the lifecycle owner, so the result can arrive after this fragment is
            // detached; the context and isDetached check covers that case.
            relationVM.follow(newFollow, dynamic.userInfo?.uid ?: 0L).observe(context as AppCompatActivity) { res ->
                when(res.succeed()){
                    true->{
                        if (context == null || isDetached) return@observe
                        moment.focusOn = newFollow
                        mViewBind.followBtn.changeFocus(moment, true)
                        // A toast appears only when following, not when unfollowing; failures show
                        // the server message.
                        if (moment.focusOn) toast("已关注成功")
                    }
                    false->{ toast(res.msg) }
                }
            }
        }
    }
    /**
     * In-room authors open their room with origin DYNCMIC_SQUARE, and other cases go to the
     * profile. The else belongs to the if, so an in-room moment without a uid does nothing.
     */
    private fun goRoomOperate(moment: Moment?) {
        if (moment != null && moment.inRoom)moment.userInfo?.uid?.let {
            (context as AppCompatActivity).followEntryRoom(it, EnterOriginType.DYNCMIC_SQUARE)
        }
        else goUserInfo(context as AppCompatActivity)
    }
    /**
     * A missing uid becomes 0 and a missing hideUser becomes false.
     */
    private fun goUserInfo(activity: FragmentActivity) {
        moment?.let { dynamic ->
            activity.jumpUserInfoActivity(dynamic.userInfo?.uid ?: 0L, dynamic.userInfo?.hideUser?:false)
        }
    }

    /**
     * Inside MainActivity the page counts as on screen only when currentTab is 2 and the fragment
     * is visible; in any other host only isVisible is checked.
     */
    private fun isVideoPage(): Boolean {
        return if (mActivity is MainActivity) {
            if ((mActivity as MainActivity).currentTab == 2) {
                this.isVisible
            } else false
        } else {
            this.isVisible
        }
    }

    /**
     * Applies the shared builder to the player with this moment's URL, caching while playing,
     * looping and touch gestures turned off. It then hides the title and back button, wires the
     * full-screen button and loads the cover, with a default drawable as fallback.
     */
    fun onBindVideo(position: Int, moment: Moment) {
        val url = moment.videoUrl
        LogUtil.logInfoTagged(TAG, "onBind: url = $url")
        gsyVideoOptionBuilder.setIsTouchWiget(false)
            .setUrl(url)
            .setVideoTitle("这是title")
            .setCacheWithPlay(true)
            .setRotateViewAuto(false)
            .setLockLand(true)
            .setPlayTag("RecyclerView2List")
            .setShowFullAnimation(true)
            .setNeedLockFull(true)
            .setPlayPosition(position)
            .setLooping(true)
            .build(mViewBind.videoPlayer)
        mViewBind.videoPlayer.run {
            titleTextView.visibility = View.GONE
            backButton.visibility = View.GONE
            fullscreenButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    resolveFullBtn(mViewBind.videoPlayer)
                }
            })
            loadCoverImage(moment.videoCover, R.drawable.icon_default_cover)
        }
    }
    /**
     * Opens the player full screen, passing true for both extra flags.
     */
    private fun resolveFullBtn(player: StandardGSYVideoPlayer) {
        player.startWindowFullscreen(context, true, true)
    }

    /**
     * Built fresh on each access. The list holds every overlay view plus the player's current-time
     * view and bottom progress bar, which are faded together while paging and reset afterwards.
     */
    val alphaViews: List<View>
        get() = listOf(
            mViewBind.ivHead,
            mViewBind.acivHeadWear,
            mViewBind.ivDynamicLiveCircleApng,
            mViewBind.followBtn,
            mViewBind.tvName,
            mViewBind.tvContent,
            mViewBind.topicTagView,
            mViewBind.ivLike,
            mViewBind.tvLikeCount,
            mViewBind.commentBtn,
            mViewBind.tvCommentCount,
            mViewBind.shareBtn,
            mViewBind.tvShareCount,
            mViewBind.moreBtn,
            mViewBind.tvMore,
            mViewBind.videoPlayer.findViewById(R.id.current),
            bottomProgressbar
        )

    /**
     * Called once paging settles, so a page faded mid-swipe shows fully again.
     */
    private fun restoreAlphaViews() {
        alphaViews.forEach {
            it.alpha = 1f
        }
    }

    /**
     * The server is told about a share only when the share dialog reports no error; an error shows
     * its message instead.
     */
    private fun shareOperate(moment: Moment?) {
        moment?.let {
            (context as AppCompatActivity).showVideoShareDialog(it, object : OnShareResultListener {
                override fun onShareResult(platform: Int, error: Exception?) {
                    if (error == null) {
                        mViewModel.shareMoment(it.momentId) { _ ->
                            this@VideoFragmentHolder.moment?.let { dynamic ->
                                it.shareCount += 1
                                dynamic.shareCount = it.shareCount
                            }
                            mViewBind.tvShareCount.text = FormatUtil.formatCount(it.shareCount, FormatUtil.Unit.W)
                            // Unlike the like and reply paths, this event is tagged with -1
                            // instead of this page's position.
                            this@VideoFragmentHolder.moment?.run { EventBus.getDefault().post(DynamicEvent(-1, this.copy())) }
                        }
                    } else {
                        toast(error.message)
                    }
                }
            })
        }
    }

    /**
     * A new dialog is created on each call and replaces the stored reference. Its send handler
     * replies to the dialog's moment and optional comment, and the result arrives through the
     * replyComment observer in createObserver.
     */
    private fun showInputDialog() {
        val dialog = InputBottomSheetDialog(mActivity, null, moment, false, "")
        inputDialog = dialog
        // Throws if the dialog has no activity when it is shown.
        dialog.show(dialog.activity?.supportFragmentManager!!,"input")
        dialog.onSendListener = {
            mViewModel.replyComment(
                content = it,
                momentId = dialog.moment?.momentId?:0L,
                commentId = dialog.comment?.commentId
            )
        }

    }

    /**
     * isSelf compares the author uid, or 0 when missing, with the current user's uid. The dialog
     * receives separate report and delete callbacks.
     */
    private fun showMoreOperate(moment: Moment?) {
        if (moment == null) return
        val uid = moment.userInfo?.uid?:0L
        mActivity.showDynamicOperateDialog1(
            isMy = uid == UserManager.getInstance().myUid,
            goReport = {
                mActivity.goReport(
                    "tid" to uid,
                    "type" to ReportType.moment,
                    "contentId" to moment.momentId
                )
            },
            goDelete = {
                mActivity.showCommDialog(
                    message = "是否确定删除该内容？",
                    positiveButtonText = "确认删除",
                    positiveAction = {
                        mViewModel.delMoment(moment.momentId) {
                            // After a confirmed delete succeeds, a toast is shown and the detail
                            // activity is finished if it is the host. CommonEvent TAB_DOUBLE_CLICK
                            // with data 2 is then posted.
                            if (it) {
                                toast("已删除该内容")
                                if (mActivity is DynamicDetailActivity) mActivity.finish()
                                EventBus.getDefault().post(CommonEvent(EventType.TAB_DOUBLE_CLICK, 2))
                            }
                        }
                    }
                )
            })
    }


    /**
     * Builds the reply sheet for this moment, so it throws if moment is null. Its state callback
     * below moves the video out of the sheet's way.
     */
    private fun showReplyBottomSheet(showTextCopy: Boolean = false, showKeyboard: Boolean = false) {
        ReplyBottomSheetDialog.Builder(context as AppCompatActivity)
            .setMoment(moment!!)
            .setShowTextCopy(showTextCopy)
            .setShowKeyboard(showKeyboard)
            .setBehaviorChanged(object : ReplyBottomSheetDialog.IBehaviorChanged {
                override fun changedState(bottomSheet: View?, state: Int) {
                    // Sheet callbacks can fire while the host activity is being destroyed, and
                    // they are ignored then.
                    if (context is Activity && (context as Activity).isDestroyed) return
                    LogUtil.logInfoTagged(TAG, "changedState: state = $state, bottomSheet's height=${bottomSheet?.height}")
                    // Any state other than hidden counts as showing the replies, and that flag is
                    // broadcast.
                    val trueOrFalse = state != BottomSheetBehavior.STATE_HIDDEN
                    EventBus.getDefault().post(CommonEvent(EventType.DYNAMIC_SHOW_REPLY, ShowReplyEvent(trueOrFalse)))

                    val videoWidth = moment!!.videoWidth
                    val videoHeight = moment!!.videoHeight
                    val changeTarget = mViewBind.videoPlayer
                    // Without known video dimensions the orientation cannot be decided, so no
                    // transform is applied.
                    if (videoWidth == 0 || videoHeight == 0){
                        LogUtil.logInfoTagged(TAG, "changedState: 视频未加载完成: currentVideoWidth = $videoWidth, currentVideoHeight = $videoHeight")
                        return
                    }
                    // Uses 526dp when the sheet view is null or not yet laid out (height 0).
                    val bottomSheetHeight = bottomSheet?.run { if (height > 0) height else getDp(526) }?: getDp(526)
                    // 竖屏视频缩放，横屏视频平移
                    val isVideoVertical = videoWidth < videoHeight
                    when (state) {
                        // Undoing is skipped when no transform was applied. Otherwise the progress
                        // bar is shown again and scale, pivot and top margin, or translation, are
                        // reset to their defaults.
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            LogUtil.logInfoTagged(TAG, "changedState: currentVideoWidth = $videoWidth, currentVideoHeight = $videoHeight")
                            if (changeTarget.transformState == SampleCoverVideo.TransformState.NONE){
                                LogUtil.logInfoTagged(TAG, "changedState: STATE_HIDDEN-状态未切换，不做还原")
                                return
                            }
                            bottomProgressbar.alpha = 1f
                            changeTarget.transformState = SampleCoverVideo.TransformState.NONE
                            if (isVideoVertical){
                                changeTarget.scaleX = 1f
                                changeTarget.scaleY = 1f
                                changeTarget.pivotX = 0f
                                changeTarget.pivotY = 0f
                                val params = changeTarget.layoutParams as ConstraintLayout.LayoutParams
                                params.topMargin = 0
                                changeTarget.layoutParams = params
                            } else {
                                changeTarget.translationY = 0f
                            }
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            LogUtil.logInfoTagged(TAG, "changedState: videoWidth = $videoWidth, videoHeight = $videoHeight, currentVideoWidth = ${changeTarget.currentVideoWidth}, currentVideoHeight = ${changeTarget.currentVideoHeight}")

                            if (isVideoVertical){
                                // transformState keeps a repeated collapsed callback from applying
                                // the scale twice.
                                if (changeTarget.transformState == SampleCoverVideo.TransformState.SCALE){
                                    LogUtil.logInfoTagged(TAG, "changedState: STATE_COLLAPSED-状态已设置为SCALE，不能重复设置")
                                    return
                                }
                                bottomProgressbar.alpha = 0f
                                val screenWidth = ScreenUtils.getScreenWidth().toFloat()
                                val screenHeight = ScreenUtils.getScreenHeight().toFloat()
                                val topMargin = getDp(27)
                                // Shrinks the video to fit between the top margin and the sheet.
                                // For example, a screenHeight of 2000px, a 1000px sheet and an
                                // 81px margin give (2000 - 1000 - 81) / 2000 ≈ 0.46.
                                val scaleParam = (screenHeight - bottomSheetHeight - topMargin) / screenHeight
                                changeTarget.scaleX = scaleParam
                                changeTarget.scaleY = scaleParam
                                // The pivot is at the top centre, so the video shrinks toward the
                                // top middle of the screen below the margin.
                                changeTarget.pivotX = screenWidth / 2f
                                changeTarget.pivotY = 0f
                                val params = changeTarget.layoutParams as ConstraintLayout.LayoutParams
                                params.topMargin = topMargin
                                changeTarget.layoutParams = params
                                changeTarget.transformState = SampleCoverVideo.TransformState.SCALE
                            } else {
                                if (changeTarget.transformState == SampleCoverVideo.TransformState.TRANSLATION){
                                    LogUtil.logInfoTagged(TAG, "changedState: STATE_COLLAPSED-状态已设置为TRANSLATION，不能重复设置")
                                    return
                                }
                                bottomProgressbar.alpha = 0f
                                val top = getDp(53).toFloat()
                                // Landscape videos move up instead. For example, with a 53dp top
                                // of 159px and a 1200px sheet, 159 - 1200 / 2 = -441px.
                                val translationY = top - (bottomSheetHeight / 2f)
                                changeTarget.translationY = translationY
                                changeTarget.transformState = SampleCoverVideo.TransformState.TRANSLATION
                            }
                        }
                    }
                }

                override fun changedOffset(bottomSheet: View?, slideOffset: Float) {
                }
            })
            .build()
            .show(childFragmentManager, "ReplyBottomSheetDialog")
    }

    private fun startAnimator(targetView: View) {
        val screenWidth = ScreenUtils.getScreenWidth().toFloat()
        val screenHeight = ScreenUtils.getScreenHeight().toFloat()
        val scaleParam = (targetView.y + 50)/ screenHeight//影响他的大小，可以通过计算出来
        mViewBind.videoPlayer.run {
            scaleX = scaleParam
            scaleY = scaleParam
            pivotX = screenWidth / 2f
            pivotY = 0f
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Listeners are cleared before super so the binding is still usable. Unregistering from
     * EventBus here matches the registration in initView.
     */
    override fun onDestroyView() {
        mViewBind.tvContent.onChildClick = null
        mViewBind.tvContent.onToggleClick = null
        mViewBind.thumbUp.onSingleTapListener = null
        mViewBind.thumbUp.onDoubleTapListener = null
        mViewBind.videoPlayer.setOnProgressChangeListener(null)
        inputDialog?.onSendListener = null
        inputDialog = null
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * No thread mode is given, so this runs on the posting thread. Only CommonFollow events with a
     * positive uid that matches this moment's author update focusOn, and the button is redrawn
     * only while attached.
     */
    @Subscribe
    fun onDynamicFocusRefresh(event: CommonEvent<FollowEvent>) {
        if (event.type != EventType.CommonFollow) return
        LogUtil.logInfoTagged(DynamicDetailActivity.TAG, "$event")
        if (event.data != null && event.data!!.uid > 0){
            if (event.data!!.uid == moment?.userInfo?.uid){
                moment?.focusOn = event.data!!.followed
            }else return
        }else return
        moment?.let {
            if (context == null || isDetached) return
            mViewBind.followBtn.changeFocus(it, true)
        }
    }

    /**
     * Nothing happens while dragging or settling. Any other state, including missing data, resets
     * the faded views, and the video plays only if the event position equals positionInVP;
     * otherwise it pauses.
     */
    @Subscribe
    fun onPageScroll(event: CommonEvent<ViewPager2Fragment.ScrollChangeData>) {
        if (event.type != EventType.DynamicViewPagerScrollState) return
        when (event.data?.state) {
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                // 拖动中不做处理
            }
            ViewPager2.SCROLL_STATE_SETTLING -> {
                LogUtil.logInfoTagged(TAG, "onPageScrollStateChanged videoContainer.isVisible = false ")
            }
            else -> {
                restoreAlphaViews()
                changeVisible(event.data?.let { positionInVP == it.position } ?: false)
            }
        }
    }

    /**
     * Acts only for this page's position, and plays only if the event says visible and the
     * fragment itself is visible.
     */
    @Subscribe
    fun onVisibleChange(event: CommonEvent<ViewPager2Fragment.VisibleChangeData>) {
        if (event.type != EventType.DynamicViewPagerVisibleState) return
        event.data?.let {
            if (positionInVP == event.data?.position) {
                LogUtil.logInfoTagged(TAG, "changeVisible->onVisibleChange-> positionInVP:${positionInVP}, event.data?.position:${event.data?.position}")
                changeVisible(event.data!!.visible && isVisible)
            }
        }
    }

    /**
     * Fades this page's overlay while paging.
     */
    @Subscribe
    fun onPageScrolled(event: CommonEvent<ViewPager2Fragment.PageScrolledData>) {
        if (event.type != EventType.DynamicViewPagerPageScrolled) return
        event.data?.run {
            val position = this.position
            val offset: Float = this.positionOffset.let {
                // positionOffset is folded around 0.5, multiplied by 10 and clamped to 0..1. For
                // example, 0.03 gives 0.3, so alpha is 0.7, and 0.96 gives 0.4, so alpha is 0.6.
                // Any offset from 0.1 to 0.9 makes the overlay fully transparent.
                val offset = if (it > 0.5f) 1 - it else it
                offset * 10
            }.coerceAtLeast(0f).coerceAtMost(1f)
            // Only the page whose index equals the event position fades; pages at other indexes
            // keep their alpha.
            if (positionInVP == position) {
                val alpha = (1-offset).coerceAtLeast(0f).coerceAtMost(1f)
                LogUtil.logInfoTagged(
                    TAG,
                    "onPageScrolled-> offset:$offset, alpha:$alpha"
                )
                alphaViews.forEach {
                    it.alpha = alpha
                }
            }
        }

    }

    /**
     * Delivered on the main thread. Only the comment count label is updated, and only for the
     * matching momentId; the moment's own replyCount is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DynamicRefreshEvent) {
        LogUtil.logInfoTagged(TAG,"onEvent: event = $event")
        if (moment?.momentId != event.momentId) return
        mViewBind.tvCommentCount.text = event.commentCount.toString()
    }
}
