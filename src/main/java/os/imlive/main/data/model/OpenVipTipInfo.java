/*
 * Holds three strings, description, iconUrl and remark, filled by Gson from the JSON keys named in
 * @SerializedName, which match the field names. A key absent from the JSON leaves its field null,
 * and renaming a field keeps its key.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class OpenVipTipInfo {

    @SerializedName("description")
    private String description;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("remark")
    private String remark;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
