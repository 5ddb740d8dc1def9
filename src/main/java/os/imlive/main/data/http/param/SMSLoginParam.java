/*
 * Request body for the SMS login and for the account list of a phone number. It carries the
 * country code, phone number, SMS code, optional invite code and the uid of the account picked
 * (0 when none is picked yet). It is Parcelable because the login screen hands it to
 * ChooseUserActivity, which reads the public fields back to finish the login.
 */
package os.imlive.main.data.http.param;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SMSLoginParam implements Parcelable {

    @SerializedName("contryCode")
    public String mCountryCode;

    @SerializedName("phoneNumber")
    public String mPhone;

    @SerializedName("smsCode")
    public String mSMSCode;

    @SerializedName("inviteRedpackCode")
    public String mInviteRedpackCode;

    @SerializedName("tid")
    public long mUid;

    public SMSLoginParam(String countryCode, String phone, String smsCode, String inviteRedpackCode, long uid) {
        mCountryCode = countryCode;
        mPhone = phone;
        mSMSCode = smsCode;
        mInviteRedpackCode = inviteRedpackCode;
        mUid = uid;
    }

    protected SMSLoginParam(Parcel in) {
        mCountryCode = in.readString();
        mPhone = in.readString();
        mSMSCode = in.readString();
        mInviteRedpackCode = in.readString();
        mUid = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCountryCode);
        dest.writeString(mPhone);
        dest.writeString(mSMSCode);
        dest.writeString(mInviteRedpackCode);
        dest.writeLong(mUid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SMSLoginParam> CREATOR = new Creator<SMSLoginParam>() {
        @Override
        public SMSLoginParam createFromParcel(Parcel in) {
            return new SMSLoginParam(in);
        }

        @Override
        public SMSLoginParam[] newArray(int size) {
            return new SMSLoginParam[size];
        }
    };
}
