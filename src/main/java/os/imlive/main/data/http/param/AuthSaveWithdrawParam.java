/*
 * Mutable request body for saving identity data for a withdrawal: card name and number, nonce,
 * orderId, and frontUrl and backUrl. It is built empty and filled through setters, and any field
 * left unset stays null.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AuthSaveWithdrawParam {
    @SerializedName("cardName")
    private String cardName;
    @SerializedName("cardNum")
    private String cardNum;
    @SerializedName("nonce")
    private String nonce;
    @SerializedName("orderId")
    private String orderId;
    /**
     * frontUrl and backUrl are plain strings; nothing here checks their format.
     */
    @SerializedName("frontUrl")
    private String frontUrl;
    @SerializedName("backUrl")
    private String backUrl;

    public String getBackUrl() {
        return backUrl;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getFrontUrl() {
        return frontUrl;
    }

    public String getNonce() {
        return nonce;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
