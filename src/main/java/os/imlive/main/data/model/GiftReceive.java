/*
 * One kind of gift the user has received: the gift, its picture, price and how many were received.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Filled by Gson; keys that are missing leave 0 or null, so a gift without a count reads as zero
 * received.
 */
public class GiftReceive {

    @SerializedName("gid")
    private long gid;

    @SerializedName("name")
    private String name;

    @SerializedName("iconUrl")
    private String iconUrl;

    /**
     * An int price.
     */
    @SerializedName("price")
    private int price;

    /**
     * A long count, so price times count is computed in long arithmetic. For example, 10 times 3
     * gives 30 without any risk of int overflow on large totals.
     */
    @SerializedName("count")
    private long count;

    /**
     * Needed by Gson, which builds the object and then fills the fields.
     */
    public GiftReceive() {
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
