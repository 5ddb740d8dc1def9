/*
 * Request body holding one pwd string. Unlike the other bodies here, it has a getter, so callers
 * can read the value back.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class YouthModeCheckParam {

    @SerializedName("pwd")
    private String pwd;

    public YouthModeCheckParam(String pwd) {
        this.pwd = pwd;
    }

    public String getPwd() {
        return pwd;
    }
}
