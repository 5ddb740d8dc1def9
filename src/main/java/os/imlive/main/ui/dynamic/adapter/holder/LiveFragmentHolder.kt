/*
 * Shows one live room or union room as a page inside a ViewPager2 feed, with a cover image, a
 * looping PAG background and a muted-free video preview that plays only while the page is the one
 * on screen. The anchor argument is read in onCreate and then drives everything else: initView
 * fetches the room's channel token, and moduleId and the type field pick between the live and
 * union paths. Page-scroll and visibility events from EventBus, fragment lifecycle callbacks and
 * onVisibleToUser all funnel into changeVisible, which starts or tears down the preview. While
 * shown, a 20-second border countdown runs, and when it ends the user is taken into the room.
 */
package os.imlive.main.ui.dynamic.adapter.holder

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import me.hgj.jetpackmvvm.ext.view.b
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.AnchorParam
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.http.service.AnchorService
import os.imlive.main.data.model.AgoraChannelToken
import os.imlive.main.data.model.Anchor
import os.imlive.main.data.model.AnchorSlide
import os.imlive.main.data.model.LiveInfoData
import os.imlive.main.data.model.LiveUnionInfoData
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.databinding.ItemDynamicFragmentLiveBinding
import os.imlive.main.kt.getDp
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.pusher.agora.AgoraAgentType
import os.imlive.main.pusher.agora.PlayerListener
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.dynamic.activity.ViewPager2Activity
import os.imlive.main.ui.dynamic.fragment.ViewPager2Fragment
import os.imlive.main.ui.live.EnterLiveUtils
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.widget.dynamiccover.checkMiniSameChannel
import os.imlive.main.ui.live.widget.dynamiccover.hideItemPreview
import os.imlive.main.ui.live.widget.dynamiccover.isMiniShowing
import os.imlive.main.ui.live.widget.dynamiccover.preview as previewItem
import os.imlive.main.vm.LiveViewModel
import os.imlive.main.vm.UnionLiveViewModel

/**
 * Also receives player callbacks; only the two size callbacks act, and both resize the video
 * container.
 */
