/*
 * Hosts three LiveVoicePrepareChooseSubFragment pages (indexes 0, 1 and 2) in a ViewPager2 and
 * keeps the shared view model's tabPosition equal to the visible page. The view model and a Click
 * handler are bound into the layout. The layout's click(index) either switches page or, with -1,
 * asks the hosting LiveVoicePrepareActivity to show its prepare fragment. All setup runs in
 * createObserver, and initView is empty.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import os.imlive.main.databinding.LiveVoicePrepareChooseFragmentBinding
import os.imlive.main.kt.activityValid
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.ui.live.activity.LiveVoicePrepareActivity
import os.imlive.main.ui.live.adapter.ViewPager2CommonAdapter
import os.imlive.main.ui.live.vm.LiveVoicePrepareVM

/**
 * 房间选择
 */
class LiveVoicePrepareChooseFragment : BaseFragment1<LiveVoicePrepareVM, LiveVoicePrepareChooseFragmentBinding>() {
    companion object {
        fun newInstance(): LiveVoicePrepareChooseFragment {
            val args = Bundle()
            val fragment = LiveVoicePrepareChooseFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewBind.vm = mViewModel
        mViewBind.click = Click()

        // With state saving off, the pager does not restore its own saved state, so after
        // recreation it starts from the page set below.
        mViewBind.vp2MyRoom.isSaveEnabled = false

        mViewBind.vp2MyRoom.apply {
            adapter = ViewPager2CommonAdapter(
                childFragmentManager, lifecycle, mutableListOf(
                    LiveVoicePrepareChooseSubFragment.newInstance(0),
                    LiveVoicePrepareChooseSubFragment.newInstance(1),
                    LiveVoicePrepareChooseSubFragment.newInstance(2)
                )
            )
        }
        // This callback fires for both swipes and programmatic page changes, so tabPosition
        // follows the page whatever caused the change.
        mViewBind.vp2MyRoom.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mViewModel.tabPosition.postValue(position)
            }
        })
        mViewBind.vp2MyRoom.currentItem = 0
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    inner class Click {
        fun click(index: Int) {
            // -1 means leave the room choice. If mActivity is not a LiveVoicePrepareActivity, the
            // safe cast yields null and nothing happens.
            if (index == -1){
                activityValid(mActivity){
                    (mActivity as? LiveVoicePrepareActivity)?.showPrepareFragment()
                }
            }else{
                // tabPosition is posted directly so it still updates when index is already the
                // current page and no page-change callback may fire.
                mViewModel.tabPosition.postValue(index)
                mViewBind.vp2MyRoom.currentItem = index
            }
        }
    }
}
