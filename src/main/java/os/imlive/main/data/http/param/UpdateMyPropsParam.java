/*
 * Request body with id, headwearId and status. It can be filled through the setters or partly
 * through the two-argument constructor.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UpdateMyPropsParam {

    @SerializedName("id")
    private long id;
    @SerializedName("headwearId")
    private long headwearId;
    @SerializedName("status")
    private int status;

    /**
     * No-argument form: every field stays 0 until a setter fills it, so any field whose setter is
     * skipped is sent as 0.
     */
    public UpdateMyPropsParam() {
    }

    public void setHeadwearId(long headwearId) {
        this.headwearId = headwearId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * This form leaves headwearId at 0, and Gson still sends it.
     */
    public UpdateMyPropsParam(long id, int status) {
        this.id = id;
        this.status = status;
    }
}
