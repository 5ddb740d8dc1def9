/*
 * Request body for a random nickname, holding a single gender string sent as "gender".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 获取随机用户昵称
 */
public class RandomNickNameParam {

    @SerializedName("gender")
    private String gender;

    public RandomNickNameParam(String gender) {
        this.gender = gender;
    }
}
