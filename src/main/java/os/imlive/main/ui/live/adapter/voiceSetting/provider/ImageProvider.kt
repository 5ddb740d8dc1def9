/*
 * Binds an image row the same way as the cover row but with its own layout: a title, a
 * center-cropped image from imageUrl and an audit icon driven by coverAuditStatus. Row taps go to
 * the item's click callback with the adapter position, and only payload 902 triggers a redraw on
 * partial updates.
 */
package os.imlive.main.ui.live.adapter.voiceSetting.provider

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.ui.live.adapter.voiceSetting.Image
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData

class ImageProvider : BaseItemProvider<ListItemData>() {

    override val itemViewType: Int
        get() = Image.index

    override val layoutId: Int
        get() = R.layout.item_live_setting_permissions_image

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
        update(helper, data)
    }

    override fun convert(helper: BaseViewHolder, data: ListItemData, payloads: List<Any>) {
        // Payload 902 redraws the whole row; other payloads are ignored and leave the views
        // untouched.
        if (payloads.any { it == 902 }) {
            update(helper, data)
        }

    }


    private fun update(helper: BaseViewHolder, data: ListItemData) {
        helper.getView<TextView>(R.id.title).text = data.typeName
        GlideLoader.loadCenterCrop(context,data.imageUrl ?: "",helper.getView<ImageView>(R.id.img))
        // The audit icon's visibility is set from coverAuditStatus on every update, so a recycled
        // row never keeps the previous item's icon state.
        helper.setVisible(R.id.auditIcon,data.coverAuditStatus)
    }


}
