/*
 * Payload of the kick, forbid (mute) and admin notices of the live, voice and union rooms. on says
 * whether the state is switched on (kicked, muted, made admin) or off; title, text and icon are
 * what the notice shows.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveOnoff implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("on")
    private boolean on;

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    @SerializedName("icon")
    private String icon;

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
