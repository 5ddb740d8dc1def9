/*
 * Describes one recharge option: a price in a named unit, the coin amount bought, any bonus coins,
 * the payment ways offered, and whether the price is user-defined. Gson fills it from JSON, or the
 * six-argument constructor builds it directly. customizePrice has no SerializedName, so Gson maps
 * it only from a key with exactly that name. Because the class is Serializable, the nested
 * ChargeWayInfo elements must be serializable too, or whole-object serialization fails.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChargeItemInfo implements Serializable {
    //充值金额（人民币）
    @SerializedName("price")
    private int price;
    //人民币单位
    @SerializedName("priceUnit")
    private String priceUnit;
    //购买方式自定义
    private boolean customizePrice;
    //金币数量
    @SerializedName("amount")
    private int amount;

    @SerializedName("list")
    private List<ChargeWayInfo> list;

    //金币赠送数量
    @SerializedName("awardAmount")
    private int awardAmount;


    /**
     * The argument order differs from the field order: amount comes first, then price, unit,
     * bonus, ways and the custom-price flag. Swapping the first two int arguments would mix up
     * coins and price with no error.
     */
    public ChargeItemInfo(int amount, int price, String priceUnit, int awardAmount, List<ChargeWayInfo> list, boolean customizePrice) {
        this.amount = amount;
        this.price = price;
        this.priceUnit = priceUnit;
        this.awardAmount = awardAmount;
        this.list = list;
        this.customizePrice = customizePrice;
    }

    public int getAmount() {
        return amount;
    }

    public int getAwardAmount() {
        return awardAmount;
    }

    public List<ChargeWayInfo> getList() {
        return list;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public boolean isCustomizePrice() {
        return customizePrice;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAwardAmount(int awardAmount) {
        this.awardAmount = awardAmount;
    }

    public void setCustomizePrice(boolean customizePrice) {
        this.customizePrice = customizePrice;
    }

    public void setList(List<ChargeWayInfo> list) {
        this.list = list;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    @Override
    public String toString() {
        // Prints every field. The list appears through its own toString, so ChargeWayInfo's format
        // decides how the payment ways look.
        return "ChargeItemInfo{" +
                "amount=" + amount +
                ", price=" + price +
                ", priceUnit='" + priceUnit + '\'' +
                ", awardAmount=" + awardAmount +
                ", list=" + list +
                ", customizePrice=" + customizePrice +
                '}';
    }
}
