/*
 * Defines the Room table "user", one row per uid, holding profile fields, a token, flags and a
 * configuration kept as a JSON string. Room reaches the private fields through the matching
 * get/set pairs, and ListConverter turns the covers list into a storable column and back.
 * getLiangConfigBean and setLiangConfigBean convert between the stored string and an
 * AuspiciousConfig object.
 */
package os.imlive.main.data.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.blankj.utilcode.util.GsonUtils;

import java.util.List;

import os.imlive.main.data.db.converter.ListConverter;

/**
 * TypeConverters at class level applies ListConverter to the fields of this entity, which is what
 * lets the List<String> covers column be stored.
 */
@Entity(tableName = "user")
@TypeConverters({ ListConverter.class })
public class User {

    // Primary key without autoGenerate, so uid must be set before insert. A second row with the
    // same uid conflicts and is resolved by whatever conflict strategy the inserting DAO method
    // uses.
    @ColumnInfo(name = "uid")
    @PrimaryKey
    private long mUid;
    @ColumnInfo(name = "short_id")
    private long mShortId;
    @ColumnInfo(name = "name")
    private String mName;
    @ColumnInfo(name = "avatar")
    private String mAvatar;
    @ColumnInfo(name = "gender")
    private String mGender;
    @ColumnInfo(name = "age")
    private int mAge;
    @ColumnInfo(name = "level_icon")
    private String mLevelIcon;
    @ColumnInfo(name = "country")
    private String mCountry;
    @ColumnInfo(name = "birthday")
    private long mBirthday;
    @ColumnInfo(name = "covers")
    private List<String> mCovers;
    @ColumnInfo(name = "bio")
    private String mBio;
    @ColumnInfo(name = "token")
    private String mToken;
    // Holds the raw config string. The Bean accessors below give a typed view of this same column.
    @ColumnInfo(name = "liangConfig")
    private String liangConfig;
    // The column name auspiciousNum differs from the field mLiangNum and its accessor names, so
    // queries must use the column name.
    @ColumnInfo(name = "auspiciousNum")
    private long mLiangNum;
    @ColumnInfo(name = "nameEffectKey")
    private String nameEffectKey;
    @ColumnInfo(name = "officialChannel")
    private boolean officialChannel;
    @ColumnInfo(name = "headwearUrl")
    private String headwearUrl;

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public boolean isOfficialChannel() {
        return officialChannel;
    }

    public void setOfficialChannel(boolean officialChannel) {
        this.officialChannel = officialChannel;
    }

    public String getNameEffectKey() {
        return nameEffectKey;
    }

    public void setNameEffectKey(String nameEffectKey) {
        this.nameEffectKey = nameEffectKey;
    }

    public long getUid() {
        return mUid;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    public long getShortId() {
        return mShortId;
    }

    public void setShortId(long shortId) {
        mShortId = shortId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public int getAge() {
        return mAge;
    }

    public void setAge(int age) {
        mAge = age;
    }

    public String getLevelIcon() {
        return mLevelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        mLevelIcon = levelIcon;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public long getBirthday() {
        return mBirthday;
    }

    public void setBirthday(long birthday) {
        mBirthday = birthday;
    }

    public List<String> getCovers() {
        return mCovers;
    }

    public void setCovers(List<String> covers) {
        mCovers = covers;
    }

    public String getBio() {
        return mBio;
    }

    public void setBio(String bio) {
        mBio = bio;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public long getLiangNum() {
        return mLiangNum;
    }

    public void setLiangNum(long liangNum) {
        mLiangNum = liangNum;
    }

    public String getLiangConfig() {
        return liangConfig;
    }

    public void setLiangConfig(String liangConfig) {
        this.liangConfig = liangConfig;
    }

    /*
     json转对象
     */
    @Nullable
    public AuspiciousConfig getLiangConfigBean() {
        // Returns null for a null or empty string before any parsing. Callers must handle null
        // even when the row exists.
        if (TextUtils.isEmpty(liangConfig)) return null;
        return GsonUtils.fromJson(liangConfig, AuspiciousConfig.class);
    }

    // Overwrites liangConfig with the result of GsonUtils.c, which is the string
    // getLiangConfigBean later reads back. The change reaches the database only when this User is
    // written through Room.
    public void setLiangConfigBean(AuspiciousConfig config) {
        liangConfig = GsonUtils.toJson(config);
    }

}
