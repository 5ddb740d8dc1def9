/*
 * Holds an Anchor list and a guild name that Gson reads from the anchorList and guildName keys;
 * either stays null when its key is missing.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FamilyMembersModel {

    @SerializedName("anchorList")
    private List<Anchor> anchorList;
    @SerializedName("guildName")
    private String guildName;

    public List<Anchor> getAnchorList() {
        return anchorList;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setAnchorList(List<Anchor> anchorList) {
        this.anchorList = anchorList;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }
}
