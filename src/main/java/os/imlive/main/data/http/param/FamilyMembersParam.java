/*
 * Body that sends one anchorId, set by the constructor.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class FamilyMembersParam {
    @SerializedName("anchorId")
    private long anchorId;

    public FamilyMembersParam(long anchorId) {
        this.anchorId = anchorId;
    }
}
