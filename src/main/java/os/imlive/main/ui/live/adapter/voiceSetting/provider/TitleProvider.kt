/*
 * Binds a title-only row by writing the item's text, not its typeName, into the voiceSkin
 * TextView. It handles no clicks and has no payload overload, so its only binding path is this
 * full convert.
 */
package os.imlive.main.ui.live.adapter.voiceSetting.provider

import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.main.R
import os.imlive.main.ui.live.adapter.voiceSetting.Title
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData

class TitleProvider : BaseItemProvider<ListItemData>() {

    override val itemViewType: Int
        get() = Title.index

    override val layoutId: Int
        get() = R.layout.item_live_setting_permissions_title_name

    override fun convert(helper: BaseViewHolder, data: ListItemData) {
        helper.getView<TextView>(R.id.voiceSkin).text=data.text
    }

}
