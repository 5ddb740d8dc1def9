/*
 * Shows a list of text choices anchored to the bottom of the screen in an AnyLayer layer, and
 * reports the id of the item that was tapped. The companion's showDialog fills a new instance's
 * fields and shows the layer. It registers a bind callback that calls initView once the layer's
 * views exist, so every field must be set before show. initView sets the title and the close
 * button, and fills a RecyclerView whose rows dismiss the layer and then pass the item's id to the
 * listener.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import os.imlive.main.R

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class BaseItemAnyLayerDialog {

    private lateinit var layoutManager: RecyclerView.LayoutManager
    private var title = ""
    private var itemList: List<ItemData>? = null
    private lateinit var context: Context
    private var listener: (Int) -> Unit = {}


    companion object {
        /**
         * The returned instance keeps no reference to the layer, so a caller cannot dismiss the
         * dialog through it.
         */
        fun showDialog(
            context: Context,
            title: String,
            itemList: List<ItemData>,
            layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context),
            listener: (Int) -> Unit = {}
        ): BaseItemAnyLayerDialog {
            val dialog = BaseItemAnyLayerDialog()
            dialog.title = title
            dialog.itemList = itemList
            dialog.listener = listener
            dialog.context = context
            dialog.layoutManager = layoutManager
            // The views do not exist until the layer binds them, which is why initView runs in the
            // bind callback and not here.
            AnyLayer.dialog(context)
                .M(R.layout.base_item_any_layer_dialog)
                .I()
                .O(Gravity.BOTTOM)
                .Q(8)
                .addDataBindCallback {
                    dialog.initView(it)
                }.show()
            return dialog
        }
    }

    interface OnItemClickListener {
        fun itemClick(position: Int)
    }

    private fun initView(layer: Layer) {
        val titleView = layer.requireViewById<TextView>(R.id.title)
        titleView.text = title
        // A blank title, including the empty default, hides the title view.
        titleView.visibility = if (title.isBlank()) View.GONE else View.VISIBLE
        layer.requireViewById<View>(R.id.closeBtn).setOnClickListener {
            layer.dismiss()
        }
        val rv = layer.requireViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = layoutManager
        rv.adapter = object : BaseQuickAdapter<ItemData, BaseViewHolder>(R.layout.item_list_any_layer_dialog) {
            override fun convert(holder: BaseViewHolder, item: ItemData) {
                val itemView = holder.getView<TextView>(R.id.item)
                itemView.text = item.value
                // The layer is dismissed before the listener runs, and the listener gets item.id
                // rather than the row position.
                itemView.setOnClickListener {
                    layer.dismiss()
                    listener.invoke(item.id)
                }
            }
        }.apply {
            setList(itemList)
        }
    }
}
