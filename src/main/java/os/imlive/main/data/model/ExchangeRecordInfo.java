/*
 * Holds an int jewel value and a list of ExchangeRecordItemInfo entries, which Gson reads from the
 * jewel and list keys; the list stays null when its key is absent.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeRecordInfo {

    @SerializedName("jewel")
    private int jewel;
    @SerializedName("list")
    private List<ExchangeRecordItemInfo> exchangeRecordItemInfoList;

    public List<ExchangeRecordItemInfo> getExchangeRecordItemInfoList() {
        return exchangeRecordItemInfoList;
    }

    public int getJewel() {
        return jewel;
    }

    public void setExchangeRecordItemInfoList(List<ExchangeRecordItemInfo> exchangeRecordItemInfoList) {
        this.exchangeRecordItemInfoList = exchangeRecordItemInfoList;
    }

    public void setJewel(int jewel) {
        this.jewel = jewel;
    }
}
