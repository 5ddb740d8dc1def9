/*
 * Placeholder row (item type 13) that holds the voice-date banner at the top of the recommend
 * list; the banner view fills itself.
 */
package os.imlive.main.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class HomeBelovedBanner implements MultiItemEntity {

    public HomeBelovedBanner() {
    }

    @Override
    public int getItemType() {
        return 13;
    }
}
