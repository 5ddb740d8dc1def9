/*
 * Login body that sends the given Facebook token under the key accessToken, set once by the
 * constructor.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * @des：FaceBook第三方登录
 */
public class FacebookLoginParam {

    @SerializedName("accessToken")
    private String mToken;

    public FacebookLoginParam(String token) {
        mToken = token;
    }
}
