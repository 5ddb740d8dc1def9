/*
 * Shows a rotating banner of live-room activity entries, each displayed as an image or as a web
 * view. Entries are keyed by type. changeOne adds, updates or removes a single entry according to
 * its show flag, then checkVisible sets visibility. The view starts hidden with an empty list and
 * is cleared again when it is detached from the window.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.to.aboomy.pager2banner.Banner

import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.ActivityBannerInfo
import os.imlive.main.mvvm.app.ext.setNbOnItemClickListener
import os.imlive.main.ui.PageRouter

class LiveActivityBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val banner: Banner? by lazy {
        findViewById<Banner>(R.id.banner)
    }

    /**
     * Casts the context, so the view must be created with a FragmentActivity context or this
     * throws on first use.
     */
    val mHost by lazy {
        context as FragmentActivity
    }

    val adapter by lazy {
        BannerAdapter(mHost)
    }

    init {
        inflate(context, R.layout.v_live_act_banner, this)
        visibility = View.GONE
        banner?.adapter = adapter
        adapter.setList(mutableListOf<ActivityBannerInfo>())
        // Clicks are throttled with a 300 ms argument. The routed entry is the banner's current
        // page, read from adapter data through a non-null assertion on banner.
        adapter.setNbOnItemClickListener(300L) { _, _, _ ->
            val info = adapter.data[banner!!.currentPager].info
            PageRouter.jump(mHost, info?.popUrl)
        }

        // Both values come from the companion's shared flags, read once at construction.
        banner?.viewPager2?.isUserInputEnabled = moveable
        banner?.v(BANNER_INTERVAL.toLong())
    }

    /**
     * Visible only if real is true and at least one entry has show == true. Entries whose show is
     * null do not count.
     */
    fun checkVisible(real: Boolean = true) {
        visibility = if (
            real && adapter.data.any { it.show == true }
        ) View.VISIBLE else View.GONE
    }

    @JvmOverloads
    fun changeOne(info: ActivityBannerInfo?, real: Boolean = true) {
        info ?: return
        info.apply {
            val index = adapter.data.indexOfFirst {
                it.type == type
            }
            if (index < 0) {
                if (show == true) {
                    adapter.addData(info)
                } else {
                    // Returning here skips checkVisible, so visibility stays as it was.
                    return
                }
            } else {
                if (show != false) {
                    val updateIndex = adapter.data.indexOfFirst {
                        it.type == type
                    }
                    if (updateIndex >= 0) {
                        adapter.data[updateIndex].show = info.show
                        adapter.notifyItemChanged(updateIndex)
                    }
                } else {
                    adapter.removeAt(index)
                }
            }
        }
        checkVisible(real)


    }

    fun reset() {
        adapter.setList(listOf<ActivityBannerInfo>())
        checkVisible()
    }

    /**
     * Clearing the list on detach hides the view, so a reattached banner starts empty.
     */
    override fun onDetachedFromWindow() {
        reset()
        super.onDetachedFromWindow()
    }

    class BannerAdapter(
        val mContext: FragmentActivity
    ) : BaseQuickAdapter<ActivityBannerInfo, BaseViewHolder>(R.layout.i_live_act_banner) {

        private fun createImg(layout: FrameLayout, url:String) {
            ImageView(layout.context).also {
                layout.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                GlideLoader.loadWithCrossFade(layout.context, url, it)
            }
        }

        /**
         * Views are removed first because holders are reused. A blank imgUrl falls back to a
         * BannerNoClickWebView loading showUrl; otherwise Glide loads the image with a cross-fade.
         */
        override fun convert(holder: BaseViewHolder, item: ActivityBannerInfo) {
            holder.getViewOrNull<FrameLayout>(R.id.frameIn)?.apply {

                removeAllViews()
                if (item.info?.imgUrl.isNullOrBlank()) {

                    addView(BannerNoClickWebView(mContext, item.info?.showUrl, 2))
                } else {
                    createImg(this, item.info?.imgUrl!!)
                }
            }
        }


    }

    companion object {
        /**
         * Interval in milliseconds, passed as a Long to banner.v in init.
         */
        const val BANNER_INTERVAL = 3000
        var autoScroll = true
        var moveable = true
    }
}
