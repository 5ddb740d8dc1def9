/*
 * Draws a plain spacer row whose fill color and height both come from the bound item.
 */
package os.imlive.main.ui.live.adapter.voiceSetting.provider

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.main.R
import os.imlive.main.ui.live.adapter.voiceSetting.Margin
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData
import os.imlive.main.util.DensityUtil

class MarginProvider: BaseItemProvider<ListItemData>() {

    override val itemViewType: Int
        get() =Margin.index

    override val layoutId: Int
        get() =R.layout.item_live_setting_permissions_margin

    override fun convert(helper: BaseViewHolder, data: ListItemData) {

        val margin = helper.getView<View>(R.id.margin)

        // A new ColorDrawable is created on each bind, so a recycled row takes the color of the
        // item now bound.
        margin.background = ColorDrawable(data.color)

        // The item's margin value is converted with DensityUtil.dp2px before being set, and the
        // view's existing layoutParams object is edited rather than replaced.
        margin.layoutParams.height = DensityUtil.dp2px(data.margin )

    }



}
