/*
 * Groups three Gson models for wish lists. WishListItem describes one gift with an amount, a sent
 * amount and repay fields. WishListList pairs a list of those items with a type, and
 * WishListSetList pairs them with an enable flag and a maximum size. The outer class has no fields
 * and only acts as a namespace. The nested classes are static and Serializable, so each can be
 * serialized even though the outer class is not.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WishListInfo {

    /**
     * amount and sendAmount are separate counts that nothing here relates. A ratio such as
     * sendAmount / amount must guard against amount being 0, which is its value when the key is
     * absent.
     */
    public static class WishListItem implements Serializable {
        private static final long serialVersionUID = -185098723617282260L;
        @SerializedName("amount")
        private int amount;
        @SerializedName("columnType")
        private int columnType;
        @SerializedName("gid")
        private long gid;
        @SerializedName("giftName")
        private String giftName;
        @SerializedName("giftUrl")
        private String giftUrl;
        @SerializedName("repayId")
        private int repayId;
        @SerializedName("repayName")
        private String repayName;
        @SerializedName("sendAmount")
        private int sendAmount;

        public int getAmount() {
            return amount;
        }

        public int getColumnType() {
            return columnType;
        }

        public long getGid() {
            return gid;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftUrl() {
            return giftUrl;
        }

        public int getRepayId() {
            return repayId;
        }

        public String getRepayName() {
            return repayName;
        }

        public int getSendAmount() {
            return sendAmount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setColumnType(int columnType) {
            this.columnType = columnType;
        }

        public void setGid(long gid) {
            this.gid = gid;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftUrl(String giftUrl) {
            this.giftUrl = giftUrl;
        }

        public void setRepayId(int repayId) {
            this.repayId = repayId;
        }

        public void setRepayName(String repayName) {
            this.repayName = repayName;
        }

        public void setSendAmount(int sendAmount) {
            this.sendAmount = sendAmount;
        }
    }

    /**
     * Reads the same "list" key and WishListItem element type as WishListSetList, but takes "type"
     * in place of the enable and maxSize keys.
     */
    public static class WishListList implements Serializable {

        private static final long serialVersionUID = 7645446589064228179L;

        @SerializedName("list")
        private List<WishListItem> list;
        @SerializedName("type")
        private int type;

        public List<WishListItem> getList() {
            return list;
        }

        public int getType() {
            return type;
        }

        public void setList(List<WishListItem> list) {
            this.list = list;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public static class WishListSetList implements Serializable {
        private static final long serialVersionUID = 5086727129385745390L;
        @SerializedName("enable")
        private boolean enable;
        /**
         * The JSON key "maxSize" is stored in max, so the annotation, not the field name, decides
         * parsing; a missing key leaves max at 0.
         */
        @SerializedName("maxSize")
        private int max;
        /**
         * The JSON key "list" is bound to wishListVoList. With no initializer, an absent key
         * leaves it null, so callers must check for null before iterating.
         */
        @SerializedName("list")
        private List<WishListItem> wishListVoList;

        public int getMax() {
            return max;
        }

        public List<WishListItem> getWishListVoList() {
            return wishListVoList;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setWishListVoList(List<WishListItem> wishListVoList) {
            this.wishListVoList = wishListVoList;
        }
    }

}
