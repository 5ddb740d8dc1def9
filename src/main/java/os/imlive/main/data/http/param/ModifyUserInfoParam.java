/*
 * Profile-edit request body that Gson turns into JSON through the @SerializedName keys, so the
 * Java field names never reach the wire. A caller either passes the core fields to the
 * seven-argument constructor or starts from the empty constructor and fills fields through
 * setters, then hands the object on to be sent. Gender, home city, home province, height, weight
 * and vocation have no constructor argument and can only be set through setters.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModifyUserInfoParam {

    /**
     * The field is named mUsername but is written as "name"; only the key has to match the server.
     */
    @SerializedName("name")
    private String mUsername;
    @SerializedName("path")
    private String mPath;
    @SerializedName("head")
    private String mAvatar;
    /**
     * Boxed Long, so an object built with the no-argument constructor can hold no birthday at all,
     * while the int height and weight below start at 0.
     */
    @SerializedName("birthday")
    private Long mBirthday;
    @SerializedName("gender")
    private String gender;
    @SerializedName("country")
    private String mCountry;
    @SerializedName("bio")
    private String mBio;
    @SerializedName("photoList")
    private List<String> mCovers;
    @SerializedName("homeCity")
    private String mHomeCity;

    @SerializedName("homeProvince")
    private String mHomeProvince;

    @SerializedName("height")
    private int mHeight;

    @SerializedName("weight")
    private int mWeight;

    @SerializedName("vocation")
    private String mVocation;

    public ModifyUserInfoParam() {
    }

    /**
     * Fills only bio, birthday, country, avatar, path, name and photo list; the primitive birthday
     * is autoboxed into the Long field, so getBirthday cannot fail on an object built here.
     */
    public ModifyUserInfoParam(String bio, long birthday,
                               String country, String avatar, String path,
                               String username, List<String> covers) {
        mBio = bio;
        mBirthday = birthday;
        mCountry = country;
        mAvatar = avatar;
        mUsername = username;
        mCovers = covers;
        mPath = path;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getBio() {
        return mBio;
    }

    /**
     * Unboxes mBirthday, so this throws NullPointerException on an object from the no-argument
     * constructor until setBirthday has been called.
     */
    public long getBirthday() {
        return mBirthday;
    }


    public String getCountry() {
        return mCountry;
    }

    /**
     * Returns the same list the constructor or setCovers stored, not a copy, so changes to that
     * list show up in this object.
     */
    public List<String> getCovers() {
        return mCovers;
    }

    public String getGender() {
        return gender;
    }


    public String getHomeCity() {
        return mHomeCity;
    }

    public String getHomeProvince() {
        return mHomeProvince;
    }


    public String getPath() {
        return mPath;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setBio(String bio) {
        mBio = bio;
    }

    public void setBirthday(long birthday) {
        mBirthday = birthday;
    }


    public void setCountry(String country) {
        mCountry = country;
    }

    public void setCovers(List<String> covers) {
        mCovers = covers;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }


    public void setHomeCity(String homeCity) {
        mHomeCity = homeCity;
    }

    public void setHomeProvince(String homeProvince) {
        mHomeProvince = homeProvince;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public int getWeight() {
        return mWeight;
    }

    public void setWeight(int weight) {
        mWeight = weight;
    }

    public String getVocation() {
        return mVocation;
    }

    public void setVocation(String vocation) {
        mVocation = vocation;
    }


    public void setPath(String path) {
        mPath = path;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

}
