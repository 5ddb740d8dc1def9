/*
 * Shows a list of any item type T at the bottom of the screen in an AnyLayer layer, using an
 * adapter and layout the caller supplies. It exposes the chosen item, the layer and the adapter as
 * public state. Context.showDialog creates the instance and builds the layer. Its bind callback
 * first runs the caller's initView hook, then the private initView, which sets up the title,
 * adapter, empty view and child clicks. The layer property is assigned before show, while mAdapter
 * stays null until binding and selectedItem stays null until a child click.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import os.imlive.main.R

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.ktx.b

class BaseListAnyLayerDialog<T> {

    var title: String = ""

    /**
     * showDialog assigns this just before the layer is shown, so reading it on an instance created
     * directly throws.
     */
    lateinit var layer: Layer

    /**
     * Updated on every child click to the item at the clicked position, before itemChildClick
     * runs.
     */
    var selectedItem: T? = null

    var type: Int = 0

    var mAdapter: BaseQuickAdapter<T, BaseViewHolder>? = null

    companion object {
        fun <T> Context.showDialog(
            title: String,
            type: Int = 0,
            layoutId: Int = R.layout.base_list_any_layer_dialog,
            emptyView: Int = R.layout.empty_layout,
            initView: Layer.(BaseListAnyLayerDialog<T>) -> Unit = {},
            adapter: BaseQuickAdapter<T, BaseViewHolder>,
            itemChildClick: Layer.(View, Int, T, BaseListAnyLayerDialog<T>) -> Unit = { _, _, _, _ -> },
            @IdRes click: Int = 0,
            round: Boolean = false,
            @IdRes vararg clickViewIds: Int
        ): BaseListAnyLayerDialog<T> {
            val dialog = BaseListAnyLayerDialog<T>()
            dialog.title = title
            dialog.type = type
            val layer =
                AnyLayer.dialog(this)
                    .M(layoutId)
                    .I()
                    .O(Gravity.BOTTOM)
            if (round){
                layer.b(8)
            }
            layer
                    .addOnClickToDismiss(click)
                    .addDataBindCallback {
                        // The caller's hook runs before the private setup, so a title it sets is
                        // overwritten afterwards.
                        initView(it, dialog)
                        dialog.initView(
                            it,
                            emptyView,
                            adapter,
                            itemChildClick,
                            *clickViewIds
                        )
                    }.also {
                        dialog.layer = it
                    }.show()
            return dialog
        }
    }


    private fun initView(
        layer: Layer,
        empty: Int,
        mAdapter: BaseQuickAdapter<T, BaseViewHolder>,
        itemChildClick: Layer.(View, Int, T, BaseListAnyLayerDialog<T>) -> Unit = { _, _, _, _ -> },
        @IdRes vararg clickViewIds: Int
    ) {

        // Both views are looked up with null checks, so a custom layout without them skips that
        // setup; without rv, mAdapter stays null and update does nothing.
        layer.findViewById<TextView>(R.id.title)?.let {
            it.text = title
        }
        layer.findViewById<RecyclerView>(R.id.rv)?.let {
            this.mAdapter = mAdapter
            // Only views whose ids are listed here fire the child click listener, so with no ids
            // itemChildClick is never called.
            mAdapter.addChildClickViewIds(*clickViewIds)
            mAdapter.setOnItemChildClickListener { _, view, position ->
                selectedItem = mAdapter.data[position]
                itemChildClick.invoke(layer, view, position, mAdapter.data[position], this)
            }

            it.adapter = mAdapter
            // Passing 0 or a negative value means no empty view is set.
            if (empty > 0)
                this.mAdapter?.setEmptyView(empty)
        }
    }
}
