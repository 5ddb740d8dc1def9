/*
 * Holds a real-name verification result from JSON: an integer status and the nested RealNameInfo
 * details.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class IdentityInfo {
    //实名认证状态
    @SerializedName("authStatus")
    private int authStatus;
    //实名认证信息
    @SerializedName("identityInfo")
    private RealNameInfo realNameInfo;

    public int getAuthStatus() {
        return authStatus;
    }

    /**
     * Returns the object decoded from the identityInfo key, or null when the payload had none.
     */
    public RealNameInfo getRealNameInfo() {
        return realNameInfo;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setRealNameInfo(RealNameInfo realNameInfo) {
        this.realNameInfo = realNameInfo;
    }
}
