/*
 * Builds a generic category page whose categoryId and position travel in the fragment arguments.
 */
package os.imlive.main.ui.show.fragment

import android.os.Bundle

class CategoryFragment : BaseLiveFragment() {
    companion object {
        fun newInstance(categoryId: Int, position: Int): CategoryFragment {
            val args = Bundle()
            args.putInt("categoryId", categoryId)
            args.putInt("position", position)
            val fragment = CategoryFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getTabIndex(): Int {
        return 3
    }

    override fun getCategoryId(): Int {
        // requireArguments throws if the fragment was created without newInstance, because no
        // arguments were ever set.
        return requireArguments().getInt("categoryId")
    }
}
