/*
 * Pairs a seat index with the uid of the user who acted on it, decoded from one JSON message
 * through Gson.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LinkerIndexIM implements Serializable {
    /**
     * Fixes the version of the serialized form, so adding fields does not break the reading of
     * older streams.
     */
    private static final long serialVersionUID = -6594395262760756494L;
    /**
     * 麦位索引
     */
    @SerializedName("index")
    private int index;
    /**
     * 操作用户uid
     */
    @SerializedName("operatorUid")
    private long operatorUid;

    public int getIndex() {
        return index;
    }

    public long getOperatorUid() {
        return operatorUid;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOperatorUid(long operatorUid) {
        this.operatorUid = operatorUid;
    }
}
