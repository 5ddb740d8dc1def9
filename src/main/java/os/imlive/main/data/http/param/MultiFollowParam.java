/*
 * Wraps a list of target ids that Gson writes as the JSON array "tids"; the list is stored as
 * passed, not copied.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 多人关注参数
 */
public class MultiFollowParam {

    @SerializedName("tids")
    private List<Long> tidList;


    public MultiFollowParam() {
    }

    public MultiFollowParam(List<Long> tidList) {
        this.tidList = tidList;
    }
}
