/*
 * Groups the card, phone, SMS code, uid and way values as one Serializable object. Its fields
 * carry no @SerializedName, so any Gson mapping uses the field names themselves as keys, and
 * renaming a field changes its key.
 */
package os.imlive.main.data.model;

import java.io.Serializable;

public class AuthPhoneInfo implements Serializable {

    private String cardName;
    private String cardNum;
    /**
     * The getter, setter and any name-based key all use this spelling exactly, so it must match
     * wherever the value is read by name.
     */
    private String contryCode;
    private String phoneNumber;
    private String smsCode;
    /**
     * Is an int while the topic classes use long user ids, so a larger id would have to be
     * narrowed before it is stored here.
     */
    private int uid;
    private String way;

    public String getCardName() {
        return cardName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getContryCode() {
        return contryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public int getUid() {
        return uid;
    }

    public String getWay() {
        return way;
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

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setWay(String way) {
        this.way = way;
    }
}
