/*
 * The profile details of a user: age, bio, photos (covers, plus those under review), height and
 * weight, home town, location and IP place, job, constellation and the voice introduction with its
 * length in seconds. Parcelable, because UserInfo carries it between screens.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UserDetail implements Parcelable {

    @SerializedName("age")
    private int age;

    @SerializedName("bio")
    private String bio;

    /**
     * covers and auditPhotoList are separate lists, and this class never combines them.
     */
    @SerializedName("covers")
    private List<String> covers;

    @SerializedName("auditPhotoList")
    private List<String> auditPhotoList;

    /**
     * height and weight are plain ints with no unit conversion, and 0 is what an absent key
     * yields.
     */
    @SerializedName("height")
    private int height;

    @SerializedName("weight")
    private int weight;

    @SerializedName("homeProvince")
    private String homeProvince;

    @SerializedName("homeCity")
    private String homeCity;

    @SerializedName("location")
    private String location;

    @SerializedName("ipBelong")
    private String ipBelong;

    @SerializedName("vocation")
    private String vocation;

    @SerializedName("constellation")
    private String constellation;

    @SerializedName("voiceUrl")
    private String voiceUrl;

    @SerializedName("voiceDuration")
    private int voiceDuration;

    /**
     * Gson uses this no-argument constructor, so fields missing from the JSON stay null or 0.
     */
    public UserDetail() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: age, bio, the two string
     * lists, height, weight, seven strings, then voiceDuration. A Parcel stores no field names, so
     * adding, removing or moving a field on one side only shifts every later read and gives wrong
     * values.
     */
    protected UserDetail(Parcel in) {
        age = in.readInt();
        bio = in.readString();
        // createStringArrayList returns null when a null list was written, so covers and
        // auditPhotoList can come back null as well as empty.
        covers = in.createStringArrayList();
        auditPhotoList = in.createStringArrayList();
        height = in.readInt();
        weight = in.readInt();
        homeProvince = in.readString();
        homeCity = in.readString();
        location = in.readString();
        ipBelong = in.readString();
        vocation = in.readString();
        constellation = in.readString();
        voiceUrl = in.readString();
        voiceDuration = in.readInt();
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public List<String> getCovers() {
        return covers;
    }

    public void setCovers(List<String> covers) {
        this.covers = covers;
    }

    public List<String> getAuditPhotoList() {
        return auditPhotoList;
    }

    public void setAuditPhotoList(List<String> auditPhotoList) {
        this.auditPhotoList = auditPhotoList;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getHomeProvince() {
        return homeProvince;
    }

    public void setHomeProvince(String homeProvince) {
        this.homeProvince = homeProvince;
    }

    public String getHomeCity() {
        return homeCity;
    }

    public void setHomeCity(String homeCity) {
        this.homeCity = homeCity;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIpBelong() {
        return ipBelong;
    }

    public void setIpBelong(String ipBelong) {
        this.ipBelong = ipBelong;
    }

    public String getVocation() {
        return vocation;
    }

    public void setVocation(String vocation) {
        this.vocation = vocation;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the reads in the Parcel constructor, so a new field has to
        // go in at the same position in both methods.
        dest.writeInt(age);
        dest.writeString(bio);
        // writeStringList accepts null and records it, so a null covers or auditPhotoList comes
        // back null instead of failing.
        dest.writeStringList(covers);
        dest.writeStringList(auditPhotoList);
        dest.writeInt(height);
        dest.writeInt(weight);
        dest.writeString(homeProvince);
        dest.writeString(homeCity);
        dest.writeString(location);
        dest.writeString(ipBelong);
        dest.writeString(vocation);
        dest.writeString(constellation);
        dest.writeString(voiceUrl);
        dest.writeInt(voiceDuration);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this public static final CREATOR by name when it rebuilds a UserDetail from a
     * Parcel, as in UserFull's readParcelable call with UserDetail's class loader.
     */
    public static final Creator<UserDetail> CREATOR = new Creator<UserDetail>() {
        @Override
        public UserDetail createFromParcel(Parcel in) {
            return new UserDetail(in);
        }

        @Override
        public UserDetail[] newArray(int size) {
            // Only allocates an array of nulls of the requested size, and the caller fills it.
            return new UserDetail[size];
        }
    };
}
