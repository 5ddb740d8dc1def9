/*
 * Carries the profile values a user edits: covers, avatar, name, bio, country, home province and
 * city, vocation, gender, birthday, height and weight. It also holds the uid and token that go
 * with them. Unlike the sibling models it has no @SerializedName annotations and no logic beyond
 * get and set.
 */
package os.imlive.main.data.model;

import java.util.List;

public class UserInfoEdit {
    /**
     * List of cover strings. It is null until setmCovers is called, and the list reference is
     * stored as given.
     */
    private List<String> mCovers;
    private String mAvatar;
    private String mUsername;
    private String mBio;
    private String mCountry;
    private String mHomeProvince;
    private String mHomeCity;
    private String mVocation;
    private String gender;//性別
    /**
     * A boxed Long, so it can be null when no birthday has been set. This differs from mHeight and
     * mWeight, which default to 0.
     */
    private Long mBirthday;//生日
    /**
     * Both ints default to 0 when never set, so a stored 0 cannot be told apart from a missing
     * height or weight.
     */
    private int mHeight;
    private int mWeight;
    private long uid;//使用者 id 
    private String token;//使用者登入 id

    public String getmUsername() {
        return mUsername;
    }

    public void setmUsername(String mUsername) {
        this.mUsername = mUsername;
    }

    public String getmBio() {
        return mBio;
    }

    public void setmBio(String mBio) {
        this.mBio = mBio;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Long getmBirthday() {
        return mBirthday;
    }

    public void setmBirthday(Long mBirthday) {
        this.mBirthday = mBirthday;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public int getWeight() {
        return mWeight;
    }

    public void setWeight(int mWeight) {
        this.mWeight = mWeight;
    }

    public String getmCountry() {
        return mCountry;
    }

    public void setmCountry(String mCountry) {
        this.mCountry = mCountry;
    }

    public String getHomeProvince() {
        return mHomeProvince;
    }

    public void setHomeProvince(String mHomeProvince) {
        this.mHomeProvince = mHomeProvince;
    }

    public String getHomeCity() {
        return mHomeCity;
    }

    public void setHomeCity(String mHomeCity) {
        this.mHomeCity = mHomeCity;
    }

    public String getVocation() {
        return mVocation;
    }

    public void setVocation(String mVocation) {
        this.mVocation = mVocation;
    }

    public List<String> getmCovers() {
        return mCovers;
    }

    public void setmCovers(List<String> mCovers) {
        this.mCovers = mCovers;
    }

    public String getmAvatar() {
        return mAvatar;
    }

    public void setmAvatar(String mAvatar) {
        this.mAvatar = mAvatar;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
