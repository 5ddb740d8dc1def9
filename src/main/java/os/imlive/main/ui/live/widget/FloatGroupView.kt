/*
 * Shows a rotating banner of MobileControl items inside a floating window attached to the hosting
 * activity. Items arrive either as a full set from MiscViewModel's mobileControls LiveData through
 * request(), or one at a time through updateRichRatio. Both paths fill the shared list and end in
 * updateList, which sets visibility and then either shows the floating window or tears everything
 * down through destroy. The adapter builds a countdown view per item, and when a countdown ends it
 * calls back into release, which removes that item and runs updateList again. Youth mode, read
 * from preferences, always blocks showing.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.helper.FxScopeHelper
import com.petterp.floatingx.listener.control.IFxScopeControl
import com.youth.banner.Banner

import java.lang.ref.WeakReference

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import me.hgj.jetpackmvvm.network.BaseResponse

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import os.imlive.main.R
import os.imlive.main.data.model.MobileControl
import os.imlive.main.data.model.MobileControls
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.getDp
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.live.dialog.RoomModule
import os.imlive.main.ui.me.setting.activity.YouthModeChangeEvent
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.MiscViewModel

/**
 * The context must be an AppCompatActivity; otherwise activity is null, so request() returns early
 * and showFloatView never shows anything.
 */
class FloatGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var floatTag: String = ""
) : Banner<MobileControl, FloatGroupView.BannerAdapter>(context, attrs, defStyleAttr) {

    // 使用弱引用持有 Activity
    private val _activityRef = WeakReference(context as? AppCompatActivity)
    /**
     * Resolved from the weak reference on every access, so it turns null once the activity is
     * collected; every caller checks it before use.
     */
    private val activity: AppCompatActivity? get() = _activityRef.get()

    companion object {
        const val TAG = "FloatGroupView"
        // True only when end is strictly later than start. For example, end 1000 and start 400
        // give a diff of 600, which is valid; equal values give 0, which is treated as expired.
        fun timeLegal(end: Long, start: Long): Boolean {
            val diff = end - start
            val isValid = diff > 0
            Log.e(TAG, "timeLegal() -> end: $end, start: $start, diff: $diff, isLegal: $isValid")
            return isValid
        }
    }

    interface OnCountDownListener {
        fun onCountDown()
    }

    /**
     * Only logged here; inRoom is what picks position and gravity.
     */
    var roomType: RoomModule = RoomModule.LIVE
    /**
     * Read when the floating window is built, so changing it after showFloatView has no effect
     * until the window is created again.
     */
    var inRoom = false

    /**
     * The same instance is handed to BannerAdapter, so edits here and the adapter's data refer to
     * one list. After request() the rich-ratio item comes first, followed by the valid H5 items in
     * server order.
     */
    val list = mutableListOf<MobileControl>()
    private var iFxScopeControl: IFxScopeControl? = null
    /**
     * needVisible is what the caller asked for; dataVisible records whether the list had items at
     * the last updateList. Both must be true for the view to be visible.
     */
    private var needVisible = false
    private var dataVisible = false
    private var miscVM: MiscViewModel? = null
    /**
     * Kept so the previous observer can be removed before a new one is attached; without this,
     * each request() would stack another callback.
     */
    private var mobileControlsObserver: Observer<BaseResponse<MobileControls>>? = null

    /** 浮窗偏移位置：房间内外纵向偏移不同 */
    private fun determineLocation(): Pair<Float, Float> {
        // In a room the offsets are (10dp, -100dp); outside a room they are (10dp, -200dp). Both
        // are fed into the builder chain in showFloatView.
        val location = if (inRoom) {
            10.getDp()
                .toFloat() to (-100).getDp().toFloat()
        } else {
            10.getDp()
                .toFloat() to (-200).getDp().toFloat()
        }
        Log.e(TAG, "determineLocation() -> inRoom: $inRoom, roomType: $roomType, location: $location")
        return location
    }

    /**
     * Scoped to the activity, so the same MiscViewModel instance is shared with other users of
     * that activity. It returns null when the activity is gone, and destroy resets it so the next
     * call fetches it again.
     */
    private fun getMiscVM(): MiscViewModel? {
        if (miscVM == null) {
            activity?.let { miscVM = ViewModelProvider(it).get(MiscViewModel::class.java) }
        }
        return miscVM
    }

    /**
     * Created lazily on first use in init. Clicks are routed only while the activity is alive and
     * the URL is not blank.
     */
    private val bannerAdapter by lazy {
        BannerAdapter(activity, list, this) { jumpUrl ->
            val act = activity
            if (act != null && !jumpUrl.isNullOrBlank() && !act.isFinishing && !act.isDestroyed) {
                PageRouter.jump(act, jumpUrl)
            }
        }
    }

    /**
     * The isRegistered guard prevents a double-registration error if the view's constructor is run
     * again for the same instance.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            Log.e(TAG, "register -> true")
            EventBus.getDefault().register(this)
        }
        setAdapter(bannerAdapter)
    }

    /**
     * Removes the first item whose type matches, with a null type treated as "RICH_RATIO". Any
     * exception is caught and logged, so a failed removal leaves the list as it was.
     */
    private fun release(currentItem: MobileControl) {
        Log.e(TAG, "release() -> currentItem type: ${currentItem.type}, list size before: ${list.size}")
        try {
            val index = findTargetIndex(currentItem.type ?: "RICH_RATIO")
            Log.e(TAG, "release() -> found index: $index")
            if (index >= 0) {
                val removedItem = list.removeAt(index)
                Log.e(TAG, "release() -> removed item: ${removedItem.type}, list size after: ${list.size}")
                updateList()
            } else {
                Log.e(TAG, "release() -> index < 0, skip removal")
            }
        } catch (e: Exception) {
            Log.e(TAG, "release() -> exception: ${e.message}")
            e.printStackTrace()
        }
    }

    private fun updateList() {
        Log.e(TAG, "updateList() -> list size: ${list.size}, needVisible: $needVisible, dataVisible(before): $dataVisible")
        // For example, two items with needVisible false give a hidden view, but dataVisible is
        // still true, so the floating window is still prepared below.
        val shouldVisible = list.isNotEmpty() && needVisible
        Log.e(TAG, "updateList() -> shouldShow: $shouldVisible (list.isNotEmpty: ${list.isNotEmpty()}, needVisible: $needVisible)")
        isVisible = shouldVisible
        dataVisible = list.isNotEmpty()
        Log.e(TAG, "updateList() -> isVisible: $isVisible, dataVisible(after): $dataVisible")
        bannerAdapter.setDatas(list)
        Log.e(TAG, "updateList() -> adapter set, dataVisible: $dataVisible, will ${if (dataVisible) "showFloatView" else "destroy"}")
        // An empty list goes to destroy, which also removes the LiveData observer and unregisters
        // from EventBus; further server data arrives only after request() is called again.
        if (dataVisible) {
            showFloatView()
        } else {
            destroy()
        }
    }

    private fun showFloatView() {
        Log.e(TAG, "showFloatView() -> start, inRoom: $inRoom, roomType: $roomType")
        val act = activity
        // A finishing or destroyed activity cannot host the floating window, so nothing is built.
        if (act == null || act.isFinishing || act.isDestroyed) return
        val isYouth = UserInfoSharedPreferences.getAppInfoBoolean(null, UserInfoSharedPreferences.IS_YOUTH, false)
        Log.e(TAG, "showFloatView() -> isYouthMode: $isYouth, isNotYouth: ${!isYouth}")
        if (isYouth) {
            // 若是开启了青少年模式，就直接返回不需要显示
            Log.e(TAG, "showFloatView() -> youth mode is on, skip showing")
            return
        }
        // Skips rebuilding while a control exists; a hidden one is shown again, so repeated calls
        // from updateList and setNeedVisible do not create a second window.
        val isShow = iFxScopeControl?.a() == true
        Log.e(TAG, "showFloatView() -> iFxScopeControl: $iFxScopeControl, isShow: $isShow")
        if (isShow) {
            Log.e(TAG, "showFloatView() -> already showing, skip")
            return
        }
        iFxScopeControl?.let {
            it.show()
            return
        }
        // 在 Activity 中
        val location = determineLocation()
        // In a room the window sits centered on the right; outside a room it sits at the bottom
        // right.
        val gravity = if (inRoom) FxGravity.RIGHT_OR_CENTER else FxGravity.RIGHT_OR_BOTTOM
        Log.e(TAG, "showFloatView() -> location: $location, gravity: $gravity")
        // The new control replaces any previous reference; it is cleared again only in destroy.
        iFxScopeControl = FxScopeHelper.J.a()
            .e(this)
            .d(gravity)
            .f(location.first, location.second)
            .c(false)
            .a().j(act)
        Log.e(TAG, "showFloatView() -> iFxScopeControl created, calling show()")
        iFxScopeControl?.show()
        Log.e(TAG, "showFloatView() -> show() called, isShow: ${iFxScopeControl?.a()}")
    }

    override fun destroy() {
        // Order matters: the floating window is cancelled and the adapter's child views are
        // destroyed before the list is cleared, so no countdown callback can run against a list
        // that is being emptied.
        super.destroy()
        val isShow = iFxScopeControl?.a()
        Log.e(TAG, "destroy() -> start, iFxScopeControl: $iFxScopeControl, isShow: $isShow")
        iFxScopeControl?.cancel()
        Log.e(TAG, "destroy() -> cancel() called")
        iFxScopeControl = null

        bannerAdapter.clear()
        val richRatio = bannerAdapter.richRatioFloatView
        val resource = bannerAdapter.resourceFloatView
        Log.e(TAG, "destroy() -> destroying richRatioFloatView: $richRatio, resourceFloatView: $resource")
        richRatio?.destroy()
        resource?.destroy()
        // 移除之前的观察者
        mobileControlsObserver?.let { observer ->
            getMiscVM()?.mobileControls?.removeObserver(observer)
        }
        mobileControlsObserver = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        miscVM = null

        list.clear()
        Log.e(TAG, "destroy() -> done")
    }

    /**
     * Only shows or hides a control that already exists; if none has been built, these calls do
     * nothing.
     */
    fun liveFull() {
        val isShow = iFxScopeControl?.a()
        Log.e(TAG, "liveFull() -> showing float, isShow before: $isShow")
        iFxScopeControl?.show()
        Log.e(TAG, "liveFull() -> show() called, isShow after: ${iFxScopeControl?.a()}")
    }

    fun liveMini() {
        val isShow = iFxScopeControl?.a()
        Log.e(TAG, "liveMini() -> hiding float, isShow before: $isShow")
        iFxScopeControl?.hide()
        Log.e(TAG, "liveMini() -> hide() called, isShow after: ${iFxScopeControl?.a()}")
    }

    /** 查找指定类型在列表中的位置，未找到返回 -1 */
    fun findTargetIndex(type: String): Int {
        // Compares with ==, so a null type only matches items whose type is also null; the
        // callers, however, always pass a non-null string.
        val index = list.indexOfFirst { it.type == type }
        val types = list.map { it.type }
        Log.e(TAG, "findTargetIndex() -> type: $type, found index: $index, list types: $types")
        return index
    }

    override fun onDetachedFromWindow() {
        Log.e(TAG, "register -> false")
        // The window may be detached without destroy having run, so this stops event delivery to a
        // view that is off screen.
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /** 请求数据接口 */
    fun request() {
        Log.e(TAG, "request")
        // With no ViewModel or activity, nothing is observed and the list stays unchanged.
        val vm = getMiscVM() ?: return
        val act = activity ?: return
        // LiveData delivers its latest value to a new observer right away, so attaching a fresh
        // observer also replays the last response.
        mobileControlsObserver?.let { observer ->
            vm.mobileControls.removeObserver(observer)
        }
        val observer = Observer<BaseResponse<MobileControls>> { result ->
            if (result.isSucces()) {
                val data = result.getResponseData()
                // The list is rebuilt from scratch. For example, an expired rich-ratio item plus
                // three H5 items with one expired gives a list of two.
                list.clear()
                // 富豪比例
                val richRatio = data.richRatio
                Log.e(TAG, "request() -> richRatio: $richRatio")
                if (richRatio != null) {
                    val timeValid = timeLegal(richRatio.expireTime, richRatio.currentTime)
                    Log.e(TAG, "request() -> richRatio timeLegal: $timeValid, expireTime: ${richRatio.expireTime}, currentTime: ${richRatio.currentTime}")
                    if (timeValid) {
                        list.add(richRatio)
                    }
                }

                // H5 列表
                val webMobileList = data.webMobileList
                if (webMobileList?.isNotEmpty() == true) {
                    Log.e(TAG, "request() -> webMobileList size: ${webMobileList.size}")
                    // This loop only logs each item; the filter below computes validity again to
                    // select the items.
                    webMobileList.forEachIndexed { index, mobileControl ->
                        val timeValid = timeLegal(mobileControl.expireTime, mobileControl.currentTime)
                        Log.e(TAG, "request() -> webMobileList[$index] type: ${mobileControl.type}, timeLegal: $timeValid, expireTime: ${mobileControl.expireTime}, currentTime: ${mobileControl.currentTime}")
                    }
                    val validItems = webMobileList.filter { mobileControl ->
                        timeLegal(mobileControl.expireTime, mobileControl.currentTime)
                    }
                    list.addAll(validItems)
                }
                Log.e(TAG, "request() -> final list size: ${list.size}, items: ${list.map { it.type }}")
                updateList()
            }
        }
        mobileControlsObserver = observer
        // Bound to the activity's lifecycle, so the observer stops receiving updates once the
        // activity is destroyed.
        vm.mobileControls.observe(act, observer)
    }

    /** 控制显隐 */
    fun setNeedVisible(needVisible: Boolean) {
        Log.e(TAG, "setNeedVisible() -> needVisible: $needVisible, current needVisible: ${this.needVisible}, dataVisible: $dataVisible")
        this.needVisible = needVisible
        // Showing requires data from an earlier updateList; with an empty list this only stores
        // the flag, and the next non-empty updateList applies it.
        if (needVisible) {
            Log.e(TAG, "setNeedVisible() -> need to show, checking dataVisible: $dataVisible")
            if (dataVisible) {
                Log.e(TAG, "setNeedVisible() -> dataVisible is true, setting isVisible=true and calling showFloatView()")
                isVisible = true
                showFloatView()
            } else {
                Log.e(TAG, "setNeedVisible() -> dataVisible is false, skip showing")
            }
        } else {
            Log.e(TAG, "setNeedVisible() -> need to hide, setting isVisible=false")
            // Hiding only changes this view's visibility; the floating window control is neither
            // cancelled nor hidden.
            isVisible = false
        }
    }

    /** 更新单项数据，portUpdate 为 1 时重新请求接口 */
    fun updateRichRatio(mobileControl: MobileControl) {
        Log.e(TAG, "updateRichRatio() -> mobileControl: $mobileControl")
        val type = mobileControl.type
        val portUpdate = mobileControl.portUpdate
        val expireTime = mobileControl.expireTime
        val currentTime = mobileControl.currentTime
        Log.e(TAG, "updateRichRatio() -> type: $type, portUpdate: $portUpdate, expireTime: $expireTime, currentTime: $currentTime")
        // Any value other than 1 is merged locally by type. For example, an unknown type is
        // appended without a time check; a known type with expireTime not after currentTime is
        // released; otherwise the item is replaced in place.
        if (mobileControl.portUpdate != 1) {
            val tempType = mobileControl.type ?: "RICH_RATIO"
            val index = findTargetIndex(tempType)
            Log.e(TAG, "updateRichRatio() -> portUpdate!=1, targetType: $tempType, found index: $index, list size: ${list.size}")
            if (index < 0) {
                Log.e(TAG, "updateRichRatio() -> index < 0, adding new item to list")
                list.add(mobileControl)
                Log.e(TAG, "updateRichRatio() -> list size after add: ${list.size}")
                updateList()
            } else {
                val timeValid = timeLegal(mobileControl.expireTime, mobileControl.currentTime)
                Log.e(TAG, "updateRichRatio() -> index >= 0, timeLegal: $timeValid")
                if (!timeValid) {
                    // 如果倒计时结束，移除
                    Log.e(TAG, "updateRichRatio() -> time expired, releasing item")
                    release(mobileControl)
                } else {
                    // 更新
                    Log.e(TAG, "updateRichRatio() -> updating item at index: $index")
                    // Replacing at the same index keeps the item's position in the banner, and
                    // only that item is redrawn.
                    list[index] = mobileControl
                    bannerAdapter.notifyItemChanged(index)
                    Log.e(TAG, "updateRichRatio() -> notifyItemChanged($index) called")
                }
            }
        } else {
            // 请求接口
            Log.e(TAG, "updateRichRatio() -> portUpdate==1, requesting new data from API")
            request()
        }
    }

    /**
     * Holds the activity and group view through weak references, so a bound item never keeps
     * either alive.
     */
    class BannerAdapter(
        val activity: FragmentActivity?,
        val list: MutableList<MobileControl>,
        val groupView: FloatGroupView?,
        val click: (jumpUrl: String?) -> Unit
    ) : BaseBannerAdapter<MobileControl, BaseViewHolder>(R.layout.item_banner_radiocontainer, list) {
        private val fragmentActivityRef = WeakReference(activity)
        private val groupViewRef = WeakReference(groupView)
        var richRatioFloatView: RichRatioFloatView? = null
        var resourceFloatView: ResourceFloatView? = null
        /**
         * The countdown listener is cleared so that a destroyed resource view cannot call back
         * into release.
         */
        fun clear() {
            richRatioFloatView?.destroy()
            richRatioFloatView = null
            resourceFloatView?.destroy()
            resourceFloatView?.setOnCountDown(null)
            resourceFloatView = null
        }
        /**
         * Destroys the view cached for this type, then asks the group view to drop the item. When
         * the group view is gone, the list keeps the item.
         */
        fun release(currentItem: MobileControl) {
            Log.e(TAG, "BannerAdapter.release() -> type: ${currentItem.type}")
            if (currentItem.type == "RICH_RATIO") {
                Log.e(TAG, "BannerAdapter.release() -> clearing richRatioFloatView")
                richRatioFloatView?.destroy()
                richRatioFloatView = null
            } else {
                Log.e(TAG, "BannerAdapter.release() -> clearing resourceFloatView")
                resourceFloatView?.destroy()
                resourceFloatView = null
            }
            groupViewRef.get()?.release(currentItem)
        }

        /** 更新浮窗数据 */
        fun updateRichRatio(index: Int, mobileControl: MobileControl) {
            Log.e(TAG, "BannerAdapter.updateRichRatio() -> index: $index, type: ${mobileControl.type}")
            if (mobileControl.type == "RICH_RATIO") {
                richRatioFloatView?.update(mobileControl)
            } else {
                resourceFloatView?.update(mobileControl)
            }
        }

        /**
         * Returns early if the activity is dead or the layout has no container. Otherwise it
         * clears the container first so reused holders don't stack views. "RICH_RATIO" items get a
         * RichRatioFloatView; every other type gets a clickable ResourceFloatView. When an item's
         * countdown ends, it is released.
         */
        override fun onBindView(holder: BaseViewHolder, item: MobileControl, position: Int, pagerSize: Int) {
            Log.e(TAG, "BannerAdapter.convert() -> item type: ${item.type}, position: ${holder.adapterPosition}")
            val fragmentActivity = fragmentActivityRef.get()
            if (fragmentActivity == null || fragmentActivity.isFinishing || fragmentActivity.isDestroyed) return
            val container = holder.getViewOrNull<LinearLayout>(R.id.container) ?: run {
                Log.e(TAG, "BannerAdapter.convert() -> container is null, return")
                return
            }
            for (i in 0 until container.childCount) {
                when (val child = container.getChildAt(i)) {
                    is RichRatioFloatView -> child.destroy()
                    is ResourceFloatView -> child.destroy()
                }
            }
            container.removeAllViews()
            if (item.type == "RICH_RATIO") {
                Log.e(TAG, "BannerAdapter.convert() -> creating RichRatioFloatView")
                val richRatio = RichRatioFloatView(fragmentActivity, null, 0, "richRatioMain")
                richRatioFloatView = richRatio
                holder.itemView.setOnClickListener(null)
                container.addView(richRatio)
                // The child view is attached to the container before isNesting is set and request runs on
                // it.
                richRatio.isNesting = true
                richRatio.setOnCountDown(object : OnCountDownListener {
                    override fun onCountDown() {
                        Log.e(TAG, "BannerAdapter -> RichRatioFloatView onCountDown callback")
                        release(item)
                    }
                })
                richRatio.request(item)
            } else {
                Log.e(TAG, "BannerAdapter.convert() -> creating ResourceFloatView for type: ${item.type}")
                val resourceFloatView = ResourceFloatView(fragmentActivity)
                this.resourceFloatView = resourceFloatView
                container.addView(resourceFloatView)
                resourceFloatView.isNesting = true
                resourceFloatView.setOnCountDown(object : OnCountDownListener {
                    override fun onCountDown() {
                        Log.e(TAG, "BannerAdapter -> ResourceFloatView onCountDown callback")
                        release(item)
                    }
                })
                resourceFloatView.request(item)
                // 点击事件
                holder.itemView.clickNoRepeat {
                    Log.e(TAG, "BannerAdapter -> item clicked, tagId: ${item.tagId}, jumpUrl: ${item.jumpUrl}")
                    // A null tagId falls back to the fixed id "1" for the analytics event.
                    MobAgent.pushActEvent(fragmentActivity, item.tagId ?: "1", "btn_open_pack")
                    click(item.jumpUrl)
                }
            }
        }
    }

    /** 青少年模式变更 */
    @Subscribe
    fun youthModeChange(e: YouthModeChangeEvent) {
        // Reads the stored flag rather than the event's contents, so the outcome depends on the
        // preference already having been written.
        val isYouth = UserInfoSharedPreferences.getAppInfoBoolean(null, UserInfoSharedPreferences.IS_YOUTH, false)
        Log.e(TAG, "mode change event -> open: $isYouth")
        if (isYouth) {
            // Hides the floating window without destroying it, so turning youth mode off can show
            // the same control again.
            iFxScopeControl?.hide()
        } else {
            // Turning youth mode off shows the window again only if the list already holds items.
            setNeedVisible(true)
        }
    }
}
