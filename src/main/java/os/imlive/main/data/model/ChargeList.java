/*
 * Holds recharge page data parsed by Gson: the charge options, the user's account, tip text, the
 * bounds and notice for a custom amount, and settings for charm exchange and its activity page.
 * The class has a no-argument constructor, so Gson keeps the field initialisers for keys missing
 * from the JSON. An explicit JSON null still replaces them.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChargeList {
    @SerializedName("list")
    private List<ChargeItemInfo> chargeItemInfoList = new ArrayList<>();

    @SerializedName("account")
    private Account mAccount;

    @SerializedName("currencyTips")
    private String currencyTips = "";

    @SerializedName("customPopUrl")
    private String customPopUrl = ""; // 自定义开通会员任务 当支持自定义任务开通VIP的时候 有customPopUrl

    @SerializedName("customizePriceNoticeText")
    private String customizePriceNoticeText = ""; //自定义充值提示文案

    @SerializedName("customizePriceMin")
    private int customizePriceMin; //自定义充值最小长度

    @SerializedName("customizePriceMax")
    private int customizePriceMax;   //自定义充值最大长度长度

    /**
     * A separate flag from charmExchangeActivity. Each one is false when its key is absent.
     */
    @SerializedName("charmExchange")
    private boolean charmExchange;  //是否显示金币兑换

    @SerializedName("charmExchangeActivity")
    private boolean charmExchangeActivity;  //是否有兑换活动

    /**
     * Has no initial value, unlike the other strings here, so it is null when the key is absent.
     */
    @SerializedName("charmExchangeUrl")
    private String charmExchangeUrl; //兑换活动 H5 地址



    public Account getAccount() {
        return mAccount;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object's options.
     */
    public List<ChargeItemInfo> getChargeItemInfoList() {
        return chargeItemInfoList;
    }

    public int getCustomizePriceMin() {
        return customizePriceMin;
    }

    public String getCurrencyTips() {
        return currencyTips;
    }

    public String getCustomPopUrl() {
        return customPopUrl;
    }

    public String getCustomizePriceNoticeText() {
        return customizePriceNoticeText;
    }

    public int getCustomizePriceMax() {
        return customizePriceMax;
    }

    public boolean isCharmExchange() {
        return charmExchange;
    }

    public boolean isCharmExchangeActivity() {
        return charmExchangeActivity;
    }

    public String getCharmExchangeUrl() {
        return charmExchangeUrl;
    }



    public void setAccount(Account account) {
        mAccount = account;
    }

    public void setCharmExchangeActivity(boolean charmExchangeActivity) {
        this.charmExchangeActivity = charmExchangeActivity;
    }

    public void setCharmExchange(boolean charmExchange) {
        this.charmExchange = charmExchange;
    }

    public void setCharmExchangeUrl(String charmExchangeUrl) {
        this.charmExchangeUrl = charmExchangeUrl;
    }

    public void setCurrencyTips(String currencyTips) {
        this.currencyTips = currencyTips;
    }

    public void setCustomizePriceMax(int customizePriceMax) {
        this.customizePriceMax = customizePriceMax;
    }

    public void setCustomizePriceMin(int customizePriceMin) {
        this.customizePriceMin = customizePriceMin;
    }

    public void setCustomPopUrl(String customPopUrl) {
        this.customPopUrl = customPopUrl;
    }

    public void setCustomizePriceNoticeText(String customizePriceNoticeText) {
        this.customizePriceNoticeText = customizePriceNoticeText;
    }
}
