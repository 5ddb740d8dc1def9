/*
 * Holds a user's privacy switches, phone binding, youth-mode data, counters and chat limits. Gson
 * fills it from JSON through the SerializedName keys, and callers read or change it through plain
 * getters and setters. It also passes between components as a Parcelable. writeToParcel writes the
 * fields in one fixed order, and the Parcel constructor reads them back in exactly that order.
 * That order is not the declaration order. A new field must go at the same position in both
 * methods, because a mismatch shifts every later read onto another field's bytes.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户隐私设置
 */

public class UserPrivacy implements Parcelable {
    /**
     * The JSON key is birthday, but the field carries the m prefix. getBirthday and setBirthday
     * use the unprefixed name.
     */
    @SerializedName("birthday")
    private long mBirthday;
    @SerializedName("bindPhone")
    private boolean bindPhone;
    @SerializedName("showLocation")
    private boolean showLocation;
    @SerializedName("youth")
    private boolean youth;
    @SerializedName("youthPassphrase")
    private String youthPassphrase;
    @SerializedName("phoneAreaCode")
    private String phoneAreaCode;
    @SerializedName("phone")
    private String phone;
    @SerializedName("showGuild")
    private boolean showGuild;
    @SerializedName("showLive")
    private boolean showLive;
    @SerializedName("showFollow")
    private boolean showFollow;
    /**
     * This is a separate int that travels alongside the showFollow flag. It is parceled as a full
     * int, not as a byte.
     */
    @SerializedName("showFollowType")
    private int showFollowType;
    @SerializedName("heartbeatLine")
    private boolean heartbeatLine;
    @SerializedName("unearthly")
    private boolean unearthly;
    @SerializedName("authStatus")
    private int authStatus;
    @SerializedName("score")
    private long score;
    @SerializedName("jewel")
    private long jewel;
    @SerializedName("greetSwitch")
    private boolean greetSwitch;
    @SerializedName("friendAuth")
    private boolean friendAuth;
    @SerializedName("chatLevelLimit")
    private int chatLevelLimit;
    /**
     * The initializer equals the boolean default. An instance therefore reports false unless JSON,
     * a parcel or setCloseFloatWindow supplies true.
     */
    @SerializedName("closeFloatWindow")
    private boolean closeFloatWindow = false;

    public int getAuthStatus() {
        return authStatus;
    }

    public long getBirthday() {
        return mBirthday;
    }

        public int getChatLevelLimit() {
        return chatLevelLimit;
    }

