/*
 * Lists dynamic topics in a pull-to-refresh list that ends with a footer, and opens a topic's
 * detail screen when its cell is tapped. initView sets up the row types, the refresh listener and
 * the empty-state view, then makes the first request. request() fetches topics through the view
 * model, replaces the list models and switches the state layout between content and empty. The
 * loading flag stops a second fetch from starting while one is still running.
 */
package os.imlive.main.ui.dynamic.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.statelayout.StateConfig
import os.imlive.main.R
import os.imlive.main.databinding.ActivityDynamicTopicBinding
import os.imlive.main.kt.dp
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.ui.dynamic.entity.DynamicTopic
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.dynamic.widget.Footer
import os.imlive.main.util.immersionBar

class DynamicTopicActivity : BaseActivity1<DynamicVM, ActivityDynamicTopicBinding>() {

    companion object {
        fun start(context: Context?) {
            context?.apply { startActivity(Intent(this, DynamicTopicActivity::class.java)) }
        }
    }

    override fun setStatusBar(statusColor: Int, isTransparent: Boolean) {
        immersionBar()
    }

    /**
     * Set by request() before it fetches and cleared in the fetch callback.
     */
    var loading: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.acivBack.setOnClickListener { onBackPressed() }
        // StateConfig is the state layout library's shared configuration, so this empty layout
        // also applies to other state layouts that use it.
        StateConfig.emptyLayout = R.layout.layout_appbar_state_layout
        mViewBind.rvTopic.linear().divider {
            setDivider(8, true)
            setColorRes(R.color.color_dynamic_topic_web)
        }.setup {
            addType<Footer>(R.layout.item_brv_footer)
            addType<DynamicTopic>(R.layout.cell_dynamic_setting_topic)

            // getModel returns the DynamicTopic bound to the tapped row, and its topicId chooses
            // the topic to open.
            R.id.sl.onClick {
                DynamicTopicDetailActivity.start(this@DynamicTopicActivity, getModel<DynamicTopic>().topicId)
            }

        }
        // Added once here; later assignments to models replace only the data rows, so the footer
        // stays at the end.
        mViewBind.rvTopic.bindingAdapter.addFooter(Footer())
        mViewBind.refresh.setOnRefreshListener {
            request()
        }
        request()

        //empty界面设置
        mViewBind.state.onEmpty { _ ->
            findViewById<TextView>(R.id.errorTips)?.text = "空空如也~"
            findViewById<View>(R.id.errorImage)?.apply {
                val lp = layoutParams as? ConstraintLayout.LayoutParams
                lp?.topMargin = 200.dp()
            }
        }
    }

    fun request() {
        // A refresh pulled while a fetch is still running returns here without starting a second
        // request.
        if(loading) return
        loading = true
        mViewModel.fetchTopicList {
            mViewBind.rvTopic.bindingAdapter.models = it
            if (it.isNotEmpty()) {
                mViewBind.state.showContent()
            } else {
                mViewBind.state.showEmpty()
            }
            loading = false
        }
        // Runs right after the fetch starts, not in its callback, so the refresh indicator stops
        // without waiting for the data.
        mViewBind.refresh.finishRefresh()
    }
}
