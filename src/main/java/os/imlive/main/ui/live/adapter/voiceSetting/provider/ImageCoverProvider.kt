/*
 * Binds a row showing a title, a center-cropped image and an audit icon, and forwards taps on the
 * whole row to the item's click callback. Full binds and payload 902 both run the same update, so
 * any other payload leaves the row as it was.
 */
package os.imlive.main.ui.live.adapter.voiceSetting.provider

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.ui.live.adapter.voiceSetting.ImageCover
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData

class ImageCoverProvider : BaseItemProvider<ListItemData>() {

    override val itemViewType: Int
        get() = ImageCover.index

    override val layoutId: Int
        get() = R.layout.item_live_setting_permissions_image_cover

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
        // The adapter-supplied position is handed straight to click; when click is null the tap
        // does nothing.
        data.lis?.invoke(position)
    }


    override fun convert(helper: BaseViewHolder, data: ListItemData) {
        update(helper, data)
    }

    override fun convert(helper: BaseViewHolder, data: ListItemData, payloads: List<Any>) {
        if (payloads.any { it == 902 }) {
            update(helper, data)
        }

    }


    private fun update(helper: BaseViewHolder, data: ListItemData) {
        helper.getView<TextView>(R.id.title).text = data.typeName
        // A null imageUrl is passed to GlideLoader as an empty string.
        GlideLoader.loadCenterCrop(context,data.imageUrl ?: "",helper.getView<ImageView>(R.id.img))
        helper.setVisible(R.id.auditIcon,data.coverAuditStatus)

    }


}
