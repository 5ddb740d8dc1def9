/*
 * Shows a vertical, paged feed of video moments and live anchors in a ViewPager2, backed by the
 * shared dataList that the adapter renders. The feed starts from a moment passed in the intent, or
 * one fetched by id. The view model's momentResp pages are then appended, with hot anchors spliced
 * in at regular slots. lastId, loadMore, startIndex and anchorIndex carry paging state from one
 * response to the next. Page callbacks release stale video, request the next page, log views and
 * broadcast pause and scroll events over EventBus, and a one-time guide animation overlays the
 * first launch.
 */
package os.imlive.main.ui.dynamic.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.shuyu.gsyvideoplayer.GSYVideoManager
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.model.Anchor
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.repository.KV
import os.imlive.main.databinding.ActivityViewPager2Binding
import os.imlive.main.kt.activityValid
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.loge
import os.imlive.main.kt.sizeIn
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.ui.dynamic.adapter.DynamicVideoAdapter
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.fragment.ViewPager2Fragment
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.live.dialog.share.showVideoShareDialog
import os.imlive.main.ui.show.fragment.BaseLiveFragment
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.StatusBarUtil

class ViewPager2Activity: BaseActivity1<DynamicVM, ActivityViewPager2Binding>(){

    companion object {

        const val TAG = "ViewPager2Activity"
        const val KEY_MOMENT = "moment"
        const val KEY_MOMENT_ID = "momentId"
        const val KEY_UUID = "uuid"
        const val KEY_LAST_ID = "lastId"
        const val KEY_LOAD_MORE = "loadMore"
        const val KEY_POSITION = "position" // 定位item的位置
        const val KEY_ONLY_SHOW_FOCUS = "onlyShowFocus"
        const val KEY_SHOW_KEYBOARD_FIRST = "showKeyboardFirst"
    }

    private var moment: Moment? = null
    /**
     * Next index into BaseLiveFragment.mHotAnchorData to insert; it only grows, so each hot anchor
     * is spliced in at most once during the activity's life.
     */
    var anchorIndex = 0

    private fun playPosition(index: Int) {
    }

    var viewPagerAdapter: DynamicVideoAdapter? = null

    /**
     * getLongExtra yields 0L when the extra is absent, so 0 stands for no id and the later checks
     * require a value above 0.
     */
    private val momentId: Long? by lazy { intent.getLongExtra(KEY_MOMENT_ID, 0L) }
    private val uuid: Long? by lazy { intent.getLongExtra(KEY_UUID, 0L) }
    private val position: Int by lazy { intent?.getIntExtra(KEY_POSITION, 0) ?: 0 }
    private val onlyShowFocus:Boolean by lazy { intent?.getBooleanExtra(KEY_ONLY_SHOW_FOCUS, false)?: false }
    /**
     * Paging cursor sent with each fetch; seeded in initView from the moment or momentId, then
     * replaced by every response's lastId.
     */
    private var lastId: Long = 0
    private val showKeyboardFirst:Boolean by lazy { intent?.getBooleanExtra(KEY_SHOW_KEYBOARD_FIRST, false)?: false }

    /**
     * Turns false once a response carries no moments, after which resolveData does nothing until
     * refresh sets it back to true.
     */
    private var loadMore = true
    var isRefresh: Boolean = false

    /**
     * dataList index of the next anchor slot, kept across pages so spacing continues. Example:
     * seed plus 5 moments gives size 6, so an anchor goes in at 3 and this becomes 7. The next 5
     * moments make size 12, so anchors go in at 7 and 11, and this ends at 15.
     */
    var startIndex = 3

    /**
     * 检查新数据
     */
    private fun fetchNewData(position: Int) {
        // The next page is requested only when the very last item is selected, not ahead of time.
        if (position == dataList.size - 1) {
            resolveData()
        }
    }

