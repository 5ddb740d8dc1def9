/*
 * Carries a gift id and an int type that Gson reads from the gid and type keys, and is
 * Serializable so it can be passed in a Bundle or Intent.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckGiftInfo implements Serializable {

    private static final long serialVersionUID = -5182868299646171556L;
    @SerializedName("gid")
    private long gid;
    @SerializedName("type")
    private int type;

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
