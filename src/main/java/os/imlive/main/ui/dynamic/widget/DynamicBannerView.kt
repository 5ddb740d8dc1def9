/*
 * The banner strip at the top of the moment square: one page per DynamicBanner picture, a dot
 * indicator when there is more than one, and auto-advance every start(ms) milliseconds while the
 * view is shown (paused while the user drags). A tap on a picture reports its DynamicBanner to
 * the listener set with setOnBannerListener.
 */
package os.imlive.main.ui.dynamic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import os.imlive.main.ui.dynamic.entity.DynamicBanner
import os.imlive.main.ui.widget.banner.PageControl

/**
 * JvmOverloads supplies the one-, two- and three-argument constructors, so the view can be built
 * from code or inflated from XML.
 */
class DynamicBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val pager = ViewPager2(context)
    private val dots = LinearLayout(context).apply { gravity = Gravity.CENTER }
    /**
     * Null when there are fewer than two pictures; onPageSelected then has no dots to move.
     */
    private var pageControl: PageControl? = null
    private var banners: List<DynamicBanner> = emptyList()
    /**
     * Typed as Any, but onBindViewHolder only ever passes it the tapped DynamicBanner.
     */
    private var onBannerListener: ((Any) -> Unit)? = null
    /**
     * Milliseconds between advances; zero or less means no auto-advance.
     */
    private var interval = 0L
    private var userDragging = false
    private val cornerRadius = (8 * resources.displayMetrics.density).toInt()

    /**
     * Reposts itself after every run. While dragging, or with a single picture, it skips the move
     * but still reposts, so rotation resumes after the drag. Example: with three pictures on item
     * 2, (2 + 1) % 3 = 0 wraps back to the first picture with a smooth scroll.
     */
    private val advance = object : Runnable {
        override fun run() {
            // Returning without a repost ends the loop once the interval has been set to zero.
            if (interval <= 0) return
            if (!userDragging && banners.size > 1) {
                pager.setCurrentItem((pager.currentItem + 1) % banners.size, true)
            }
            postDelayed(this, interval)
        }
    }

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // getOrNull skips a position beyond the current list instead of throwing.
            val banner = banners.getOrNull(position) ?: return
            val image = holder.itemView as ImageView
            // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped
            // bitmap that fills the page.
            Glide.with(image.context.applicationContext)
                .load(banner.imgUrl)
                .transform(CenterCrop(), RoundedCorners(cornerRadius))
                .into(image)
            // The click listener is set again on every bind, so a reused image view reports the
            // picture at its current position.
            image.setOnClickListener { onBannerListener?.invoke(banner) }
        }

        override fun getItemCount(): Int = banners.size
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(dots, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM).apply {
            bottomMargin = (6 * resources.displayMetrics.density).toInt()
        })
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                pageControl?.moveToPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Only DRAGGING counts as user dragging; SETTLING after a fling lets advance move
                // the pager again.
                userDragging = state == ViewPager2.SCROLL_STATE_DRAGGING
            }
        })
    }

    /** Told the tapped DynamicBanner. */
    fun setOnBannerListener(listener: (Any) -> Unit) {
        onBannerListener = listener
    }

    /** The pictures to show; an empty list hides the view. */
    fun setImageList(list: List<DynamicBanner>) {
        // Copies the list, so later changes to the caller's list do not change what the adapter
        // counts.
        banners = ArrayList(list)
        visibility = if (banners.isEmpty()) GONE else VISIBLE
        dots.removeAllViews()
        pageControl = null
        if (banners.size > 1) {
            // Shows a dot row only for two or more pictures.
            pageControl = PageControl(context, banners.size, 0, 1).also { dots.addView(it) }
        }
        adapter.notifyDataSetChanged()
        // Returns to the first picture without animation whenever the list is replaced.
        if (banners.isNotEmpty()) pager.setCurrentItem(0, false)
    }

    /** Advances one picture every intervalMs ms while shown; 0 stops. */
    fun start(intervalMs: Int) {
        interval = intervalMs.toLong()
        // Removing any queued run first keeps repeated start calls from running several loops at
        // once.
        removeCallbacks(advance)
        // When the view is not attached yet, onAttachedToWindow posts the first advance instead.
        if (interval > 0 && isAttachedToWindow) postDelayed(advance, interval)
    }

    fun stop() {
        removeCallbacks(advance)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Remove before posting so reattaching never doubles the loop.
        removeCallbacks(advance)
        if (interval > 0) postDelayed(advance, interval)
    }

    override fun onDetachedFromWindow() {
        // Stops rotation while detached; interval is kept, so reattaching resumes it.
        removeCallbacks(advance)
        super.onDetachedFromWindow()
    }
}
