/*
 * Pairs a UserBase with its Relation, both read by Gson from the keys user and relation. Either
 * stays null when its key is absent.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class UserRelation {
    @SerializedName("user")
    private UserBase mUser;
    @SerializedName("relation")
    private Relation mRelation;

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUser() {
        return mUser;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    public void setUser(UserBase user) {
        mUser = user;
    }
}
