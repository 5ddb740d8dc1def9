/*
 * A page queued to pop up in the live room, with the preference key (type) that, once set, keeps
 * it from popping up again.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UrlDao implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("url")
    private String url;

    @SerializedName("type")
    private String type;

    public UrlDao() {
    }

    public UrlDao(String url, String type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
