/*
 * GiftRank is one row of a gift contribution ranking decoded by Gson: a gift count plus the
 * contributing user, their relation and a live object. The live object has no setter, so it is
 * only filled during decoding.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class GiftRank {

    @SerializedName("count")
    private long mCount;
    @SerializedName("live")
    private Live mLive;
    @SerializedName("relation")
    private Relation mRelation;
    @SerializedName("user")
    private UserBase mUser;

    public long getCount() {
        return mCount;
    }

    public Live getLive() {
        return mLive;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUser() {
        return mUser;
    }

    public void setCount(long count) {
        mCount = count;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    public void setUser(UserBase user) {
        mUser = user;
    }


}
