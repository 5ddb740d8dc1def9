/*
 * Request body holding one long, which Gson writes under the key assignmentId.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class TaskParam {
    @SerializedName("assignmentId")
    private long mAssignmentId;

    public TaskParam(long assignmentId) {
        mAssignmentId = assignmentId;
    }
}
