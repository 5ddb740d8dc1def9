/*
 * Shows a paged banner for heartbeat matching entertainment. It loads entries through
 * BelovedVoiceVM.index and turns either match cards (bannerType 0) or anchor entries (bannerType
 * 1) into HeartbeatBannerInfo items for BelovedEntertainBannerAdapter. The parent container is
 * shown only when the list is non-empty and the server switch is on. When a swipe settles,
 * playControl clears the play flags on every item and marks the current page as selected and
 * playing. Nothing loads until refreshData is called, and the selectGender it returns is later
 * passed on when a match card is clicked.
 */
package os.imlive.main.ui.voice1v1.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.to.aboomy.pager2banner.ScaleInTransformer
import org.greenrobot.eventbus.EventBus
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.model.BelovedBannerRemoveEvent
import os.imlive.main.data.model.HeartbeatBannerInfo
import os.imlive.main.data.model.ModuleAnchorInfo
import os.imlive.main.kt.entryRoomModule
import os.imlive.main.kt.getDp2px
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.ui.dynamic.widget.player.releaseAllVideos
import os.imlive.main.ui.live.manager.VoiceController
import os.imlive.main.ui.live.widget.banner.BannerView
import os.imlive.main.ui.live.widget.dynamiccover.DynamicCoverController
import os.imlive.main.ui.live.widget.dynamiccover.OnVisibilityChangeListener
import os.imlive.main.ui.voice1v1.activity.BelovedMatchingActivity
import os.imlive.main.ui.voice1v1.adapter.BelovedEntertainBannerAdapter
import os.imlive.main.util.AudioPlayer
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.BelovedVoiceVM

/*
 * 心动匹配 娱乐
 *
 */
class BelovedEntertainBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OnVisibilityChangeListener {

    /**
     * This is resolved on first access, which happens in init right after the layout is inflated,
     * so the lookup finds the inflated view.
     */
    private val pager2BannerView: BannerView by lazy {
        findViewById(R.id.pager2BannerView)
    }
    /**
     * The ViewModel is scoped to the hosting activity, so the cast requires the context to be an
     * AppCompatActivity; otherwise the first request or anchor click throws ClassCastException.
     */
    private val belovedVoiceVM by lazy {
        ViewModelProvider(context as AppCompatActivity).get(
            BelovedVoiceVM::class.java
        )
    }

    var pageType = 0

    fun setOnBelovedBannerListener(listener: OnBelovedBannerListener) {
        this.listener = listener
    }

    /**
     * When no listener is set, the visibility and voice callbacks are silently skipped.
     */
    var listener: OnBelovedBannerListener? = null


    interface OnBelovedBannerListener {
        /**
         * 是否显示banner
         */
        fun isVisibleView(visible: Boolean)

        /**
         * 点击语音
         */
        fun onPlayVoice()
    }

    /**
     * A match card (type 0) opens the matching screen with its cardId and the last selectGender
     * from the server. An anchor (type 1) first checks whether the anchor is live. Any other
     * bannerType does nothing.
     */
    private val belovedEntertainBannerAdapter by lazy {
        BelovedEntertainBannerAdapter(
            context,
            object : BelovedEntertainBannerAdapter.EntertainBannerItemClick {
                override fun onClick(item: HeartbeatBannerInfo) {
                    if (item.bannerType == 0) {
                        MobAgent.pushBelovedMatchMain(context)
                        BelovedMatchingActivity.start(
                            context,
                            item.cardId,
                            selectGender
                        )
                    } else if (item.bannerType == 1) {
                        MobAgent.pushBelovedWomanMain(context)
                        heartbeatAnchorClick(item)
                    }
                }

                // An analytics event is recorded only for known types, but the listener is
                // notified for every voice click.
                override fun onVoiceClick(item: HeartbeatBannerInfo) {
                    if (item.bannerType == 0) {
                        MobAgent.pushHomeVoiceMakefriendsHeartbeatMatchingEntrance(context)
                    } else if (item.bannerType == 1) {
                        MobAgent.pushHomeVoiceMakefriendsBeautyEntrance(context)
                    }
                    listener?.onPlayVoice()
                }
            })
    }
    /**
     * Stays 2 until a successful index response overwrites it in requestData.
     */
    private var selectGender = 2

