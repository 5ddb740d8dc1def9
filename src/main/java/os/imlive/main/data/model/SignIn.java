/*
 * Describes one sign-in reward entry: description, finish flag, id, name, reward type, silver
 * amount and icon. Gson reads it from the keys shown in the annotations. It can also be built
 * through the seven-argument constructor or from a Parcel. writeToParcel and the Parcel
 * constructor move the fields in one fixed order, string, int, long, string, string, int, string,
 * which both sides must keep.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SignIn implements Parcelable {

    /**
     * description : 可使用于房间内礼物的赠送
     * finishFlag : 1
     * id : 2
     * name : 白银宝箱
     * rewardType : other
     * silverAmount : 60
     */

    @SerializedName("description")
    private String description;
    /**
     * Kept as a raw int. No values are checked or interpreted here.
     */
    @SerializedName("finishFlag")
    private int finishFlag;
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("rewardType")
    private String rewardType;
    @SerializedName("silverAmount")
    private int silverAmount;
    @SerializedName("icon")
    private String icon;


    /**
     * Mirrors writeToParcel exactly. Reading id with readInt, or out of place, would misalign
     * every later field, because a long takes eight bytes and an int takes four.
     */
    public SignIn(Parcel in) {
        description = in.readString();
        finishFlag = in.readInt();
        id = in.readLong();
        name = in.readString();
        rewardType = in.readString();
        silverAmount = in.readInt();
        icon = in.readString();
    }

    /**
     * Sets all seven fields directly, for building an entry in code without JSON or a Parcel.
     * Arguments are stored without checks, and nulls are accepted.
     */
    public SignIn(String description, int finishFlag, long id, String name, String rewardType, int silverAmount,
            String icon) {
        this.description = description;
        this.finishFlag = finishFlag;
        this.id = id;
        this.name = name;
        this.rewardType = rewardType;
        this.silverAmount = silverAmount;
        this.icon = icon;
    }


    /**
     * Required by the Parcelable framework. It delegates to the Parcel constructor.
     */
    public static final Creator<SignIn> CREATOR = new Creator<SignIn>() {
        @Override
        public SignIn createFromParcel(Parcel in) {
            return new SignIn(in);
        }

        @Override
        public SignIn[] newArray(int size) {
            return new SignIn[size];
        }
    };

    /**
     * Returns the same static CREATOR instance each time.
     */
    public static Creator<SignIn> getCREATOR() {
        return CREATOR;
    }


    public String getDescription() {
        return description;
    }

    public int getFinishFlag() {
        return finishFlag;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRewardType() {
        return rewardType;
    }

    public int getSilverAmount() {
        return silverAmount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFinishFlag(int finishFlag) {
        this.finishFlag = finishFlag;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public void setSilverAmount(int silverAmount) {
        this.silverAmount = silverAmount;
    }


    @Override
    public String toString() {
        // The output is labelled "UserSign", not the class name, so log searches must use that
        // label.
        return "UserSign{" +
                "description='" + description + '\'' +
                ", finishFlag=" + finishFlag +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", rewardType='" + rewardType + '\'' +
                ", silverAmount=" + silverAmount +
                ", icon='" + icon + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written as such and read back as null. The int and long fields are
        // always written, even when they are 0.
        dest.writeString(description);
        dest.writeInt(finishFlag);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(rewardType);
        dest.writeInt(silverAmount);
        dest.writeString(icon);
    }
}
