/*
 * Ack sent on the chat ack topic for a received message: its id and, when known, its type.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class MsgNotifyData {

    @SerializedName("msgId")
    private long msgId;

    @SerializedName("msgType")
    private String msgType;

    public MsgNotifyData() {
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