    private fun initGuide() {
        // The flag is set before the overlay is shown, so the guide appears on first launch only,
        // even if the screen is left early.
        if (!KV.getBoolean("DynamicVideoFirstGuide")) {
            KV.setBoolean("DynamicVideoFirstGuide", true)
            mViewBind.flGuide.visibility = View.VISIBLE
            // Load the guide animation from assets, falling back to a file path
            val guidePagPath = "pag/dynamic_video_guide.pag"
            val pagViewGuide: PAGView? = mViewBind.pagViewGuide
            if (guidePagPath.isNotEmpty() && pagViewGuide != null) {
                // The asset copy is tried first; loading the same string as a file path is the
                // fallback.
                var file = PAGFile.Load(assets, guidePagPath)
                if (file == null) {
                    file = PAGFile.Load(guidePagPath)
                }
                if (file == null) {
                    LogUtil.i("PAG", "pag load error: file = $file, assetPath = $guidePagPath")
                } else {
                    // The composition takes the file's own size, so the animation is laid out
                    // unscaled inside it.
                    val composition = PAGComposition.Make(file.width(), file.height())
                    file.setTimeStretchMode(0)
                    composition.addLayer(file)
                    pagViewGuide.setComposition(composition)
                    // In libpag a repeat count of 0 loops the animation until the view is hidden.
                    pagViewGuide.setRepeatCount(0)
                    pagViewGuide.addListener(object : PAGView.PAGViewListener {
                        override fun onAnimationEnd(view: PAGView?) {
                            view?.repeatCount()
                        }

                        override fun onAnimationCancel(view: PAGView?) {
                        }

                        override fun onAnimationRepeat(view: PAGView?) {
                        }

                        override fun onAnimationStart(view: PAGView?) {
                        }

                        override fun onAnimationUpdate(view: PAGView?) {
                        }
                    })
                    pagViewGuide.play()
                }
            }
            // The overlay is hidden when this countdown of 5 finishes, whatever the animation
            // state; swiping past the first page also hides it sooner.
            5.countDownCoroutines(this@ViewPager2Activity, onFinish = {
                mViewBind.flGuide.visibility = View.GONE
            })
        }
    }

    /**
     * 需要显示的数据列表
     */
    var dataList: MutableList<DynamicVideoAdapter.IChangeableModel> = arrayListOf()

    /**
     * Logs every item of the list with its type and index
     */
    private fun print() {
        // Only builds one joined debug string and logs it; dataList is not changed.
        dataList.mapIndexed { index, changeable ->
            when(changeable) {
                is Moment -> "动态: ${changeable.userInfo?.name}, index = $index"
                is Anchor -> "直播: ${changeable.userBase?.name}, index = $index"
                else -> "未知: ${changeable}, index = $index"
            }
        }.joinToString { it }.loge("视频列表类型")
    }

    /**
     * Resets the cursor and gate so the next fetch starts over; dataList itself is not cleared
     * here, and isRefresh is cleared again when momentResp delivers.
     */
    private fun refresh() {
        lastId = 0
        loadMore = true
        isRefresh = true
        resolveData()

    }

