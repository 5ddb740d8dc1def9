/*
 * Addresses of app pages the server configures; MainActivity stores the VIP page address under
 * AppConfigSharedPreferences.VIP_URL.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class ConfigUrl {

    @SerializedName("vip")
    private String vip;

    public ConfigUrl() {
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
