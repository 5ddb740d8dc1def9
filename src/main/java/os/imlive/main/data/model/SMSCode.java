/*
 * Holds the single value Gson reads from the JSON key "smsCode".
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class SMSCode {

    /**
     * The annotation maps the JSON key to the m-prefixed field, so renaming the field does not
     * break parsing.
     */
    @SerializedName("smsCode")
    private String mSMSCode;

    public String getSMSCode() {
        return mSMSCode;
    }

    public void setSMSCode(String smsCode) {
        mSMSCode = smsCode;
    }

}
