/*
 * Collects the fields for registering through a third-party sign-in (register token, avatar,
 * username, gender, state) and carries them between Android components as a Parcelable. Instances
 * start empty through the no-argument constructor and are filled by setters. The Parcel
 * constructor and writeToParcel copy the same five strings in the same order.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ThirdPartRegisterInfo implements Parcelable {
    private String mRegisterToken;
    private String mAvatar;
    private String mUsername;
    private String gender;
    private String state;

    /**
     * Leaves every field null until a setter runs. writeString accepts null, so a partly filled
     * object still parcels.
     */
    public ThirdPartRegisterInfo(){}

    public String getAvatar() {
        return mAvatar;
    }

    public String getGender() {
        return gender;
    }

    public String getRegisterToken() {
        return mRegisterToken;
    }

    public String getState() {
        return state;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setRegisterToken(String registerToken) {
        mRegisterToken = registerToken;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public static final Creator<ThirdPartRegisterInfo> CREATOR = new Creator<ThirdPartRegisterInfo>() {
        @Override
        public ThirdPartRegisterInfo createFromParcel(Parcel in) {
            return new ThirdPartRegisterInfo(in);
        }

        @Override
        public ThirdPartRegisterInfo[] newArray(int size) {
            return new ThirdPartRegisterInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mRegisterToken);
        parcel.writeString(mAvatar);
        parcel.writeString(mUsername);
        parcel.writeString(gender);
        parcel.writeString(state);
    }

    /**
     * Must read the five strings in the order writeToParcel wrote them: token, avatar, username,
     * gender, state. Because all five are strings, a mismatch would not throw; it would silently
     * swap values between fields.
     */
    public ThirdPartRegisterInfo(Parcel in) {
        mRegisterToken = in.readString();
        mAvatar = in.readString();
        mUsername = in.readString();
        gender = in.readString();
        state = in.readString();
    }
}
