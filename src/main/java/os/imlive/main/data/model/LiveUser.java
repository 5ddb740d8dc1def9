/*
 * Gson model that bundles a user's base profile, their live, their relation and a bio string, each
 * filled from the JSON key named in its annotation.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveUser {

    @SerializedName("user")
    private UserBase mUser;
    @SerializedName("live")
    private Live mLive;
    @SerializedName("relation")
    private Relation mRelation;
    /**
     * Has a getter but no setter, so within this class only deserialization assigns it.
     */
    @SerializedName("bio")
    private String bio;

    public String getBio() {
        return bio;
    }

    public UserBase getUser() {
        return mUser;
    }

    public void setUser(UserBase user) {
        this.mUser = user;
    }

    public Live getLive() {
        return mLive;
    }

    public void setLive(Live live) {
        this.mLive = live;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public void setRelation(Relation relation) {
        this.mRelation = relation;
    }


}
