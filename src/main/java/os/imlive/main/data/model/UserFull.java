/*
 * The signed-in user as the login reply gives it: the base profile and the profile details.
 * UserRepo turns it, with the login token, into the stored User row. Parcelable, because the
 * fill-info screen receives it in its intent.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserFull implements Parcelable {

    @SerializedName("user")
    private UserBase mUser;

    @SerializedName("detail")
    private UserDetail mDetail;

    public UserFull() {
    }

    protected UserFull(Parcel in) {
        mUser = in.readParcelable(UserBase.class.getClassLoader());
        mDetail = in.readParcelable(UserDetail.class.getClassLoader());
    }

    public UserBase getUser() {
        return mUser;
    }

    public void setUser(UserBase user) {
        mUser = user;
    }

    public UserDetail getDetail() {
        return mDetail;
    }

    public void setDetail(UserDetail detail) {
        mDetail = detail;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mUser, flags);
        dest.writeParcelable(mDetail, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserFull> CREATOR = new Creator<UserFull>() {
        @Override
        public UserFull createFromParcel(Parcel in) {
            return new UserFull(in);
        }

        @Override
        public UserFull[] newArray(int size) {
            return new UserFull[size];
        }
    };
}
