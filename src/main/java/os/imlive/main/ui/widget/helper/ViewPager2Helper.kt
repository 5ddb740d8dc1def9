/*
 * Routes a ViewPager2's page events to a MagicIndicator so the indicator follows swipes and
 * selection, and optionally passes the same events on to a caller's callback.
 */
package os.imlive.main.ui.widget.helper

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

object ViewPager2Helper {
    @JvmStatic
    fun bind(
        magicIndicator: MagicIndicator,
        viewPager: ViewPager2,
        callback: ViewPager2.OnPageChangeCallback? = null
    ) {
        // Each call registers a new callback, so binding the same pager twice makes the indicator
        // receive every event twice.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The indicator is updated before the extra callback, so the callback runs with
                // the indicator already on the new page.
                magicIndicator.onPageSelected(position)
                callback?.onPageSelected(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                callback?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                magicIndicator.onPageScrollStateChanged(state)
                callback?.onPageScrollStateChanged(state)
            }
        })
    }
}
