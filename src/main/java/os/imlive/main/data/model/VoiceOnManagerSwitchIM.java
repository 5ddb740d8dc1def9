/*
 * Holds four on/off flags parsed by Gson from the keys icon, title, text and onoff. It uses Java
 * serialization, and each flag stays false when its key is missing.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoiceOnManagerSwitchIM implements Serializable {
    /**
     * A fixed serialVersionUID keeps the stream identifier stable, rather than letting Java
     * compute one from the class shape.
     */
    private static final long serialVersionUID = -6594395262760756494L;
    @SerializedName("icon")
    private boolean icon;//总开关
    @SerializedName("title")
    private boolean title;//按钮标题开关
    @SerializedName("text")
    private boolean text;//按钮文案开关
    @SerializedName("onoff")
    private boolean onoff;//按钮开关

    public boolean isIcon() {
        return icon;
    }

    public boolean isOnoff() {
        return onoff;
    }

    public boolean isText() {
        return text;
    }

    public boolean isTitle() {
        return title;
    }

    public void setIcon(boolean icon) {
        this.icon = icon;
    }

    public void setOnoff(boolean onoff) {
        this.onoff = onoff;
    }

    public void setText(boolean text) {
        this.text = text;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }
}
