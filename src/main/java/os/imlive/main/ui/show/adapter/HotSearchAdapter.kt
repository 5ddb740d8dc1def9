/*
 * Shows each hot-search model's searchKey as a clickable row and passes the tapped key to the
 * callback.
 */
package os.imlive.main.ui.show.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import os.imlive.main.R
import os.imlive.main.data.model.SearchHotModel

class HotSearchAdapter( data: MutableList<SearchHotModel>,private val resp:((txt:String) -> Unit)) : BaseQuickAdapter<SearchHotModel, BaseViewHolder>(R.layout.layout_item_search, data) {


    override fun convert(holder: BaseViewHolder, item: SearchHotModel) {
        val textView = holder.getView<TextView>(R.id.txt_his)
        textView.text = item.searchKey
        // Each recycled row gets a new listener here, so an earlier row's binding never fires for
        // the new item.
        textView.setOnClickListener { resp(textView.text.toString()) }

    }
}
