/*
 * Binds a heading row with three text fields, title, description and status, taken from typeName,
 * text and desc, and sends whole-row taps to the item's click callback. Payload 901 reruns the
 * full update, so all three texts refresh together; other payloads are ignored.
 */
package os.imlive.main.ui.live.adapter.voiceSetting.provider

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.main.R
import os.imlive.main.ui.live.adapter.voiceSetting.Normal
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData

class NormalProvider : BaseItemProvider<ListItemData>() {

    override val itemViewType: Int
        get() = Normal.index

    override val layoutId: Int
        get() = R.layout.item_live_setting_permissions_heading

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
        // click receives the adapter-supplied position and may be null, in which case the tap does
        // nothing.
        data.lis?.invoke(position)
    }


    override fun convert(helper: BaseViewHolder, data: ListItemData) {
        update(helper, data)
    }

    override fun convert(helper: BaseViewHolder, data: ListItemData, payloads: List<Any>) {
        // Only 901 is matched; a payload list that mixes 901 with other values still redraws the
        // row.
        if (payloads.any { it == 901 }) {
            update(helper, data)
        }

    }


    private fun update(helper: BaseViewHolder, data: ListItemData) {
        helper.getView<TextView>(R.id.title).text = data.typeName
        helper.getView<TextView>(R.id.desc).text = data.text
        helper.getView<TextView>(R.id.statusDesc).text = data.desc
    }


}
