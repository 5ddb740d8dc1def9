/*
 * Describes one nearby user as mapped by Gson: profile text, city, distance, live data, photo
 * URLs, a pickup flag, the user, the relation and an online flag. Each @SerializedName key equals
 * its field name, so the fields can be renamed without changing the JSON keys.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearbyUserList {

    @SerializedName("about")
    private String about;
    @SerializedName("city")
    private String city;
    /**
     * Primitive fields such as distance, bePickup and isOnline keep their defaults of 0 and false
     * when their keys are absent.
     */
    @SerializedName("distance")
    private int distance;
    @SerializedName("live")
    private Live live;
    @SerializedName("photoList")
    private List<String> photoList;
    @SerializedName("bePickup")
    private boolean bePickup;
    @SerializedName("user")
    private UserBase user;

    @SerializedName("relation")
    private Relation relation;

    /**
     * The field is isOnline while its setter is setOnline; the annotation keeps the JSON key as
     * isOnline whatever the accessors are named.
     */
    @SerializedName("isOnline")
    private boolean isOnline;

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public Live getLive() {
        return live;
    }

    public void setLive(Live live) {
        this.live = live;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public boolean isBePickup() {
        return bePickup;
    }

    public void setBePickup(boolean bePickup) {
        this.bePickup = bePickup;
    }

    public UserBase getUser() {
        return user;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    public Relation getRelation() {
        return relation;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    /**
     * Prints only about, city, distance, relation and user, leaving out live, photoList, bePickup
     * and isOnline.
     */
    @Override
    public String toString() {
        return "NearbyUserList{" +
                "about='" + about + '\'' +
                ", city='" + city + '\'' +
                ", distance=" + distance +
                ", relation=" + relation +
                ", user=" + user +
                '}';
    }
}