class LiveFragmentHolder : BaseFragment1<LiveViewModel, ItemDynamicFragmentLiveBinding>(),
    PlayerListener {

    /**
     * Both arguments fall back to defaults when no bundle is set: false and page 0.
     */
    private val fromFeed by lazy { arguments?.getBoolean("fromFeed", false) ?: false }
    private val positionInVP by lazy { arguments?.getInt("positionInVP", 0) ?: 0 }
    /**
     * Scoped to the activity, so every page in the same activity shares one UnionLiveViewModel.
     */
    private val unionVM by lazy { ViewModelProvider(requireActivity()).get(UnionLiveViewModel::class.java) }
    private var anchor: AnchorSlide? = null
    /**
     * Cleared only when liveInfo answers F_NOT_FOUND; goRoom then refuses to open a non-union
     * room.
     */
    var isLiving = true
    /**
     * Null until requestLive or requestUnion succeeds; until then changeVisible shows the
     * container and animation but starts no preview.
     */
    var agoraChannelToken: AgoraChannelToken? = null
    /**
     * Lets onResume trigger changeVisible(true) only once; later showings come from the visibility
     * and scroll events.
     */
    var isFirst = true
    var isShowing = false
    var pauseWithPageSelect = false

    companion object {
        const val TAG = "LiveFragmentHolder"

        @JvmStatic
        fun getNewInstance(
            anchor: AnchorSlide?,
            fromFeed: Boolean = false,
            positionInVP: Int
        ) =
            LiveFragmentHolder().apply {
                // The anchor goes into the bundle here and is read back with getParcelable in
                // onCreate, so AnchorSlide must be storable in a Bundle.
                arguments = bundleOf("anchor" to anchor, "fromFeed" to fromFeed, "positionInVP" to positionInVP)
            }
    }

    /**
     * The show branch needs three things at once: the page is visible, the host is a dynamic video
     * screen, and checkMiniSameChannel does not match this moduleId. Any other case takes the hide
     * branch, which restores the cover, stops the border countdown and resets the status text.
     */
    private fun changeVisible(isVisible: Boolean) {
        if (isVisible && isDynamicVideoTab() && !checkMiniSameChannel(moduleId.toString())) {
            agoraChannelToken?.let {
                preview(it)
            }
            startEnterAnimation()
            isShowing = true
            mViewBind.videoContainer.isVisible = true
            LogUtil.d(TAG, "onPageScrollStateChanged videoContainer.isVisible = true ")
            LogUtil.d(TAG, "changeVisible.onResume")
        } else {
            hideItemPreview(moduleId)
            isShowing = false
            mViewBind.ivCover.isVisible = true
            // Invisible rather than gone, so the container keeps its layout space while the cover
            // shows.
            mViewBind.videoContainer.isInvisible = true
            mViewBind.borderProgress.stopAnimation()
            mViewBind.tvStatus.text = "正在直播中"
            LogUtil.d(TAG, "changeVisible.onPause")
        }
    }

    /**
     * True on ViewPager2Activity, or on MainActivity when dynamicSquareTab is 0; any other host
     * returns false, so changeVisible never shows video there.
     */
    fun isDynamicVideoTab(): Boolean {
        val isDetailPage = mActivity is ViewPager2Activity
        val isHomeTab = ((mActivity as? MainActivity)?.dynamicSquareTab == 0)
        LogUtil.d(TAG, "changeVisible->isDynamicVideoTab isDetailPage:$isDetailPage, isHomeTab:$isHomeTab")
        return isDetailPage || isHomeTab
    }


    /**
     * Union rooms (type 2) use lid and others use uid. For example, type 2 with lid 55 gives 55,
     * and a null anchor gives 0. The same id keys hideItemPreview and the preview tag.
     */
    private val moduleId: Long
        get() = if (anchor?.type == 2) {
            anchor?.lid ?: 0L
        } else {
            anchor?.uid ?: 0L
        }


    /**
     * Returns silently if the fragment is detached or there is no anchor. Union rooms open by lid
     * with no isLiving check, while live rooms open by uid only while isLiving holds.
     */
    private fun goRoom(anchor: AnchorSlide?) {
        val context = context ?: return
        if (anchor == null) return

        if (anchor.type == 2) {
            EnterLiveUtils.enterLiveUnion(context, anchor.lid)

        } else {
            if (!isLiving) {
                toast(context.getString(R.string.live_end1))
                return
            }

            EnterLiveUtils.enterLivePlay(context, requireActivity(), anchor.uid)
        }
    }

    private fun joinAgoraChannel(agoraChannelToken: AgoraChannelToken) {
        changeVisible(true)
    }

    private fun joinLive(token: AgoraChannelToken) {
        AgoraAgentDelegate.run {
            initAgoraAgent(AgoraAgentType.AGORA_LIVE)
            initContext(token, this@LiveFragmentHolder)
            initPlayer(mViewBind.videoContainer,null)
            joinChannelEx(token)

            subscribeAll(true)

            updateRemoteView(anchor?.uid?.toInt() ?: 0)
            updateRemoteViewRender()
        }
    }

    private fun joinUnion(token: AgoraChannelToken) {
        AgoraAgentDelegate.run {
            initAgoraAgent(AgoraAgentType.AGORA_UNION)
            initContext(token, this@LiveFragmentHolder)
            initPlayer(mViewBind.videoContainer,null)
            joinChannelEx(token)

            subscribeAll(true)

            updateRemoteView(anchor?.uid?.toInt() ?: 0)
        }
    }

    /**
     * Takes the opposite of subscribe as the mute flag, so true unmutes. A live room mutes audio
     * and video separately; a union room mutes all streams for the same uid at once.
     */
    private fun subscribeAll(subscribe: Boolean) {
        if (anchor?.type != 2) {
            AgoraAgentDelegate.muteRemoteAudioStreamEx(anchor?.uid ?: 0L, !subscribe)
            AgoraAgentDelegate.muteRemoteVideoStreamEx(anchor?.uid ?: 0L, !subscribe)
        } else {
            AgoraAgentDelegate.muteRemoteAllStreamEx(anchor?.uid ?: 0L, !subscribe)
        }
    }

    /**
     * Passes everything the previewItem extension needs through view tags on clVideoPreview: the
     * uid list (uid mapped to 1), the video container and moduleId.
     */
    private fun preview(token: AgoraChannelToken) {
        val uids: ArrayList<HashMap<Long, Int>> = ArrayList()
        val uidType = HashMap<Long, Int>()
        uidType[anchor?.uid ?: 0L] = 1
        uids.add(uidType)
        mViewBind.clVideoPreview.setTag(R.id.view_tag_all_uid_to_render, uids)
        mViewBind.clVideoPreview.setTag(R.id.view_tag_video_container, mViewBind.videoContainer)
        mViewBind.clVideoPreview.setTag(R.id.view_tag_module_id, moduleId)
        // The channel name uses the token's channel when it is non-empty. Otherwise a union room
        // gets "ULIVE" plus lid, so lid 55 gives "ULIVE55", and a live room gets the raw uid as a
        // Long, not a String.
        if (!token.channel.isNullOrEmpty()) {
            mViewBind.clVideoPreview.setTag(R.id.view_tag_join_channel_name, token.channel)
        } else if (anchor?.type == 2) {
            mViewBind.clVideoPreview.setTag(
                R.id.view_tag_join_channel_name,
                "ULIVE${anchor?.lid ?: 0L}"
            )
        } else {
            mViewBind.clVideoPreview.setTag(
                R.id.view_tag_join_channel_name,
                anchor?.uid ?: 0L
            )
        }
        mViewBind.clVideoPreview.previewItem {
            subscribeAudio = true
        }
    }

    /**
     * The liveInfo request is made only after fetchAnchor emits. Its response is stored in
     * LiveLinkerManager only when liveInfo also succeeds, just before joining.
     */
    private fun requestLive() {
        ServiceFactory.create(AnchorService::class.java)
            .fetchAnchor(BaseParam(AnchorParam(anchor?.uid ?: 0L)))
            .observe(this) { response ->
                mViewModel.liveInfo(this.anchor?.lid ?: 0L).observe(this@LiveFragmentHolder) {
                    LogUtil.d(TAG, "liveInfo: $it")
                    if (it.isSucces() && it.data != null) {
                        LiveLinkerManager.getInstance().anchor = response.data
                        agoraChannelToken = it.data?.agoraChannelToken
                        // The token is stored first so that later changeVisible(true) calls can
                        // restart the preview with it.
                        joinAgoraChannel(it.data?.agoraChannelToken!!)
                    } else if (it.code == ResponseCode.F_NOT_FOUND) {
                        isLiving = false
                        mViewBind.tvStatus.text = getString(R.string.live_end1)
                        mViewBind.ivCover.isVisible = true
                        mViewBind.videoContainer.isInvisible = true
                        GlideLoader.loadLiveImage(
                            context,
                            anchor?.rectangleCoverUrl,
                            mViewBind.ivCover
                        )
                    } else {
                        toast(it.msg)
                    }

                }
            }
    }

    /**
     * The union counterpart of requestLive. Its success path stores the token and shows the
     * preview the same way, and any failure only shows a toast.
     */
    private fun requestUnion() {
        unionVM.unionInfo(anchor?.lid ?: 0L).observe(this@LiveFragmentHolder) {
            LogUtil.d(TAG, "unionInfo: $it")
            if (it.isSucces() && it.data != null) {
                agoraChannelToken = it.data?.token
                joinAgoraChannel(it.data?.token!!)
            } else {
                toast(it.msg)
            }

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The guard matters because registering the same subscriber twice throws in EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        if (anchor?.type != 2) {
            requestLive()
        } else {
            requestUnion()
        }

        // Relies on onCreate having read the anchor argument; a missing anchor throws here.
        mViewBind.m = anchor!!
        mViewBind.tvName.text = "@${anchor!!.name}"
        // Feed pages sit the bottom guideline 25dp from the end, and other pages use 45dp.
        mViewBind.bottomLine.setGuidelineEnd(getDp(if (fromFeed) 25 else 45))
        // pag资源包
        mViewBind.pagView?.run {
            val path = "pag/dynamic_live_bg.pag"
            if (path.isEmpty()) return@run
            this@LiveFragmentHolder.context?.let {
                // Tries the app assets first, then the same string as a file path; if both fail,
                // no background plays.
                var file: PAGFile? = PAGFile.Load(it.assets, path)
                if (file == null) {
                    file = PAGFile.Load(path)
                }
                if (file == null) {
                    LogUtil.d("PAG", "pag load error: file = $file, assetPath = $path")
                    return@run
                }
                val pagComposition = PAGComposition.Make(file.width(), file.height())
                file.setTimeStretchMode(0)
                pagComposition.addLayer(file)
                composition = pagComposition
                // PAGView treats a repeat count of 0 as loop forever.
                repeatCount = 0
                addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationUpdate(pagView: PAGView?) {
                    }

                    override fun onAnimationRepeat(pagView: PAGView?) {
                    }

                    override fun onAnimationEnd(pagView: PAGView?) {
                        pagView?.repeatCount()?.let {
                        }
                    }

                    override fun onAnimationCancel(pagView: PAGView?) {
                    }

                    override fun onAnimationStart(pagView: PAGView?) {
                    }

                })
                play()
            }

        }

        mViewBind.clParent.b {
            goRoom(anchor)
        }

        // The page always starts on the cover, with the video hidden until changeVisible shows it.
        mViewBind.ivCover.isVisible = true
        mViewBind.videoContainer.isInvisible = true
        GlideLoader.loadLiveImage(context, anchor?.rectangleCoverUrl, mViewBind.ivCover)
    }


    /**
     * Skipped while a mini window is showing or the view is gone. Over 20 seconds the status shows
     * the remaining seconds when it is positive, and at the end goRoom opens the room.
     */
    private fun startEnterAnimation() {
        if (!isMiniShowing() && view != null) {
            mViewBind.borderProgress.startAnimation(20 * 1000L, onTick = {
                if (view == null) {
                    return@startAnimation
                }
                mViewBind.tvStatus.text = if (it > 0) "正在直播中($it" + "s)" else "正在直播中"
            }) {
                goRoom(anchor)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        anchor = arguments?.getParcelable("anchor")
    }


    override fun onResume() {
        super.onResume()
        LogUtil.d(TAG, "changeVisible->onResume isFirst:$isFirst, isVisible:${isVisible}")
        // 可见时才刷新
        if (isFirst && isVisible) {
            isFirst = false
            changeVisible(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Every pause hides the preview, even when the page is still selected.
        changeVisible(false)
    }

    override fun onStop() {
        super.onStop()
        LogUtil.d(TAG, "onStop")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.d(TAG, "onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d(TAG, "onDestroy")
        // The preview is keyed by moduleId, so it must be removed before the fragment goes, or it
        // would outlive the page.
        hideItemPreview(moduleId)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDetach() {
        super.onDetach()
        LogUtil.d(TAG, "onDetach")
    }

    override fun onUserOffline(uid: String?, reason: Int) {
    }

    override fun onJoinChannelSuccess(uid: Int) {
    }

    override fun onRemoteVideoRenderStart(uid: Int) {
    }

    override fun onRealFirstFrameRender(videoUrl: String?) {
    }

    override fun onVideoRenderStart(videoUrl: String?, uid: Long, videoWidth: Int, videoHeight: Int) {
        LogUtil.d(TAG, "onVideoRenderStart videoWidth = $videoWidth, videoHeight = $videoHeight")
        resetVideoSize(videoWidth, videoHeight)
    }

    override fun onMultiRemoteVideoSizeChanged(uid: Int, rotation: Int) {
    }

    override fun onRemoteVideoSizeChanged(width: Int, height: Int) {
        LogUtil.d(
            TAG,
            "onRemoteVideoSizeChanged videoWidth = $width, videoHeight = $height"
        )
        resetVideoSize(width, height)
    }

    /**
     * Posted so the new layout params are applied on the view's own queue after any pending
     * layout. When either size is 0, the container keeps plain WRAP_CONTENT params with no
     * constraints.
     */
    private fun resetVideoSize(videoWidth: Int, videoHeight: Int) {
        mViewBind.videoContainer.post {
            mViewBind.videoContainer.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                val screenWidth = ScreenUtils.getScreenWidth()
                val screenHeight = ScreenUtils.getScreenHeight()
                if (videoWidth != 0 && videoHeight != 0) {
                    LogUtil.d(
                        TAG,
                        "resetVideoSize videoWidth = $videoWidth, videoHeight = $videoHeight"
                    )
                    //宽>高
                    if (videoWidth > videoHeight) {
                        // Landscape video keeps its aspect ratio at full screen width. For
                        // example, 1280x720 with screenWidth 1080 gives 720*1080/1280, which
                        // integer division makes 607. That value is both the height and the top
                        // margin, and the bottom is pinned to return_home_ref_gl.
                        val size = videoHeight * screenWidth / videoWidth
                        width = screenWidth
                        height = size
                        topMargin = size
                        bottomToBottom = R.id.return_home_ref_gl
                    } else {
                        // Portrait or square video fills the screen, pinned to the parent top and
                        // bottom.
                        width = screenWidth
                        height = screenHeight
                        topMargin = 0
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                }
            }
        }
    }

    override fun onInvisibleToUser() {
        LogUtil.d(TAG, "changeVisible->onInvisibleToUser")
        changeVisible(false)
        super.onInvisibleToUser()
    }

    override fun onVisibleToUser() {
        LogUtil.d(TAG, "changeVisible->onVisibleToUser")
        changeVisible(true)

        super.onVisibleToUser()
    }

    /**
     * Drag states are ignored and settling only logs. On any other state, such as idle, the page
     * shows only if its position is the one reported: at positionInVP 3, position 3 shows and 4
     * hides.
     */
    @Subscribe
    fun onPageScroll(event: CommonEvent<ViewPager2Fragment.ScrollChangeData>) {
        if (event.type == EventType.DynamicViewPagerScrollState) {
            // 拖动状态不刷新
            if (event.data?.state != ViewPager2.SCROLL_STATE_DRAGGING) {
                if (event.data?.state == ViewPager2.SCROLL_STATE_SETTLING) {
                    LogUtil.d("VideoFragment", "onPageScrollStateChanged videoContainer.isVisible = false ")
                } else {
                    changeVisible(positionInVP == event.data?.position)
                }
            }
        }
    }

    /**
     * Events for other positions are ignored, and a null visible flag hides the page.
     */
    @Subscribe
    fun onVisibleChange(event: CommonEvent<ViewPager2Fragment.VisibleChangeData>) {
        if (event.type == EventType.DynamicViewPagerVisibleState) {
            if (positionInVP == event.data?.position) {
                LogUtil.d(TAG, "changeVisible->onVisibleChange-> positionInVP:$positionInVP, event.data?.position:${event.data?.position}")
                changeVisible(event.data?.visible ?: false)
            }
        }
    }

    @Subscribe
    fun onPauseWithPageSelect(event: CommonEvent<Boolean>) {
        if (event.type == EventType.DynamicLivePauseWithPageSelect) {
            // A null payload is stored as false.
            pauseWithPageSelect = event.data ?: false
        }
    }
}
