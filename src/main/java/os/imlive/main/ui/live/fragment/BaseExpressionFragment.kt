/*
 * Shows one page of expression items in a four-column grid. newIntent is called on a throwaway
 * instance and returns a new fragment holding the item list and click listener, which onCreateView
 * then passes to the adapter. canClick receives ExpressionEvent on the main thread and forwards
 * its click flag to the adapter. onDestroy drops the listener.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.main.R
import os.imlive.main.data.http.param.ExpressionNew
import os.imlive.main.data.model.event.ExpressionEvent
import os.imlive.main.ui.live.adapter.ExpressionItemAdapter
import os.imlive.main.ui.widget.GridItemDecoration
import os.imlive.main.util.DensityUtil

class BaseExpressionFragment : Fragment() {

    var mList = ArrayList<ExpressionNew>()
    var adapter: ExpressionItemAdapter? = null
    var listener: ExpressionItemAdapter.OnClickListener? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun canClick(event: ExpressionEvent) {
        // The adapter stays null until onCreateView has run with a non-null context, so events
        // that arrive earlier are ignored.
        adapter?.canClick(event.isCanClick)
    }

    fun newIntent(
        list: ArrayList<ExpressionNew>,
        listener: ExpressionItemAdapter.OnClickListener
    ): BaseExpressionFragment {
        val fragment = BaseExpressionFragment()
        // The list is stored by reference, so the adapter reads the same ArrayList the caller
        // built.
        fragment.mList = list
        fragment.listener = listener
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            LayoutInflater.from(context).inflate(R.layout.fragment_expression, container, false)
        // The lazy delegate looks up the RecyclerView the first time it is read, when the adapter
        // is assigned below.
        val recyclerView: RecyclerView by lazy { view.findViewById(R.id.rv_expression_list) }
        // With a null context the adapter stays null and the grid shows nothing.
        adapter = context?.let {
            ExpressionItemAdapter(it, mList).also { itemAdapter -> itemAdapter.listener = listener }
        }
        val manager = GridLayoutManager(context, 4)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = manager
        // The guard keeps a second 10dp spacing decoration from being added. Its span of 4 matches
        // the layout manager's column count.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(GridItemDecoration(DensityUtil.dp2px(10), 4))
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Clearing the listener releases the caller's click handler once the fragment is
        // destroyed.
        listener = null
    }
}
