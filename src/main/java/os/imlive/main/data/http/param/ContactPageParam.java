/*
 * Paged body for tid. The constructor takes offset before limit, unlike ApplyUserParam, which
 * takes limit first.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ContactPageParam {

    @SerializedName("tid")
    private long mTid;

    @SerializedName("offset")
    private int mOffset;

    @SerializedName("limit")
    private int mLimit;

    public ContactPageParam(long tid, int offset, int limit) {
        mTid = tid;
        mOffset = offset;
        mLimit = limit;
    }
}
