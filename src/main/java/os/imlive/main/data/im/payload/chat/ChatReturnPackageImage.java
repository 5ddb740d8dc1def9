/*
 * One prize entry in ChatReturnPackage's prizeList, holding a description and an icon url read
 * from JSON; it is Serializable so the enclosing list can be serialized with it.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 签到领取礼物
 */
public class ChatReturnPackageImage implements Serializable {

    @SerializedName("prizeDesc")
    private String prizeDesc;

    @SerializedName("iconUrl")
    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPrizeDesc() {
        return prizeDesc;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPrizeDesc(String prizeDesc) {
        this.prizeDesc = prizeDesc;
    }

    @Override
    public String toString() {
        // This text is what appears inside the prizeList part of ChatReturnPackage.toString.
        return "ChatReturnPackageImage{" +
                "prizeDesc='" + prizeDesc + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }
}
