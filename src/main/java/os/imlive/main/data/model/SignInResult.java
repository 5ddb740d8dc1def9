/*
 * Carries one sign-in reward entry (image URL, name, target id and value, and an integer type)
 * that Gson fills from JSON keys of the same names and that Android can pass between components as
 * a Parcelable. writeToParcel and the Parcel constructor are a matched pair: they write and read
 * the same five fields in the same order. CREATOR is the hook the platform uses to call that
 * constructor when unparcelling single objects or arrays.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SignInResult implements Parcelable {
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("targetId")
    private long targetId;
    @SerializedName("targetValue")
    private String targetValue;
    @SerializedName("type")
    private int type;

    public SignInResult(String imgUrl, String name, long targetId, String targetValue, int type) {
        this.imgUrl = imgUrl;
        this.name = name;
        this.targetId = targetId;
        this.targetValue = targetValue;
        this.type = type;
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them: string, string, long,
     * string, int. Reordering either side, or adding a field to only one of them, shifts every
     * later read onto the wrong bytes.
     */
    public SignInResult(Parcel in) {
        imgUrl = in.readString();
        name = in.readString();
        targetId = in.readLong();
        targetValue = in.readString();
        type = in.readInt();
    }

    public static final Creator<SignInResult> CREATOR = new Creator<SignInResult>() {
        @Override
        public SignInResult createFromParcel(Parcel in) {
            return new SignInResult(in);
        }

        @Override
        public SignInResult[] newArray(int size) {
            return new SignInResult[size];
        }
    };

    /**
     * Returns the same static CREATOR the platform finds by reflection and adds no behaviour of
     * its own.
     */
    public static Creator<SignInResult> getCREATOR() {
        return CREATOR;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SignInListResult{" +
                "imgUrl='" + imgUrl + '\'' +
                ", name='" + name + '\'' +
                ", targetId=" + targetId +
                ", targetValue='" + targetValue + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. describeContents returns 0 because no file descriptors are
     * written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(imgUrl);
        parcel.writeString(name);
        parcel.writeLong(targetId);
        parcel.writeString(targetValue);
        parcel.writeInt(type);
    }
}
