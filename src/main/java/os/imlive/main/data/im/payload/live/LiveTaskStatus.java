/*
 * Payload sent when an anchor task (or one stage of it) is finished: the task name, an HTML
 * content line, an image, the task type (1 more tasks follow, 2 all done) and the page of the
 * next task.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveTaskStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("name")
    private String name;

    @SerializedName("content")
    private String content;

    @SerializedName("url")
    private String url;

    @SerializedName("type")
    private int type;

    @SerializedName("nextTaskUrl")
    private String nextTaskUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Never null, because the dialogs pass it to Html.fromHtml.
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNextTaskUrl() {
        return nextTaskUrl;
    }

    public void setNextTaskUrl(String nextTaskUrl) {
        this.nextTaskUrl = nextTaskUrl;
    }
}
