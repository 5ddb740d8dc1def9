/*
 * Request body with one boolean, sent as "monthly".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveTimeIncomeParam {
    @SerializedName("monthly")
    private boolean mMonthly;

    /**
     * The primitive flag always appears in the output, as true or false.
     */
    public LiveTimeIncomeParam(boolean monthly) {
        this.mMonthly = monthly;
    }
}
