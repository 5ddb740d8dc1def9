/*
 * Shows each URL in list as a circular image page with a white 2dp border, loaded through Glide.
 * Pages are built on demand and removed from the container when the pager drops them. The page
 * view itself is the key object, which isViewFromObject checks by identity.
 */
package os.imlive.main.ui.voice1v1.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter

import de.hdodenhof.circleimageview.CircleImageView

import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.kt.getDp2px

class ViewPagerAdapter(private val context: Context) : PagerAdapter() {
     /**
      * After changing this list, call notifyDataSetChanged on the adapter so the pager picks up
      * the new count.
      */
     var list: MutableList<String> = ArrayList<String>()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object here is the CircleImageView returned from instantiateItem, so it can be
        // removed directly.
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = CircleImageView(context)
        image.borderColor = ContextCompat.getColor(context, R.color.white)
        image.borderWidth = getDp2px(2f).toInt()
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        GlideLoader.loadLiveImage(context,list.get(position), image)
        container.addView(image)
        return image
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
