/*
 * Popup that lists tip strings in a vertical RecyclerView, with its height wrapped to content up
 * to a 154dp cap. The constructor builds the content view, adapter and layout manager, then
 * installs a one-shot layout listener that enforces the cap. updateList later swaps the list
 * property and asks the adapter to redraw.
 */
package os.imlive.main.ui.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.imlive.framework.view.shape.widget.HFrameLayout
import os.imlive.main.R
import os.imlive.main.kt.dp
import os.imlive.main.ui.live.adapter.ShowTipAdapter
import os.imlive.main.util.DensityUtil

class ShowTipPopupWindow @JvmOverloads constructor(

        var list: MutableList<String>,
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : PopupWindow(context, attrs, defStyleAttr) {

    /**
     * Created in init from the constructor list; updateList does nothing while this is null.
     */
    var adapter: ShowTipAdapter? = null

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_show_tip, null, false)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Width is the screen width minus the 50.dp() margin, so the popup does not span the full
        // screen.
        width = DensityUtil.getScreenWidth() - 50.dp()
        val recycler = contentView.findViewById<RecyclerView>(R.id.recycler)
        val hFrameLayout = contentView.findViewById<HFrameLayout>(R.id.hFrameLayout)
        adapter = ShowTipAdapter(list)
        recycler.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recycler.layoutManager = linearLayoutManager
        //此监听用于控制小窗口的高度最大为154DP
        hFrameLayout.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    // Runs after a layout pass. If the measured content is taller than 154dp
                    // (462px at density 3), the frame's height is clamped to that value; shorter
                    // content keeps its wrapped height.
                    override fun onGlobalLayout() {
                        if (contentView.measuredHeight>DensityUtil.dp2px(154)){
                            val layoutParams = hFrameLayout.layoutParams
                            layoutParams.height = DensityUtil.dp2px(154)
                            hFrameLayout.layoutParams = layoutParams
                        }
                        // Removing the listener makes the check run only once, so later layouts,
                        // including those after updateList, do not apply the cap again.
                        hFrameLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
        // Lets the popup be told of touches outside its bounds.
        isOutsideTouchable = true
        this.contentView = contentView
    }


    /**
     * Only acts when adapter is non-null. It then replaces the list property and calls
     * notifyDataSetChanged for a full rebind.
     */
    fun updateList(list: MutableList<String>){
        if (adapter!=null){
            this.list = list
            adapter = ShowTipAdapter(list)
            contentView.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
            adapter?.notifyDataSetChanged()
        }
    }

}
