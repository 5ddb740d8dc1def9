/*
 * Builds the privacy settings list from ListItemData rows, each drawn by one of seven providers:
 * normal, image, text, check, radio, title or margin. The row's settingType.index is returned as
 * its view type. The library then hands the row to the provider registered for that type.
 */
package os.imlive.main.ui.me.setting.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData
import os.imlive.main.ui.live.adapter.voiceSetting.provider.CheckProvider
import os.imlive.main.ui.live.adapter.voiceSetting.provider.ImageProvider
import os.imlive.main.ui.live.adapter.voiceSetting.provider.MarginProvider
import os.imlive.main.ui.live.adapter.voiceSetting.provider.NormalProvider
import os.imlive.main.ui.live.adapter.voiceSetting.provider.RadioProvider
import os.imlive.main.ui.live.adapter.voiceSetting.provider.TextProvider
import os.imlive.main.ui.live.adapter.voiceSetting.provider.TitleProvider

class PrivacySettingAdapter(data: MutableList<ListItemData>): BaseProviderMultiAdapter<ListItemData>(data) {

    /**
     * This covers more row kinds than the account list, so privacy rows may use images,
     * checkboxes, radios and titles.
     */
    init {
        addItemProvider(NormalProvider())
        addItemProvider(ImageProvider())
        addItemProvider(TextProvider())
        addItemProvider(CheckProvider())
        addItemProvider(RadioProvider())
        addItemProvider(TitleProvider())
        addItemProvider(MarginProvider())
    }

    /**
     * The index alone decides the renderer, so two settingTypes sharing an index render the same
     * way.
     */
    override fun getItemType(data: List<ListItemData>, position: Int): Int {
        return data[position].settingType.index
    }
}
