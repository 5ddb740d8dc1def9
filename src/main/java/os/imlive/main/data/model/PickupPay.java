/*
 * Has the same two fields and keys as Pickup but is a separate class, so neither can be used in
 * place of the other. mRemainPickUp is a boxed Long: an absent key leaves null, and unboxing that
 * into a long throws NullPointerException.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class PickupPay {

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
