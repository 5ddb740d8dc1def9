/*
 * Shows a list of tip strings, each one in the same single-text layout whatever its position.
 */
package os.imlive.main.ui.live.adapter

import android.widget.TextView
import os.imlive.framework.adapter.DeprecatedBaseQuickAdapter
import os.imlive.framework.adapter.RxViewHolder
import os.imlive.main.R

class ShowTipAdapter(list: List<String>) : DeprecatedBaseQuickAdapter<String>(list) {

    override fun getLayoutId(position: Int): Any {
        return R.layout.live_item_tip_view
    }

    override fun convert(item: String?, holder: RxViewHolder?, position: Int, index: Int) {
        // The text comes from data at index rather than from item.
        holder?.getView<TextView>(R.id.tv_text)?.text = data[index]
    }
}
