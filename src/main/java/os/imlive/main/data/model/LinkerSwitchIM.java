/*
 * Reports that one seat, chosen by its index, was switched on or off, decoded from JSON with Gson.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LinkerSwitchIM implements Serializable {
    private static final long serialVersionUID = -6594395262760756494L;
    /**
     * 麦位索引
     */
    @SerializedName("index")
    private int index;
    /**
     * 麦位开关状态
     */
    @SerializedName("onoff")
    private boolean onoff;

    public int getIndex() {
        return index;
    }

    public boolean isOnoff() {
        return onoff;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOnoff(boolean onoff) {
        this.onoff = onoff;
    }

    /**
     * Exposes the fixed serialization version constant, and because it is static, no instance is
     * needed to read it.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
