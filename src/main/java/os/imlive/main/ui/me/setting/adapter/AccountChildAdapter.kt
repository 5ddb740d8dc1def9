/*
 * Shows account-setting rows as a multi-type list. Each row's settingType.index picks which of the
 * normal, text or margin providers renders it.
 */
package os.imlive.main.ui.me.setting.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData
import os.imlive.main.ui.live.adapter.voiceSetting.provider.MarginProvider
import os.imlive.main.ui.live.adapter.voiceSetting.provider.NormalProvider
import os.imlive.main.ui.live.adapter.voiceSetting.provider.TextProvider

class AccountChildAdapter(data: MutableList<ListItemData>): BaseProviderMultiAdapter<ListItemData>(data) {

    /**
     * Each provider registered here renders rows whose type equals its own item type, so a
     * settingType.index with no matching provider here has no renderer.
     */
    init {
        addItemProvider(NormalProvider())
        addItemProvider(TextProvider())
        addItemProvider(MarginProvider())
    }

    override fun getItemType(data: List<ListItemData>, position: Int): Int {
        return data[position].settingType.index
    }
}
