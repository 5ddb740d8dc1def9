/*
 * Phone verification data holding country code, phone number and SMS code, each with a getter and
 * setter.
 */
package os.imlive.main.data.http.param;

import java.io.Serializable;

public class SMSCheck implements Serializable {

    /**
     * contryCode : +86
     * smsCode : 4962
     */

    private String contryCode;
    private String phoneNumber;
    private String smsCode;

    /**
     * Arguments follow field order: country code, phone number, then SMS code.
     */
    public SMSCheck(String contryCode, String phoneNumber, String smsCode) {
        this.contryCode = contryCode;
        this.phoneNumber = phoneNumber;
        this.smsCode = smsCode;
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

    public void setContryCode(String contryCode) {
        this.contryCode = contryCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
