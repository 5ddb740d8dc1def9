/*
 * Paged body for follow or fan lists, built either for a given inputUuid or with a reqSign value.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * @des：公共关注、粉丝列表请求参数
 */
public class CommonFollowFansParam {
    @SerializedName("inputUuid")
    private long inputUuid;

    @SerializedName("limit")
    private int limit;

    @SerializedName("offset")
    private int offset;


    /**
     * Fields that the chosen constructor does not set stay 0: reqSign with the first constructor,
     * inputUuid with the second.
     */
    @SerializedName("reqSign")
    private int reqSign;

    public CommonFollowFansParam(long inputUuid, int limit, int offset) {
        this.inputUuid = inputUuid;
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * Argument order differs from the other constructor: limit and offset come first here, and
     * reqSign comes last.
     */
    public CommonFollowFansParam(int limit, int offset, int reqSign) {
        this.reqSign = reqSign;
        this.limit = limit;
        this.offset = offset;
    }

}
