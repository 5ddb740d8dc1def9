/*
 * Shows two pages, a follow list and a fans list, in a view pager that cannot be swiped, and lets
 * the user switch between them with two text tabs, open the search screen or leave. initViews
 * fills the shared fragment list with the follow list first and the fans list second, and the
 * adapter reads that same list. selectMyGuard is the only place that changes the page, the tab
 * colours, the underlines and isFollow together.
 */
package os.imlive.main.ui.live.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import butterknife.OnClick
import os.imlive.main.R
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.fragment.RoomAddFansListFragment
import os.imlive.main.ui.live.fragment.RoomAddFollowListFragment
import os.imlive.main.ui.me.info.adapter.PropsTabAdapter
import os.imlive.main.ui.widget.NoScrollViewPager

class VoiceAddAdminActivity : BaseActivity() {

    val titleTv: AppCompatTextView? by lazy { findViewById<AppCompatTextView>(R.id.titleTv) }
    override fun getLayoutID(): Int {
        return R.layout.fragment__props
    }

    val tvFans: AppCompatTextView? by lazy { findViewById<AppCompatTextView>(R.id.tvFans) }
    val tvFollow: AppCompatTextView? by lazy { findViewById<AppCompatTextView>(R.id.tvFollow) }
    val propsVprPager: NoScrollViewPager? by lazy { findViewById<NoScrollViewPager>(R.id.propsVprPager) }
    val tvRightBottom: TextView? by lazy { findViewById<TextView>(R.id.tvRightBottom) }
    val tvLeftBottom: TextView? by lazy { findViewById<TextView>(R.id.tvLeftBottom) }

    /**
     * Starts false, which matches page 0. Selecting the fans tab sets it to true, so each tab
     * click acts only when it would change the page.
     */
    private var isFollow = false
    private val mFragmentList: MutableList<Fragment> = mutableListOf()

    private val maAddFansListFragment: RoomAddFansListFragment by lazy { RoomAddFansListFragment()  }
    private val maAddFollowListFragment: RoomAddFollowListFragment by lazy { RoomAddFollowListFragment() }
    private val mAdapter: PropsTabAdapter by lazy {
        PropsTabAdapter(
            supportFragmentManager,
            mFragmentList
        )
    }

    override fun initVariables(bundle: Bundle?) {

    }

    override fun initViews() {
        // The order here fixes the positions used by the tab clicks: index 0 is the follow list
        // and index 1 is the fans list.
        mFragmentList.add(maAddFollowListFragment)
        mFragmentList.add(maAddFansListFragment)
        propsVprPager?.adapter = mAdapter
        // With swiping turned off, the tabs are the only way to change the page, so isFollow stays
        // in step with the page shown.
        propsVprPager?.setNoScroll(true)
    }

    override fun loadData() {
        val title = resources.getString(R.string.voice_set_admin)
        setTitle(title)
    }

    @OnClick(R.id.tvFans, R.id.tvFollow, R.id.ivSearch, R.id.ivBack)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.ivSearch -> {
                startActivity(Intent(this, VoiceSearchFansFollowActivity::class.java))}
            R.id.tvFans -> {
                // Ignored while the fans page is already shown, so repeated taps on the same tab
                // do nothing.
                if (!isFollow) {
                    selectMyGuard(tvFans, tvFollow, true, 1)
                }
            }
            R.id.tvFollow -> {
                if (isFollow) {
                    selectMyGuard(tvFollow, tvFans, false, 0)
                }
            }
            R.id.ivBack -> finish()
        }
    }

    // Highlights the selected tab, moves the underline and switches the page.
    private fun selectMyGuard(
        select: AppCompatTextView?,
        other: AppCompatTextView?,
        bTab: Boolean,
        position: Int
    ) {
        select?.setTextColor(resources.getColor(R.color.district_selected))
        // When bTab is true, the right underline shows and the left one hides; when it is false,
        // the reverse happens, so exactly one underline is visible.
        tvRightBottom?.visibility = if (bTab) View.VISIBLE else View.GONE
        tvLeftBottom?.visibility = if (bTab) View.GONE else View.VISIBLE

        other?.setTextColor(resources.getColor(R.color.district_normal))

        isFollow = bTab;
        // Skips the page change if that position has not been added yet, for example before
        // initViews fills the list.
        if (mFragmentList.size > position) {
            propsVprPager?.setCurrentItem(position)
        }
    }

    private fun setTitle(title: String?) {
        titleTv?.text = title
    }
}
