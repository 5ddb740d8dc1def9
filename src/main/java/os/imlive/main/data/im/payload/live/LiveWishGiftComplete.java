/*
 * Holds a wish-gift completion payload that Gson decodes: the gift image and name, a user's head
 * image and name, a count, a repay text and a jump link. It is a Serializable holder with no
 * logic, so each getter returns the decoded or set value unchanged.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveWishGiftComplete implements Serializable {
    /**
     * Fixed Java serialization id; changing it breaks reading instances serialized before.
     */
    private static final long serialVersionUID = -1863005110806541540L;
    @SerializedName("giftImg")
    private String giftImg;
    @SerializedName("giftName")
    private String giftName;
    @SerializedName("head")
    private String head;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    /**
     * Primitive, so it reads 0 when the JSON has no num key.
     */
    @SerializedName("num")
    private int num;
    @SerializedName("repay")
    private String repay;
    @SerializedName("userName")
    private String userName;

    public String getGiftImg() {
        return this.giftImg;
    }

    public String getGiftName() {
        return this.giftName;
    }

    public String getHead() {
        return this.head;
    }

    public String getJumpUrl() {
        return this.jumpUrl;
    }

    public int getNum() {
        return this.num;
    }

    public String getRepay() {
        return this.repay;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRepay(String repay) {
        this.repay = repay;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
