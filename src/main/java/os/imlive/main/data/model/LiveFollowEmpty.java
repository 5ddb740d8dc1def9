/*
 * Placeholder row (item type 9) shown in the follow tab when the user follows nobody who is live.
 */
package os.imlive.main.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class LiveFollowEmpty implements MultiItemEntity {

    public LiveFollowEmpty() {
    }

    @Override
    public int getItemType() {
        return 9;
    }
}
