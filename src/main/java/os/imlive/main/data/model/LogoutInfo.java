/*
 * Carries the details of a forced or voluntary logout (type, message, expiry, title, reason,
 * remark and user id) so they can be passed between components as a Parcelable. The class has no
 * Gson annotations and has a no-arg constructor.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LogoutInfo implements Parcelable {

    /**
     * mType is a plain String; nothing in this class converts it to or from the nested Type enum.
     */
    private String mType;
    private String mContent;
    private String mExpirtTime;
    private String title;//标题
    private String reason;//原因
    private String remark;//备注
    private long uid;//用户id

    public LogoutInfo() {
    }

    public String getContent() {
        return mContent;
    }

    public String getExpirtTime() {
        return mExpirtTime;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns "" instead of null, so callers can call string methods on the result without a null
     * check. The raw null is still what gets parcelled.
     */
    public String getType() {
        return mType == null ? "" : mType;
    }

    public long getUid() {
        return uid;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setExpirtTime(String expirtTime) {
        this.mExpirtTime = expirtTime;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six strings share one type, so they must stay in the same order as the constructor's
        // reads; a swap would silently exchange values, for instance reason and remark.
        dest.writeString(mType);
        dest.writeString(mContent);
        dest.writeString(mExpirtTime);
        dest.writeString(title);
        dest.writeString(reason);
        dest.writeString(remark);
        dest.writeLong(uid);
    }

    /**
     * Reads back the sequence writeToParcel produced: six strings, then the uid. A null type
     * written there comes back null, and getType still reports "".
     */
    public LogoutInfo(Parcel in) {
        mType = in.readString();
        mContent = in.readString();
        mExpirtTime = in.readString();
        title = in.readString();
        reason = in.readString();
        remark = in.readString();
        uid = in.readLong();
    }

    public static final Creator<LogoutInfo> CREATOR = new Creator<LogoutInfo>() {
        @Override
        public LogoutInfo createFromParcel(Parcel in) {
            return new LogoutInfo(in);
        }

        @Override
        public LogoutInfo[] newArray(int size) {
            return new LogoutInfo[size];
        }
    };

    /**
     * The enum constants are declared here, but this class never uses them itself.
     */
    public enum Type {
        AUTH,
        BAN,
        KICK,
        BAN_DEVICE,
        LOGOUT
    }
}
