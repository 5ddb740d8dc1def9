/*
 * Paged request body with limit and start values, plus an optional target id, template type and
 * room id chosen by constructor.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GiftNewUserParam {
    @SerializedName("limit")
    private int mLimit;
    @SerializedName("start")
    private int mStart;

    @SerializedName("tid")
    private long tid;
    @SerializedName("templateType")
    private int templateType;
    @SerializedName("unRoomId")
    private long unRoomId;

    /**
     * Each constructor fills only its own fields and leaves the rest at 0. Because they are
     * primitives, those zeros are still written: new GiftNewUserParam(20, 0) sends limit 20, start
     * 0, tid 0, templateType 0 and unRoomId 0.
     */
    public GiftNewUserParam(int mLimit, int mStart) {
        this.mLimit = mLimit;
        this.mStart = mStart;
    }

    public GiftNewUserParam(int mLimit, int mStart,long tid) {
        this.mLimit = mLimit;
        this.mStart = mStart;
        this.tid = tid;
    }

    public GiftNewUserParam(int mLimit, int mStart, int templateType, long unRoomId) {
        this.mLimit = mLimit;
        this.mStart = mStart;
        this.templateType = templateType;
        this.unRoomId = unRoomId;
    }


}
