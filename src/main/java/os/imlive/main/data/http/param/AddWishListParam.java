/*
 * Request body that sends a list of wish-list entries under the key addWishList. Each
 * WishListItemParam is built empty and filled through its setters, and the finished list is handed
 * to the constructor.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @des：添加愿望单
 */
public class AddWishListParam {
    /**
     * The constructor stores the caller's list reference itself, so later changes to that list
     * show up in this body.
     */
    @SerializedName("addWishList")
    private List<WishListItemParam> addWishList;

    public AddWishListParam(List<WishListItemParam> addWishList) {
        this.addWishList = addWishList;
    }


    /**
     * An entry has no constructor, so amount, giftCode and repayId stay 0 until their setters run.
     */
    public static class WishListItemParam{
        @SerializedName("amount")
        private int amount;
        @SerializedName("giftCode")
        private long giftCode;
        @SerializedName("repayId")
        private int repayId;

        public int getAmount() {
            return amount;
        }

        public long getGiftCode() {
            return giftCode;
        }

        public int getRepayId() {
            return repayId;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setGiftCode(long giftCode) {
            this.giftCode = giftCode;
        }

        public void setRepayId(int repayId) {
            this.repayId = repayId;
        }
    }
}
