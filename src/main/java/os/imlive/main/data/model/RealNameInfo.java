/*
 * Parcelable record of a phone number with its country code and an identity card name and number,
 * filled from JSON and passed on through Parcels.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 *  真实身份信息
 */
public class RealNameInfo implements Parcelable {

    /** 手机号 */
    @SerializedName("phoneNum")
    private String number;

    /** 手机所属国家区号 */
    @SerializedName("contryCode")
    private String countryCode;

    /** 身份证真实姓名 */
    @SerializedName("cardName")
    private String identityCardName;

    /** 身份证号 */
    @SerializedName("cardNum")
    private String identityCardNum;

    /**
     * Reads four strings in the order number, country code, card name, card number, matching
     * writeToParcel; a change to either side must be made to the other.
     */
    public RealNameInfo(Parcel in) {
        this.number = in.readString();
        this.countryCode = in.readString();
        this.identityCardName = in.readString();
        this.identityCardNum= in.readString();
    }

    /**
     * The country code maps from the JSON key spelled contryCode, so a response using any other
     * spelling leaves this null.
     */
    public String getCountryCode() {
        return countryCode;
    }

    public String getIdentityCardName() {
        return identityCardName;
    }

    public String getIdentityCardNum() {
        return identityCardNum;
    }

    public String getNumber() {
        return number;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setIdentityCardName(String identityCardName) {
        this.identityCardName = identityCardName;
    }

    public void setIdentityCardNum(String identityCardNum) {
        this.identityCardNum = identityCardNum;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields round-trip as null rather than failing.
        dest.writeString(number);
        dest.writeString(countryCode);
        dest.writeString(identityCardName);
        dest.writeString(identityCardNum);
    }

    /**
     * CREATOR hands each Parcel to the constructor above, the only constructor the class declares.
     */
    public static final Creator<RealNameInfo> CREATOR = new Creator<RealNameInfo>() {
        @Override
        public RealNameInfo createFromParcel(Parcel in) {
            return new RealNameInfo(in);
        }

        @Override
        public RealNameInfo[] newArray(int size) {
            return new RealNameInfo[size];
        }
    };
}
