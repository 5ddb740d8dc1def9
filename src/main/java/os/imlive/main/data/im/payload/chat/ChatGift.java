/*
 * Carries a gift sent in chat as Gson reads it from JSON: the m-prefixed fields are bound to the
 * plain keys named in their @SerializedName, and the class only stores and returns them.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

public class ChatGift {

    @SerializedName("giftName")
    private String mGiftName;

    /**
     * Amount, count and price are kept as long, so values past the int range survive parsing;
     * nothing here ties amount to count and price, and each is stored as received.
     */
    @SerializedName("amount")
    private long mAmount;

    @SerializedName("count")
    private long mCount;

    @SerializedName("price")
    private long mPrice;

    @SerializedName("text")
    private String mText;

    /**
     * Unlike the other numeric fields this one is an int, so a JSON value beyond the int range
     * makes Gson parsing fail rather than being stored.
     */
    @SerializedName("revenueAmount")
    private int revenueAmount;

    @SerializedName("textInList")
    private String mTextInList;

    /**
     * Keys absent from the payload leave these strings null, and callers showing them must allow
     * for that.
     */
    @SerializedName("priceUnitName")
    private String mPriceUnitName;

    @SerializedName("priceUnitIconUrl")
    private String mPriceUnitIconUrl;

    @SerializedName("giftIconUrl")
    private String mGiftIconUrl;

    public long getAmount() {
        return mAmount;
    }

    public long getCount() {
        return mCount;
    }

    public String getGiftIconUrl() {
        return mGiftIconUrl;
    }

    public String getGiftName() {
        return mGiftName;
    }

    public long getPrice() {
        return mPrice;
    }

    public String getPriceUnitIconUrl() {
        return mPriceUnitIconUrl;
    }

    public String getPriceUnitName() {
        return mPriceUnitName;
    }

    public int getRevenueAmount() {
        return revenueAmount;
    }

    public String getText() {
        return mText;
    }

    public String getTextInList() {
        return mTextInList;
    }

    public void setAmount(long amount) {
        mAmount = amount;
    }

    public void setCount(long count) {
        mCount = count;
    }

    public void setGiftIconUrl(String giftIconUrl) {
        mGiftIconUrl = giftIconUrl;
    }

    public void setGiftName(String giftName) {
        mGiftName = giftName;
    }

    public void setPrice(long price) {
        mPrice = price;
    }

    public void setPriceUnitIconUrl(String priceUnitIconUrl) {
        mPriceUnitIconUrl = priceUnitIconUrl;
    }

    public void setPriceUnitName(String priceUnitName) {
        mPriceUnitName = priceUnitName;
    }

    public void setRevenueAmount(int revenueAmount) {
        this.revenueAmount = revenueAmount;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTextInList(String textInList) {
        mTextInList = textInList;
    }
}
