/*
 * Request body with a string array of ways, which Gson sends as a JSON array, plus an int
 * currencyType and an int amount.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserListChargeParam {
    @SerializedName("ways")
    private String[] mWay;

    @SerializedName("currencyType")
    private int currencyType;

    @SerializedName("amount")
    private int amount;

    /**
     * The two-argument form leaves amount at 0. Gson still sends it, because a primitive int is
     * never null.
     */
    public UserListChargeParam(String[] way, int currencyType) {
        mWay = way;
        this.currencyType = currencyType;
    }

    public UserListChargeParam(String[] way, int currencyType, int amount) {
        mWay = way;
        this.currencyType = currencyType;
        this.amount = amount;
    }
}
