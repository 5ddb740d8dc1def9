/*
 * Carries a payload user's head, headwear URL and uid. Each @SerializedName pins the JSON key Gson
 * reads and writes, so renaming a Java field keeps the wire format.
 */
package os.imlive.main.data.im.payload;

import com.google.gson.annotations.SerializedName;

public class PayloadUser {

    @SerializedName("head")
    private String head;
    @SerializedName("headwearUrl")
    private String headwearUrl;
    /**
     * A payload missing uid leaves this primitive at 0, not null, so an absent id reads as zero.
     */
    @SerializedName("uid")
    private long uid;

    public String getHead() {
        return head;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public long getUid() {
        return uid;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
