/*
 * Binds each search string to a clickable row and passes the tapped text to the supplied callback,
 * so the caller decides what a tapped search does.
 */
package os.imlive.main.ui.show.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import os.imlive.main.R

class HistoryAndHotSearchAdapter(data: MutableList<String>,private val isLimit : Boolean,private val resp : ((txt:String) -> Unit)) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_item_search, data) {
    private val historyListMax = 10

    override fun convert(holder: BaseViewHolder, item: String) {
        val textView = holder.getView<TextView>(R.id.txt_his)
        textView.text = item
        // Reads the text back from the view at click time, so the callback always gets what this
        // row currently shows.
        textView.setOnClickListener { resp(textView.text.toString())}
    }
}
