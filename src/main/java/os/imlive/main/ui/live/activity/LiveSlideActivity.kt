/*
 * Base class for live-room screens. It holds the swipeable anchor list and, through reEntry,
 * decides whether an anchor must be opened in the other room type. A LivePlayActivity sends an
 * anchor whose live type is 2 to EnterLiveUtils.enterLiveUnion, and a LiveUnionActivity sends type
 * 1 to enterLivePlay. The Boolean result tells the caller whether a new screen was started.
 */
package os.imlive.main.ui.live.activity

import os.imlive.main.data.model.Anchor
import os.imlive.main.data.model.AnchorSlide
import os.imlive.main.kt.slidePosition
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.EnterLiveUtils

abstract class LiveSlideActivity: BaseActivity() {

    // 直播滑动数据
    @JvmField
    protected var anchorList: ArrayList<AnchorSlide>? = arrayListOf()
    @JvmField
    protected var position: Int = 0

    /**
     * Declared for subclasses; reEntry never calls it.
     */
    abstract fun reLoad(data: AnchorSlide, position: Int)

    /**
     * Returns true only when one of the EnterLiveUtils calls was made; false means no screen was
     * started.
     */
    fun reEntry(anchor: Anchor): Boolean{
        var isViewChange = false
        // 开播新Activity
        if (this is LivePlayActivity) {
            anchor.live?.let {
                if (it.type == 2) {
                    // With a slide list, the anchor's index from slidePosition is passed along
                    // with the list itself; this check is what backs the !! below.
                    if (!anchorList.isNullOrEmpty()) {
                        // slideList
                        val index = anchorList.slidePosition(anchor)
                        EnterLiveUtils.enterLiveUnion(
                            this@LiveSlideActivity,
                            anchor,
                            index,
                            anchorList!!,
                            true
                        )
                    }else{
                        // Without a list, only the live id is passed, with 0L used when it is
                        // null.
                        EnterLiveUtils.enterLiveUnion(
                            this@LiveSlideActivity,
                            anchor.live?.liveId ?: 0L,
                            null,
                            null,
                            true
                        )
                    }
                    isViewChange = true
                }
            }
        }

        // 跳转到 LivePlayActivity
        if (this is LiveUnionActivity ) {
            anchor.live?.let {
                if (it.type == 1) {
                    if (!anchorList.isNullOrEmpty()) {
                        // slideList
                        val index = anchorList.slidePosition(anchor)
                        EnterLiveUtils.enterLivePlay(
                            this@LiveSlideActivity,
                            anchor,
                            index,
                            anchorList!!,
                            true
                        )
                    }else{
                        EnterLiveUtils.enterLivePlay(
                            this@LiveSlideActivity,
                            anchor,
                            true
                        )
                    }
                    // The first branch records its result and falls through, but this branch
                    // returns at once.
                    return true
                }
            }
        }

        return isViewChange
    }
}
