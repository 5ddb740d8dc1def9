/*
 * Hosts one child list fragment and runs pull-to-refresh for it. onCreate reads the bundle built
 * by newInstance into fields, and initView then builds the child from those values. initView also
 * wires refresh both ways: a pull calls the child's onStartRefresh, and this fragment, registered
 * as the child's finish listener, stops the spinner in onFinish. Visibility changes are passed to
 * the child through userVisibleHint. A tab double-click event refreshes only while this container
 * is visible, and EventBus registration lasts from initView to onDestroyView.
 */
package os.imlive.main.ui.dynamic.fragment

import android.os.Bundle

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.main.R
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.databinding.DynamicFragmentBinding
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.ui.dynamic.listener.OnRefreshFinishListener
import os.imlive.main.ui.dynamic.listener.OnRefreshListener
import os.imlive.main.ui.dynamic.vm.DynamicVM

class DynamicContainerFragment : BaseFragment1<DynamicVM, DynamicFragmentBinding>(), OnRefreshFinishListener {

    var dynamicFragment: DynamicFragment? = null
    var l: OnRefreshListener? = null

    private var onlyShowFocus: Boolean = false
    private var showBanner: Boolean = false
    private var showTopicSummary: Boolean = false
    /**
     * Null means no key was supplied, since newInstance leaves the key out rather than storing a
     * placeholder.
     */
    private var targetUid: Long? = null
    private var showFollow: Boolean = true
    private var listType: Int = 1

    /**
     * Starts true, so a double-click that arrives before any visibility callback still triggers a
     * refresh.
     */
    private var realVisible:Boolean = true

    override fun initView(bundle: Bundle?) {
        // Returns before registering or adding the child when no activity is attached.
        activity ?: return
        // Guards against registering twice if initView runs again for a new view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        dynamicFragment = DynamicFragment.newInstance(targetUid, showBanner, onlyShowFocus, showFollow, showTopicSummary, listType = listType)
        dynamicFragment?.let {
            // commitNow runs the transaction at once, so the child is added before the listeners
            // below are set.
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    it
                ).commitNow()
        }
        dynamicFragment?.finishListener = this
        // The child itself serves as the refresh listener that the pull gesture and double-click
        // call.
        dynamicFragment?.let { l = it }
        mViewBind.refresh.setOnRefreshListener {
            l?.onStartRefresh()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        //need to init args fields
        arguments?.let {
            // Checked with containsKey because getLong returns 0 for a missing key, which would
            // turn "no target" into uid 0.
            if (it.containsKey("targetUid"))
                targetUid = it.getLong("targetUid")
            showBanner = it.getBoolean("showBanner", false)
            onlyShowFocus = it.getBoolean("onlyShowFocus", false)
            showFollow = it.getBoolean("showFollow", true)
            showTopicSummary = it.getBoolean("showTopicSummary", false)
            listType = it.getInt("listType", 1)
        }
    }

    override fun lazyLoadData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        l = null
    }

    override fun onDestroyView() {
        // Pairs with the registration in initView, so no events reach this fragment after its view
        // binding is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onFinish() {
        mViewBind.refresh.finishRefresh()
    }

    override fun onInvisibleToUser() {
        super.onInvisibleToUser()
        realVisible = false
        dynamicFragment?.userVisibleHint = false
    }

    override fun onVisibleToUser() {
        super.onVisibleToUser()
        realVisible = true
        dynamicFragment?.userVisibleHint = true
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabDoubleClick(event: CommonEvent<Int?>?) {
        if (event?.type == EventType.TAB_DOUBLE_CLICK) {
            // Acts only when the event data equals 2 and the container is currently visible.
            if (event.data == 2 && realVisible) {
                // The autoRefresh call is handed to the child as a callback, so the child decides
                // when the refresh header starts.
                l?.onPreRefresh { mViewBind.refresh.autoRefresh() }
            }
        }
    }

    companion object {
        const val TAG = "DynamicContainerFragment"

        /**
         * The defaults match the fallbacks read in onCreate, so an omitted argument gives the same
         * value on both sides.
         */
        fun newInstance(targetUid: Long? = null, showBanner: Boolean = false, onlyShowFocus: Boolean = false, showFollow: Boolean = true, showTopicSummary: Boolean = false, listType: Int = 1) =
            DynamicContainerFragment().apply {
                arguments = Bundle().apply {
                    // The key is stored only for a non-null uid, which is what the containsKey
                    // check in onCreate relies on.
                    targetUid?.let { this.putLong("targetUid", it) }
                    putBoolean("showBanner", showBanner)
                    putBoolean("onlyShowFocus", onlyShowFocus)
                    putBoolean("showFollow", showFollow)
                    putBoolean("showTopicSummary", showTopicSummary)
                    putInt("listType", listType)
                }
            }
    }

}
