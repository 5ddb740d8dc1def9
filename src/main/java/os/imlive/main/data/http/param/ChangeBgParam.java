/*
 * Request body that sets a background for lid by url. Both fields are set by the constructor and
 * can still be read or replaced through the getters and setters before sending.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * @des：直播背景
 */
public class ChangeBgParam {
    @SerializedName("lid")
    private long lid;
    @SerializedName("url")
    private String url;

    public ChangeBgParam(long lid, String url) {
        this.lid = lid;
        this.url = url;
    }

    public long getLid() {
        return lid;
    }

    public void setLid(long lid) {
        this.lid = lid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
