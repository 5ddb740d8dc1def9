/*
 * A property row on the account-logout page: what is left (name) and how much (count).
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class PropertyMode {

    @SerializedName("name")
    private String name;

    @SerializedName("count")
    private long count;

    public PropertyMode(String name, long count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
