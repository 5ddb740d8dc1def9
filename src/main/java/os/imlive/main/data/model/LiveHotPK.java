/*
 * Wraps the home page PK anchor list as one adapter row: getItemType maps type 1 to view type 6
 * and every other value, including 0 from a missing key, to 14.
 */
package os.imlive.main.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 直播房首页PK主播列表
 */

public class LiveHotPK  implements MultiItemEntity {

    @Override
    public int getItemType() {
        if(type == 1){
            return 6;
        }
        return 14;
    }

    @SerializedName("type")
    private int type;

    @SerializedName("pkLiveList")
    private ArrayList<Anchor> pkLiveList = new ArrayList<>();

    public ArrayList<Anchor> getPkLiveList() {
        return pkLiveList;
    }

    public int getType() {
        return type;
    }

    public void setPkLiveList(ArrayList<Anchor> anchors) {
        // Null becomes an empty list, so this setter never leaves the field null.
        if (anchors == null) {
            pkLiveList = new ArrayList<>();
            return;
        }
        pkLiveList = anchors;
    }

    public void setType(int type) {
        this.type = type;
    }
}
