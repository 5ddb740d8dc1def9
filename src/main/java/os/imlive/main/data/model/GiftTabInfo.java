/*
 * GiftTabInfo is one tab of the gift panel, decoded by Gson: a title from the table key, a tab
 * type, and the Gift entries listed under it. GiftList.diff compares lists of these tabs.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GiftTabInfo implements Serializable {
	

	/**
	 * A fixed serialVersionUID keeps serialized tabs readable after compatible changes; changing
	 * it breaks existing copies.
	 */
	private static final long serialVersionUID = 3243112547861958387L;
	@SerializedName("giftInfo")
    private List<Gift> giftInfo;
    @SerializedName("table")
    private String table;
    @SerializedName("type")
    private int type;
    
    public List<Gift> getGiftInfo() {
        return giftInfo;
    }

    public String getTable() {
        return table;
    }

    public int getType() {
        return type;
    }

    public void setGiftInfo(List<Gift> giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public void setType(int type) {
        this.type = type;
    }


}
