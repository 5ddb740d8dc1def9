/*
 * Customer-service contacts shown in the settings and income pages: a WeChat id, an e-mail address
 * and a phone number. CustomerInfoSharedPreferences keeps them.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class CustomerInfo {

    @SerializedName("wechat")
    private String wechat;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    public CustomerInfo() {
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