    init {
        View.inflate(context, R.layout.voice_belovedvoice_entertain_banner_view, this)
        visibility = View.VISIBLE
        pager2BannerView.setAutoPlay(false)
        // The page margin is 22.22% of the screen width, truncated: a 1080 px screen gives 1080 ×
        // 0.2222 = 239.976, which becomes 239. The second argument is 12 dp converted to px.
        val pageMargin = (DensityUtil.getScreenWidth() * 0.2222f).toInt()
        val dp2px = 12f.getDp2px().toInt()
        pager2BannerView.setPageMargin(pageMargin, dp2px)
        pager2BannerView.addPageTransformer(ScaleInTransformer())
        pager2BannerView.setAdapter(belovedEntertainBannerAdapter)
        // Autoplay is off, so pages change only by swiping or by setCurrentItem.
        pager2BannerView.viewPager2.isUserInputEnabled = true
        pager2BannerView.setOuterPageChangeListener(object :
            ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Playback moves only once scrolling has settled, so pages passed during a fling
                // never start audio or video.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    LogUtil.logErrorTagged(
                        "DynamicCoverController",
                        "currentPager = ${pager2BannerView.currentPager}"
                    )
                    playControl(true, pager2BannerView.currentPager)
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                LogUtil.logErrorTagged(
                    "DynamicCoverController",
                    "BannerView onPageSelected position = $position, currentPager = ${pager2BannerView.currentPager}," +
                            " tempPosition = ${pager2BannerView.tempPosition}"
                )
                // Keeps the adapter's temp position in step with the banner's after each
                // selection.
                belovedEntertainBannerAdapter.tempPosition = pager2BannerView.tempPosition
            }
        })

        // ViewPager2 hosts its pages in an internal RecyclerView at child index 0; that list is
        // handed to DynamicCoverController.
        val childAt = pager2BannerView.viewPager2.getChildAt(0) as RecyclerView
        DynamicCoverController(null).bind(childAt)
    }

    /**
     * 判断是否在线
     */
    private fun heartbeatAnchorClick(item: HeartbeatBannerInfo) {
        // The live check is asynchronous. A live anchor enters the room through a ModuleAnchorInfo
        // built from the item; otherwise the anchor's user page opens. The safe cast passes null
        // when the context is not a FragmentActivity.
        belovedVoiceVM.isAnchorLiving(
            item.module,
            item.unModuleId,
            item.anchorUuid
        ) {
            if (it) {
                //在线
                val itemInfo = ModuleAnchorInfo(
                    module = item.module,
                    unModuleId = item.unModuleId,
                    anchorUuid = item.anchorUuid
                )
                entryRoomModule(context, itemInfo)
            } else {
                //不在线
                (context as? FragmentActivity).jumpUserInfoActivity(
                    item.anchorUuid,
                    item.isHideUser
                )
            }
        }

    }

    /**
     * 请求banner数据
     */
    private fun requestData(
        gender: Int
    ) {
        // Match cards take precedence: anchor entries are converted only when the card list is
        // null or empty. A failed call or null data leads to an empty list and a hidden banner.
        belovedVoiceVM.index(
            gender, 100, 0
        ) {
            val data = it.data
            val list = mutableListOf<HeartbeatBannerInfo>()
            if (it.succeed() && data != null) {
                if (!data.heartbeatMatchCardInfos.isNullOrEmpty()) {
                    data.heartbeatMatchCardInfos?.forEach { it ->
                        with(it) {
                            list.add(
                                HeartbeatBannerInfo(
                                    bannerType = 0,
                                    cardCover = cardCover,
                                    cardId = cardId,
                                    toneId = toneId,
                                    toneName = toneName,
                                    voiceDuration = voiceDuration,
                                    voiceUrl = voiceUrl,
                                    dynamicCover = dynamicCover
                                )
                            )
                        }
                    }
                } else if (!data.heartbeatIndexAnchorInfos.isNullOrEmpty()) {
                    data.heartbeatIndexAnchorInfos?.forEach { it ->
                        with(it) {
                            list.add(
                                HeartbeatBannerInfo(
                                    bannerType = 1,
                                    anchorCover = anchorCover,
                                    anchorUuid = anchorUuid,
                                    module = module,
                                    unModuleId = unModuleId,
                                    unModuleName = unModuleName,
                                    voiceDuration = voiceDuration,
                                    voiceUrl = voiceUrl,
                                    dynamicCover = dynamicCover,
                                    lock = lock
                                )
                            )
                        }
                    }
                }
                // setCurrentItem is posted, so it runs after updateUI has synchronously installed
                // the new list in the adapter.
                selectGender = data.selectGender
                belovedEntertainBannerAdapter.position = 0
                pager2BannerView.post {
                    pager2BannerView.setCurrentItem(0, false)
                }
                updateUI(list, data.showModuleSwitch)
            } else {
                updateUI(list, false)
            }
        }
    }

    private fun updateUI(
        list: MutableList<HeartbeatBannerInfo>,
        showModuleSwitch: Boolean
    ) {
        // Any audio left over from the previous list is stopped before the new data is shown.
        resetNeedPlayAudio()
        AudioPlayer.getInstance().stopPlay()
        VoiceController.muteAllRoom(context, false)
        // Both conditions are required: three items with showModuleSwitch false still hide the
        // banner.
        val isVisibleView = if (list.isNullOrEmpty() || !showModuleSwitch) false else true
        (parent as? ViewGroup)?.visibility = if (isVisibleView) View.VISIBLE else View.GONE
        belovedEntertainBannerAdapter.setList(list)
        // The first page is pre-marked as the selected and playing item, matching the reset to
        // page 0.
        if (!list.isNullOrEmpty()) {
            pager2BannerView.setCurrentItem(0)
            list[0].isSelected = true
            list[0].isPlayVoice = true
            list[0].playVideo = 1
        }
        // BelovedBannerRemoveEvent is posted only when hiding, while the listener hears about both
        // outcomes.
        if (!isVisibleView) {
            EventBus.getDefault().post(BelovedBannerRemoveEvent())
        }
        listener?.isVisibleView(isVisibleView)
    }

    /**
     * Set from window visibility and reported through OnVisibilityChangeListener.
     */
    private var isCompletelyInvisible = false

    override fun isCompletelyInvisible(): Boolean {
        return isCompletelyInvisible
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        isCompletelyInvisible = visibility != View.VISIBLE
        LogUtil.logErrorTagged(
            "DynamicCoverController",
            "onWindowVisibilityChanged visibility = " + (visibility == View.VISIBLE)
        )
        super.onWindowVisibilityChanged(visibility)
    }

    /**
     * The parameter named pager2BannerView is a page index that shadows the property, so the view
     * itself is reached through this.pager2BannerView. The default is the banner's current page.
     */
    @JvmOverloads
    fun playControl(plays: Boolean, pager2BannerView: Int = this.pager2BannerView.currentPager) {
        val childAt = this.pager2BannerView.viewPager2.getChildAt(0) as RecyclerView
        childAt.layoutManager?.findViewByPosition(pager2BannerView)
        val count = childAt.adapter?.itemCount ?: 0
        val realSize = belovedEntertainBannerAdapter.data.size
        // With a single item the temp index is forced to 0; otherwise it is the banner's
        // tempPosition. It is only used in the log below.
        val tempIndex =
            if (realSize == 1) {
                0
            } else {
                this.pager2BannerView.tempPosition
            }
        val currentItem = this.pager2BannerView.viewPager2.currentItem
        Log.e(
            "DynamicCoverController",
            "Banner 心动语音 currentItem = $currentItem, count=$count, realSize = $realSize, " +
                    "currentPage = $pager2BannerView, tempPosition = $tempIndex"
        )
        // The adapter positions are updated before the plays branch, so a stop call also records
        // the page.
        belovedEntertainBannerAdapter.position = pager2BannerView
        belovedEntertainBannerAdapter.tempPosition = currentItem
        // Stopping halts audio, calls muteAllRoom with false, releases all videos and leaves the
        // item flags untouched.
        if (!plays) {
            AudioPlayer.getInstance().stopPlay()
            VoiceController.muteAllRoom(context, false)
            releaseAllVideos()
            return
        }
        val data = belovedEntertainBannerAdapter.data
        // Skips out-of-range indexes, for example when the page index exceeds the loaded data
        // after a list change.
        if (data.size > pager2BannerView) {
            // Every item is cleared first, so at most one item carries play flags afterwards.
            data.forEach {
                it.isPlayVoice = false
                it.isSelected = false
                it.playVideo = 0
            }
            // The previous page wraps around: page 0 of 5 items gives prePager 4, and page 3 gives
            // 2. The whole range is refreshed with that item as the payload.
            val prePager = if (pager2BannerView - 1 < 0) data.size - 1 else pager2BannerView - 1
            belovedEntertainBannerAdapter.notifyItemRangeChanged(
                0,
                count,
                data[prePager]
            )

            val plus = pager2BannerView + 1
            if (plays) {
                // The chosen item is always unpaused here, because this point is reached only when
                // plays is true.
                data[pager2BannerView].isPlayPause = false
            }
            data[pager2BannerView].isPlayVoice = plays
            data[pager2BannerView].isSelected = plays
            data[pager2BannerView].playVideo = 1
            Log.e(
                "DynamicCoverController",
                "Banner pager = $pager2BannerView, prePager=$prePager, nextPager = $plus"
            )
            // This notify is posted so it lands after the range refresh above has been processed.
            this.pager2BannerView.post {
                belovedEntertainBannerAdapter.notifyItemChanged(pager2BannerView, data[pager2BannerView])
            }
        }
    }

    /**
     * The public entry point that loads the banner, requesting gender 1 unless another value is
     * given.
     */
    fun refreshData(gender: Int = 1) {
        requestData(gender)
    }

    /**
     * Called from every updateUI, so a freshly loaded list starts with the adapter's
     * need-play-audio flag off.
     */
    fun resetNeedPlayAudio() {
        belovedEntertainBannerAdapter.needPlayAudio = false
    }
}
