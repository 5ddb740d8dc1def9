/*
 * Groups a list of ExchangeItemInfo entries, an activity banner image URL, an activity URL and an
 * Account, which Gson fills from the list, activityBannerUrl, activityUrl and account keys. The
 * account is reachable only through its getter. Any key missing from the JSON leaves its field
 * null.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeInfo {

    @SerializedName("list")
    private List<ExchangeItemInfo> exchangeItemInfoList;
    @SerializedName("activityBannerUrl")
    private String activityBannerUrl;
    @SerializedName("activityUrl")
    private String activityUrl;
    @SerializedName("account")
    private Account account;

    public Account getAccount() {
        return account;
    }

    public String getActivityBannerUrl() {
        return activityBannerUrl;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public List<ExchangeItemInfo> getExchangeItemInfoList() {
        return exchangeItemInfoList;
    }

    public void setActivityBannerUrl(String activityBannerUrl) {
        this.activityBannerUrl = activityBannerUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setExchangeItemInfoList(List<ExchangeItemInfo> exchangeItemInfoList) {
        this.exchangeItemInfoList = exchangeItemInfoList;
    }
}
