/*
 * Keeps a wrapping row of RankBannerView entries, one per activity location, sorted by ascending
 * location. Each push passed to update finds or creates the banner for its location. It then hands
 * that banner a freshly inflated item view for the push type, a click action that routes to the
 * push's popUrl, and a binding lambda that fills the icon, name and description. The room type
 * read from XML picks the portrait or landscape layouts and icons.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.children
import androidx.fragment.app.FragmentActivity

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent

import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.ActivityModulePush
import os.imlive.main.kt.dp
import os.imlive.main.ui.PageRouter

class ActivityRankEntryGroupView : FlexboxLayout {
    /**
     * Banners keyed by location; each one is also a child view whose tag holds the same location.
     */
    private val groupMap = mutableMapOf<Int, RankBannerView>()
    /**
     * Read from the first styleable attribute: 1 selects the portrait layout, offset and icons,
     * and any other value selects the landscape ones.
     */
    private var arevRoomType = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        context.obtainStyledAttributes(attrs, R.styleable.ActivityRankEntryGroupView).apply {
            arevRoomType = getInt(0, 0)
            recycle()
        }
        flexWrap = FlexWrap.WRAP
        flexDirection = FlexDirection.ROW
        alignItems = AlignItems.STRETCH
        justifyContent = JustifyContent.FLEX_START
    }

    fun update(activityNormalBase: ActivityModulePush) {
        val location = activityNormalBase.location
        val type = activityNormalBase.type
        // A push without info changes nothing, so a banner is only ever created once info is
        // present.
        activityNormalBase.info?.let { info ->
            var rankBannerView = groupMap[location]
            if (rankBannerView == null) {
                // 计算添加到的index position
                val index = children.indexOfFirst { location < it.tag as Int }
                val realIndex = if (index >= 0) index else childCount
                rankBannerView = RankBannerView(context).apply {
                    tag = location
                    layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        marginStart = 5.dp
                    }
                }
                groupMap[location] = rankBannerView!!
                addView(rankBannerView, realIndex)
            }
            rankBannerView!!.apply {
                val isPortrait = arevRoomType == 1
                val layoutId = if (isPortrait) R.layout.item_rank_entry_type_1 else R.layout.item_rank_entry_type_0
                translationY = if (isPortrait) 22 else 36
                val inflate = LayoutInflater.from(context).inflate(layoutId, rankBannerView, false)
                addChildView(type, inflate) {
                    (context as? FragmentActivity)?.let {
                        PageRouter.jump(it, info.popUrl)
                    }
                }
                updateView()
                update(type) {
                    // lastFirst being true switches to the hot icon pair; the room type then picks
                    // between the portrait and app-live variant.
                    val url = if (info.lastFirst == true) {
                        if (isPortrait) info.hotIcon else info.hotAppLiveIcon
                    } else {
                        if (isPortrait) info.icon else info.appLiveIcon
                    }
                    GlideLoader.loadLiveImage(context, url, it.findViewById<ImageView>(R.id.item_rebv_icon))
                    it.findViewById<TextView>(R.id.tv_name)?.text = info.actName ?: ""
                    it.findViewById<TextView>(R.id.tv_des)?.text = info.desc ?: ""
                }
            }
        }
    }
}
