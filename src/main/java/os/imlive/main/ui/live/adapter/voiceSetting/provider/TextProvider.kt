/*
 * Binds a row with a title and a description and forwards row taps to the item's click callback
 * with the adapter position. A partial update with payload 903 rewrites only the description from
 * text, leaving the title as it was.
 */
package os.imlive.main.ui.live.adapter.voiceSetting.provider

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.main.R
import os.imlive.main.ui.live.adapter.voiceSetting.Text
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData

class TextProvider : BaseItemProvider<ListItemData>() {

    override val itemViewType: Int
        get() = Text.index

    override val layoutId: Int
        get() = R.layout.item_live_setting_permissions_text

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ListItemData,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)

    }


    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: ListItemData,
        position: Int
    ) {
        data.lis?.invoke(position)
    }


    override fun convert(helper: BaseViewHolder, data: ListItemData) {
        helper.getView<TextView>(R.id.title).text = data.typeName
        helper.getView<TextView>(R.id.desc).text = data.text
    }

    override fun convert(helper: BaseViewHolder, data: ListItemData, payloads: List<Any>) {
        if (payloads.any { it == 903 }) {
            // Only desc is touched here, so a change to typeName shows up only after a full bind
            // without a payload.
            helper.getView<TextView>(R.id.desc).text = data.text

        }

    }


}
