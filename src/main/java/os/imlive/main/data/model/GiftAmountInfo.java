/*
 * A preset gift count in the count picker: the amount and its name (for example 520 and its
 * meaning).
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class GiftAmountInfo {

    @SerializedName("amount")
    private int amount;

    @SerializedName("name")
    private String name;

    public GiftAmountInfo() {
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
