/*
 * Mutable request body for saving an identity check: a phone number with contryCode, a card name
 * and number, an SMS code with its flag, plus nonce and orderId. It has no constructor, so callers
 * build it empty and fill each field through its setter before it is sent. Unset strings stay null
 * and smsCodeFlag stays false.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AuthSaveParam {
    @SerializedName("phoneNum")
    private String phoneNum;
    /**
     * The key is spelled contryCode, like the field; changing the key changes the JSON the server
     * receives.
     */
    @SerializedName("contryCode")
    private String contryCode;
    @SerializedName("cardName")
    private String cardName;
    @SerializedName("cardNum")
    private String cardNum;
    @SerializedName("smsCode")
    private String smsCode;
    /**
     * This flag is sent alongside smsCode and stays false when setSmsCodeFlag is never called.
     */
    @SerializedName("smsCodeFlag")
    private boolean smsCodeFlag;
    @SerializedName("nonce")
    private String nonce;
    @SerializedName("orderId")
    private String orderId;

    public String getCardName() {
        return cardName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getContryCode() {
        return contryCode;
    }

    public String getNonce() {
        return nonce;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public boolean isSmsCodeFlag() {
        return smsCodeFlag;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setContryCode(String contryCode) {
        this.contryCode = contryCode;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSmsCodeFlag(boolean smsCodeFlag) {
        this.smsCodeFlag = smsCodeFlag;
    }

    /**
     * Builds a readable dump of every field, with null shown as the text null. Gson reads the
     * fields directly, not this method, so editing it does not change the request body.
     */
    @Override
    public String toString() {
        return "AuthSaveParam{" +
                "phoneNum='" + phoneNum + '\'' +
                ", contryCode='" + contryCode + '\'' +
                ", cardName='" + cardName + '\'' +
                ", cardNum='" + cardNum + '\'' +
                ", smsCode='" + smsCode + '\'' +
                ", smsCodeFlag=" + smsCodeFlag +
                ", nonce='" + nonce + '\'' +
                ", orderId='" + orderId + '\'' +
                '}';
    }
}
