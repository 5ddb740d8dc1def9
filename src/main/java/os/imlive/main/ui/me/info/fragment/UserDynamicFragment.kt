/*
 * Fragment that uses the shared recycler-view layout, but its setup and loading hooks are empty,
 * so it shows no content. newInstance attaches an empty argument Bundle.
 */
package os.imlive.main.ui.me.info.fragment

import android.os.Bundle
import android.view.View

import os.imlive.main.R
import os.imlive.main.ui.base.BaseFragment

class UserDynamicFragment : BaseFragment() {
    companion object {
        fun newInstance(): UserDynamicFragment {
            val args = Bundle()
            val fragment = UserDynamicFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_base_recycler_view
    }


    override fun initVariables(savedInstanceState: Bundle?) {
    }

    override fun initViews(root: View) {

    }

    override fun loadData() {

    }

}
