/*
 * Holds a super lucky star result: an amount string and a list of Gifts entries, each with string
 * nums, imgUrl and giftName. Both classes implement Serializable, so an instance can go through
 * Java serialization as long as its list can too. Neither declares a serialVersionUID, so Java
 * derives one from the class shape, and changing the fields changes it.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: LiveSuperLuckyStar
 * @Description: 超级幸运星
 */
public class LiveSuperLuckyStar implements Serializable {

    @SerializedName("gifts")
    private List<Gifts> gifts;
    /**
     * amount is kept as the string that was sent, unlike the long amount in LiveGiftWorld. Nothing
     * here parses it.
     */
    @SerializedName("amount")
    private String amount;

    public String getAmount() {
        return amount;
    }

    public List<Gifts> getGifts() {
        return gifts;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setGifts(List<Gifts> gifts) {
        this.gifts = gifts;
    }

    /**
     * This class is static, so each entry serializes without a reference to an outer
     * LiveSuperLuckyStar.
     */
    public static class Gifts implements Serializable {
        /**
         * nums arrives as a string and is never converted to a number here.
         */
        @SerializedName("nums")
        private String nums;
        @SerializedName("imgUrl")
        private String imgUrl;
        @SerializedName("giftName")
        private String giftName;

        public String getGiftName() {
            return giftName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNums() {
            return nums;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }
    }
}
