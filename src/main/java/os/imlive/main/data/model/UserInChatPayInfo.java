/*
 * Chat payment state of a conversation: the chat id the next paid message must carry.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class UserInChatPayInfo {

    @SerializedName("msgChatId")
    private String msgChatId;

    /**
     * needPay says whether the next message has to be paid for, and because a missing key reads as
     * false, an absent field is treated as free.
     */
    @SerializedName("needPay")
    private boolean needPay;

    /**
     * price is a plain int with no unit set here, and it defaults to 0 when the key is absent.
     */
    @SerializedName("price")
    private int price;

    public UserInChatPayInfo() {
    }

    public String getMsgChatId() {
        return msgChatId;
    }

    public void setMsgChatId(String msgChatId) {
        this.msgChatId = msgChatId;
    }

    public boolean isNeedPay() {
        return needPay;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
