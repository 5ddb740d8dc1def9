/*
 * Nearby-rooms tab of the live list (category id 6). BaseLiveFragment does the work for tab
 * index 2: it fetches the nearby anchors, shows the no-follow style empty view and records room
 * entries as coming from the nearby tab.
 */
package os.imlive.main.ui.show.fragment

import android.os.Bundle

class NearbyFragment : BaseLiveFragment() {

    override fun getTabIndex(): Int {
        return TAB
    }

    companion object {
        private const val TAB = 2

        @JvmStatic
        fun newInstance(position: Int): NearbyFragment {
            val args = Bundle()
            args.putInt("position", position)
            val fragment = NearbyFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
