/*
 * Gson-mapped banner entry holding a rank flag and a rank URL. It serves as one item in a list
 * adapter that uses MultiItemEntity to pick a layout per item.
 */
package os.imlive.main.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class LiveHotBanner implements MultiItemEntity {

    @SerializedName("rankFlag")
    private boolean rankFlag;
    @SerializedName("rankUrl")
    private String rankUrl;

    public String getRankUrl() {
        return rankUrl;
    }

    public boolean isRankFlag() {
        return rankFlag;
    }

    public void setRankFlag(boolean rankFlag) {
        this.rankFlag = rankFlag;
    }

    public void setRankUrl(String rankUrl) {
        this.rankUrl = rankUrl;
    }

    // Item type of the hot rank banner in the multi-type list
    @Override
    public int getItemType() {
        // The same value for every instance; rankFlag and rankUrl do not affect it.
        return 4;
    }
}
