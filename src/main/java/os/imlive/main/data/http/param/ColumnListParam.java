/*
 * Body that sends one module string, set once by the constructor.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ColumnListParam {
    @SerializedName("module")
    private String module;

    public ColumnListParam(String module) {
        this.module = module;
    }
}
