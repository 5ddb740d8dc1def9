/*
 * GiftList is the Gson-decoded gift panel response: tabs of gifts, the account, a vip value, an
 * interaction intro page and a banner list. A caller holding one response can call diff with a
 * freshly fetched one to decide whether the displayed data must be replaced.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftList {

    // 礼物列表
    @SerializedName("gift")
    private List<GiftTabInfo> gift;
    @SerializedName("account")
    private Account mAccount;
    @SerializedName("vip")
    private int vip;
    /**
     * 互动礼物交互文案清单
     */
    @SerializedName("interactIntroPage")
    private String interactIntroPage;

    /**
     * 礼物广告数据
     */
    @SerializedName("giftBannerInfoList")
    private List<GiftBannerInfo> giftBannerInfoList;

    /**
     * Returns true, meaning changed, when the new response is null or lacks either list, or when
     * either list differs by List.equals, which compares elements pairwise in order. For example,
     * the same tabs with one extra banner gives true, and a null current gift list against a
     * non-null new one also gives true because equals(null) is false. Changes to only account, vip
     * or interactIntroPage still return false.
     */
    public boolean diff(GiftList newGiftList) {
        return (newGiftList == null) ||
                (newGiftList.getGift() == null) ||
                (newGiftList.getGiftBannerInfoList() == null) ||
                !newGiftList.getGift().equals(this.gift)||
                !newGiftList.getGiftBannerInfoList().equals(this.giftBannerInfoList);
    }

    public Account getAccount() {
        return mAccount;
    }

    public List<GiftTabInfo> getGift() {
        return gift;
    }

    public List<GiftBannerInfo> getGiftBannerInfoList() {
        return giftBannerInfoList;
    }

    public String getInteractIntroPage() {
        return interactIntroPage;
    }

    public int getVip() {
        return vip;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }

    public void setGift(List<GiftTabInfo> gift) {
        this.gift = gift;
    }

    public void setGiftBannerInfoList(List<GiftBannerInfo> giftBannerInfoList) {
        this.giftBannerInfoList = giftBannerInfoList;
    }

    public void setInteractIntroPage(String interactIntroPage) {
        this.interactIntroPage = interactIntroPage;
    }

    @Override
    public String toString() {
        return "GiftList{" +
                "mAccount=" + mAccount +
                ", gift=" + gift +
                ", vip=" + vip +
                ", interactIntroPage='" + interactIntroPage + '\'' +
                ", giftBannerInfoList=" + giftBannerInfoList +
                '}';
    }
}
