/*
 * Holds a set of int counters and prices that Gson reads from JSON: an overall chat count, three
 * tiers (all-module, normal and VIP) that each have a count and a price, and a VIP level kept as
 * an int. Any key missing from the response leaves its field at 0. The class has only getters and
 * setters and does not check for negative values.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class ChatWorldModel {

    /**
     * Stands alone, while each later count pairs with the price field that follows it.
     */
    @SerializedName("chatWorldNum")
    private int chatWorldNum;
    @SerializedName("allModuleWorldNum")
    private int allModuleWorldNum;
    @SerializedName("allModuleWorldPrice")
    private int allModuleWorldPrice;
    @SerializedName("normalWorldNum")
    private int normalWorldNum;
    @SerializedName("normalWorldPrice")
    private int normalWorldPrice;
    @SerializedName("vipLevel")
    private int vipLevel;
    @SerializedName("vipWorldNum")
    private int vipWorldNum;
    @SerializedName("vipWorldPrice")
    private int vipWorldPrice;

    public int getChatWorldNum() {
        return chatWorldNum;
    }

    public void setChatWorldNum(int chatWorldNum) {
        this.chatWorldNum = chatWorldNum;
    }

    public int getAllModuleWorldNum() {
        return allModuleWorldNum;
    }

    public void setAllModuleWorldNum(int allModuleWorldNum) {
        this.allModuleWorldNum = allModuleWorldNum;
    }

    public int getAllModuleWorldPrice() {
        return allModuleWorldPrice;
    }

    public void setAllModuleWorldPrice(int allModuleWorldPrice) {
        this.allModuleWorldPrice = allModuleWorldPrice;
    }

    public int getNormalWorldNum() {
        return normalWorldNum;
    }

    public void setNormalWorldNum(int normalWorldNum) {
        this.normalWorldNum = normalWorldNum;
    }

    public int getNormalWorldPrice() {
        return normalWorldPrice;
    }

    public void setNormalWorldPrice(int normalWorldPrice) {
        this.normalWorldPrice = normalWorldPrice;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getVipWorldNum() {
        return vipWorldNum;
    }

    public void setVipWorldNum(int vipWorldNum) {
        this.vipWorldNum = vipWorldNum;
    }

    public int getVipWorldPrice() {
        return vipWorldPrice;
    }

    public void setVipWorldPrice(int vipWorldPrice) {
        this.vipWorldPrice = vipWorldPrice;
    }
}
