/*
 * One contributor to a PK, mapped by Gson. The alternate names let one class parse payloads keyed
 * "user"/"count" or "userInfo"/"score", so {"userInfo":{…},"score":120} gives count 120. Gson
 * writes the primary names.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class PKContribution {
    @SerializedName(value = "user", alternate = {"userInfo"})
    private UserBase user;
    @SerializedName(value = "count", alternate = {"score"})
    private long count;

    public long getCount() {
        return count;
    }

    public UserBase getUser() {
        return user;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "PKContribution{" +
                "user=" + user +
                ", count=" + count +
                '}';
    }
}
