/*
 * Holds one exchange option with a catalog code, an int glamour value and a long gold value, read
 * by Gson.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class ExchangeItemInfo {

    @SerializedName("catalogCode")
    private String catalogCode;
    /**
     * The JSON names differ from the field names: score fills glamour and jewel fills gold.
     */
    @SerializedName("score")
    private int glamour;
    @SerializedName("jewel")
    private long gold;

    public String getCatalogCode() {
        return catalogCode;
    }

    public int getGlamour() {
        return glamour;
    }

    public long getGold() {
        return gold;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public void setGlamour(int glamour) {
        this.glamour = glamour;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
