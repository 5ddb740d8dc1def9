/*
 * Holds a content string and a remainPickUp value, each mapped from its key. mRemainPickUp is a
 * boxed Long, so an absent key makes getRemainPickUp return null. Unboxing that result into a long
 * throws NullPointerException, so check for null first.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class Pickup {

    @SerializedName("content")
    private String content;
    @SerializedName("remainPickUp")
    private Long mRemainPickUp;

    public String getContent() {
        return content;
    }

    public Long getRemainPickUp() {
        return mRemainPickUp;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRemainPickUp(Long mRemainPickUp) {
        this.mRemainPickUp = mRemainPickUp;
    }

    @Override
    public String toString() {
        return "PickupPay{" +
                "mRemainPickUp=" + mRemainPickUp +
                ", content='" + content + '\'' +
                '}';
    }
}
