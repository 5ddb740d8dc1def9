/*
 * Holds an icon URL and two int levels, rich and anchor, which Gson reads from keys of the same
 * names; a level stays 0 when its key is absent. The class has only getters and setters.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class ExpandJsonInfo {

    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("richLevel")
    private int richLevel;
    @SerializedName("anchorLevel")
    private int anchorLevel;

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }
}
