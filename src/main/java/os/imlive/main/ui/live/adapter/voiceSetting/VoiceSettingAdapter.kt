/*
 * Shows a list of voice-setting rows of mixed kinds. Each ListItemData's settingType index is
 * reported as that row's view type. The base adapter then passes the row to the registered
 * provider with that type to create and bind its view. Providers are registered once, in the
 * constructor, before any row is bound.
 */
package os.imlive.main.ui.live.adapter.voiceSetting

import com.chad.library.adapter.base.BaseProviderMultiAdapter

import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData
import os.imlive.main.ui.live.adapter.voiceSetting.provider.CheckProvider
import os.imlive.main.ui.live.adapter.voiceSetting.provider.ImageCoverProvider
import os.imlive.main.ui.live.adapter.voiceSetting.provider.ImageProvider
import os.imlive.main.ui.live.adapter.voiceSetting.provider.NormalProvider
import os.imlive.main.ui.live.adapter.voiceSetting.provider.RadioProvider
import os.imlive.main.ui.live.adapter.voiceSetting.provider.TextProvider

class VoiceSettingAdapter(data: MutableList<ListItemData>) : BaseProviderMultiAdapter<ListItemData>(data = data) {
    init {
        addItemProvider(NormalProvider())
        addItemProvider(ImageProvider())
        addItemProvider(TextProvider())
        addItemProvider(CheckProvider())
        addItemProvider(RadioProvider())
        addItemProvider(ImageCoverProvider())
    }

    /**
     * Reads the item at the given position and returns its type's index. For example, an item
     * whose settingType is Radio yields 4.
     */
    override fun getItemType(data: List<ListItemData>, position: Int): Int {
        return data[position].settingType.index
    }
}