    public long getJewel() {
        return jewel;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    public long getScore() {
        return score;
    }

    public int getShowFollowType() {
        return showFollowType;
    }

    public String getYouthPassphrase() {
        return youthPassphrase;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public boolean isCloseFloatWindow() {
        return closeFloatWindow;
    }

    public boolean isFriendAuth() {
        return friendAuth;
    }

    public boolean isGreetSwitch() {
        return greetSwitch;
    }

    public boolean isHeartbeatLine() {
        return heartbeatLine;
    }

    public boolean isShowFollow() {
        return showFollow;
    }

    public boolean isShowGuild() {
        return showGuild;
    }

    public boolean isShowLive() {
        return showLive;
    }

    public boolean isShowLocation() {
        return showLocation;
    }

    public boolean isUnearthly() {
        return unearthly;
    }

    public boolean isYouth() {
        return youth;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public void setBirthday(long birthday) {
        mBirthday = birthday;
    }

    public void setChatLevelLimit(int chatLevelLimit) {
        this.chatLevelLimit = chatLevelLimit;
    }

    public void setCloseFloatWindow(boolean closeFloatWindow) {
        this.closeFloatWindow = closeFloatWindow;
    }

    public void setFriendAuth(boolean friendAuth) {
        this.friendAuth = friendAuth;
    }

    public void setGreetSwitch(boolean greetSwitch) {
        this.greetSwitch = greetSwitch;
    }

    public void setHeartbeatLine(boolean heartbeatLine) {
        this.heartbeatLine = heartbeatLine;
    }

    public void setJewel(long jewel) {
        this.jewel = jewel;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneAreaCode(String phoneAreaCode) {
        this.phoneAreaCode = phoneAreaCode;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setShowFollow(boolean showFollow) {
        this.showFollow = showFollow;
    }

    public void setShowFollowType(int showFollowType) {
        this.showFollowType = showFollowType;
    }

    public void setShowGuild(boolean showGuild) {
        this.showGuild = showGuild;
    }

    public void setShowLive(boolean showLive) {
        this.showLive = showLive;
    }

    public void setShowLocation(boolean showLocation) {
        this.showLocation = showLocation;
    }

    public void setUnearthly(boolean unearthly) {
        this.unearthly = unearthly;
    }

    public void setYouth(boolean youth) {
        this.youth = youth;
    }

    public void setYouthPassphrase(String youthPassphrase) {
        this.youthPassphrase = youthPassphrase;
    }

    @Override
    public String toString() {
        // Lists all twenty fields in declaration order. The three string fields are wrapped in
        // single quotes, so a null one prints as 'null'.
        return "UserPrivacy{" +
                "mBirthday=" + mBirthday +
                ", bindPhone=" + bindPhone +
                ", showLocation=" + showLocation +
                ", youth=" + youth +
                ", youthPassphrase='" + youthPassphrase + '\'' +
                ", phoneAreaCode='" + phoneAreaCode + '\'' +
                ", phone='" + phone + '\'' +
                ", showGuild=" + showGuild +
                ", showLive=" + showLive +
                ", showFollow=" + showFollow +
                ", showFollowType=" + showFollowType +
                ", heartbeatLine=" + heartbeatLine +
                ", unearthly=" + unearthly +
                ", authStatus=" + authStatus +
                ", score=" + score +
                ", jewel=" + jewel +
                ", greetSwitch=" + greetSwitch +
                ", friendAuth=" + friendAuth +
                ", chatLevelLimit=" + chatLevelLimit +
                ", closeFloatWindow=" + closeFloatWindow +
                '}';
    }

    /**
     * Rebuilds an instance by reading values in the same sequence writeToParcel wrote them: a
     * long, a string, three flag bytes, two strings, an int, and so on. Each flag byte becomes a
     * boolean through != 0. For example, a byte of 1 gives true and 0 gives false.
     */
    public UserPrivacy(Parcel in) {
        mBirthday = in.readLong();
        youthPassphrase = in.readString();
        bindPhone = in.readByte() != 0;
        showLocation = in.readByte() != 0;
        youth = in.readByte() != 0;
        phoneAreaCode = in.readString();
        phone = in.readString();
        authStatus = in.readInt();
        showLive = in.readByte() != 0;
        showGuild = in.readByte() != 0;
        score = in.readLong();
        jewel = in.readLong();
        showFollow = in.readByte() != 0;
        showFollowType = in.readInt();
        greetSwitch = in.readByte() != 0;
        friendAuth = in.readByte() != 0;
        chatLevelLimit = in.readInt();
        heartbeatLine = in.readByte() != 0;
        unearthly = in.readByte() != 0;
        closeFloatWindow = in.readByte() != 0;
    }

    /**
     * Android's unparceling code looks up this static field by name to create instances.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<UserPrivacy> CREATOR = new Creator<UserPrivacy>() {
        @Override
        public UserPrivacy createFromParcel(Parcel in) {
            return new UserPrivacy(in);
        }

        @Override
        public UserPrivacy[] newArray(int size) {
            return new UserPrivacy[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no special contents such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is ignored. Booleans go out as one byte, 1 for true and 0 for false.
        // Strings go through writeString, so a null phone or passphrase comes back null from
        // readString.
        dest.writeLong(mBirthday);
        dest.writeString(youthPassphrase);
        dest.writeByte((byte) (bindPhone ? 1 : 0));
        dest.writeByte((byte) (showLocation ? 1 : 0));
        dest.writeByte((byte) (youth ? 1 : 0));
        dest.writeString(phoneAreaCode);
        dest.writeString(phone);
        dest.writeInt(authStatus);
        dest.writeByte((byte) (showLive ? 1 : 0));
        dest.writeByte((byte) (showGuild ? 1 : 0));
        dest.writeLong(score);
        dest.writeLong(jewel);
        dest.writeByte((byte) (showFollow ? 1 : 0));
        dest.writeInt(showFollowType);
        dest.writeByte((byte) (greetSwitch ? 1 : 0));
        dest.writeByte((byte) (friendAuth ? 1 : 0));
        dest.writeInt(chatLevelLimit);
        dest.writeByte((byte) (heartbeatLine ? 1 : 0));
        dest.writeByte((byte) (unearthly ? 1 : 0));
        dest.writeByte((byte) (closeFloatWindow ? 1 : 0));
    }
}