    private fun resolveData() {
        if (!loadMore) return
        // Results are not handled in this callback; they arrive through the momentResp observer
        // set up in initView.
        mViewModel.fetchMomentList(lastId, uuid, 3, onlyShowFocus, 0, 5) {
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A passed moment becomes item 0, and the adapter gets this same list instance, so later
        // additions show after notifyDataSetChanged.
        moment = intent.getParcelableExtra(KEY_MOMENT)
        moment?.let {
            dataList.add(it)
        }
        viewPagerAdapter = DynamicVideoAdapter(this, dataList, position, false, showKeyboardFirst)

        mViewBind.viewPager2.run {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            adapter = viewPagerAdapter
        }

        mViewBind.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                LogUtil.i("VideoFragment", "onPageSelected: position = $position, data = ${dataList[position]}")
                // Tracks the selected page's moment; anchor pages set it to null, so sharing and
                // the view log are skipped for them.
                moment = if (dataList[position] is Moment) dataList[position] as Moment else null
                if (position > 0) {
                    mViewBind.flGuide.visibility = View.GONE
                }

                // Sent on every selection so hosted pages can pause live playback before the new
                // page takes over.
                EventBus.getDefault().post(CommonEvent(
                    EventType.DynamicLivePauseWithPageSelect,
                    true
                ))
                super.onPageSelected(position)
                val playPosition = GSYVideoManager.instance().playPosition
                LogUtil.i("VideoFragment", "onPageSelected: playPosition = $playPosition")
                // Videos are released only when something is playing under the list tag and the
                // playing index differs from the newly selected page.
                if (playPosition >= 0) {
                    if (GSYVideoManager.instance().playTag == "RecyclerView2List"
                        && position != playPosition
                    ) {
                        GSYVideoManager.releaseAllVideos()
                        //如果滑动的不是正在播放的，直接销毁
                        this@ViewPager2Activity.playPosition(position)
                    }
                }
                fetchNewData(position)
                val momentId = (moment?.momentId?: 0L)
                // The view log is sent only for a real moment with a positive id.
                if (momentId > 0) {
                    mViewModel.momentVideoLog(momentId)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                LogUtil.i("VideoFragment", "onPageScrolled:\n position=${position},\n curr=${mViewBind.viewPager2.currentItem},\n positionOffset = ${positionOffset}," +
                        "\n positionOffsetPixels = ${positionOffsetPixels}")

                // Reports viewPager2.currentItem, not the callback's position, together with the
                // scroll offset, on every scroll frame.
                EventBus.getDefault().post(
                    CommonEvent(
                        EventType.DynamicViewPagerPageScrolled,
                        ViewPager2Fragment.PageScrolledData(mViewBind.viewPager2.currentItem, positionOffset)
                    )
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                LogUtil.i("VideoFragment", "onPageScrollStateChanged: state = $state")

                EventBus.getDefault().post(
                    CommonEvent(
                        EventType.DynamicViewPagerScrollState,
                        ViewPager2Fragment.ScrollChangeData(mViewBind.viewPager2.currentItem, state)
                    )
                )

            }
        })
        // The passed moment's id wins; otherwise the intent's momentId, which is 0 when absent.
        lastId = moment?.momentId?: momentId?: 0
        loadMore = intent.getBooleanExtra(KEY_LOAD_MORE, true)
        mViewModel.momentResp.observe(this) {
            isRefresh = false
            lastId = it.lastId
            val size = dataList.size
            LogUtil.i("视频列表类型", "dataList.size = $size, it.pageSize = ${it.pageSize}, it.moments.size = ${it.moments?.size}")
            // An empty or null page stops further paging.
            loadMore = (it.moments?.size ?: 0) != 0
            if (it.moments?.isNotEmpty() == true) {
                dataList.addAll(it.moments!!)

                try {
                    // 是否要将直播放进去
                    var i = startIndex
                    val dataListSize = dataList.size
                    // The bound is read again on each pass, so items inserted here lengthen the
                    // loop.
                    while (i < dataList.size) {

                        "i = $i, dataListSize = $dataListSize, anchorIndex = $anchorIndex, anchor size =${BaseLiveFragment.mHotAnchorData.size}".loge("视频列表类型")
                        // When sizeIn rejects anchorIndex, no anchor is added, yet i still
                        // advances, so that slot is skipped for good.
                        if (BaseLiveFragment.mHotAnchorData.sizeIn(anchorIndex)) {
                            val anchor = BaseLiveFragment.mHotAnchorData[anchorIndex++]
                            dataList.add(i, anchor)
                        }

                        i += 4
                        startIndex = i

                    }
                } catch (e: Throwable) {
                    e.message?.loge("视频列表类型")
                }
                print()
                // A full refresh is used because inserts land in the middle of the list, not only
                // at its end.
                viewPagerAdapter?.notifyDataSetChanged()
            }
        }
        mViewModel.momentDetail.observe(this) {
            moment = it
            // The fetched moment is appended as the first item, and resolveData then loads the
            // page after it using the lastId seeded from momentId.
            dataList.add(it!!)
            viewPagerAdapter?.notifyDataSetChanged()
            resolveData()
        }

        // The detail is fetched only when no moment was passed and a positive id was given; its
        // failure callback receives the message shown in the dialog.
        if (moment == null && momentId != null && momentId!! > 0) {
            mViewModel.fetchMomentDetail(momentId!!) { msg ->
                activityValid(this@ViewPager2Activity) {
                    val dialog = CommDialog(this@ViewPager2Activity)
                    dialog.showOneButtonDialog(msg,
                        getString(R.string.tips),
                        getString(R.string.confirm)) {
                        dialog.dismiss()
                        finish()
                    }
                    dialog.setCanceledOnTouchOutside(false)
                    // Together with the key listener, this leaves the confirm button as the only
                    // way to close the dialog, and it also finishes the activity.
                    dialog.setCancelable(false)
                    dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return@OnKeyListener true
                        }
                        false
                    })
                }
            }
        }

        mViewBind.ivBack.clickNoRepeat {
            finish()
        }

        mViewBind.ivShare.clickNoRepeat {
            // Shares whichever moment the last page selection set, and does nothing on an anchor
            // page.
            moment?.let { showVideoShareDialog(it) }
        }

        initGuide()

    }

    override fun onBackPressed() {
        // Back first leaves full-screen video; the activity closes only when no full-screen player
        // handled it.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases all video playback so nothing keeps playing after the screen is gone.
        GSYVideoManager.releaseAllVideos()
    }

    override fun setStatusBar(statusColor: Int, darkMode: Boolean) {
        // The color and dark-mode arguments are ignored; the immersive status bar is always
        // applied.
        StatusBarUtil.setImmersiveStatusBar(this, true)
    }

}
