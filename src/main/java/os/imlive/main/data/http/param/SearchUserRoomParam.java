/*
 * Search request body holding only a keyword string, written as "keyword".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SearchUserRoomParam {

    public SearchUserRoomParam(String keyword) {

        this.keyword = keyword;
    }

    /**
     * keyword : string
     */

    @SerializedName("keyword")
    private String keyword;

}
