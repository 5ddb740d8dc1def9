/*
 * Report request body naming a target uid, a ReportType, a reason, free text and a content id.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.model.ReportType;

public class ReportParam {
    /**
     * The Java name mUid matches the key "uid" here, unlike OnoffParam where the id goes out as
     * "tid".
     */
    @SerializedName("uid")
    private long mUid;

    @SerializedName("type")
    private ReportType mType;

    @SerializedName("reason")
    private String mReason;

    @SerializedName("text")
    private String mText;

    /**
     * Public, so the content id can still be changed after construction, unlike the private fields
     * above.
     */
    @SerializedName("contentId")
    public String mContentId;

    public ReportParam(long uid, ReportType type, String reason, String text , String contentId) {
        mUid = uid;
        mType = type;
        mReason = reason;
        mText = text;
        mContentId = contentId;
    }
}
