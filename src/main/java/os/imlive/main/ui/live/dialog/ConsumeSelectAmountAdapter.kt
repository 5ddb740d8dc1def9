/*
 * Binds each amount string to its row and highlights the row whose text equals the shared select
 * ref.
 */
package os.imlive.main.ui.live.dialog

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.jvm.internal.Ref
import os.imlive.main.R

/**
 * 金额适配器
 */
class ConsumeSelectAmountAdapter(val select: Ref.ObjectRef<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_consume_amount) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<TextView>(R.id.amount_tv).text = item
        // With select holding "100", only the "100" row is selected; rows refresh only when
        // rebound.
        holder.getView<TextView>(R.id.amount_tv).isSelected = select.element == item
    }
}
