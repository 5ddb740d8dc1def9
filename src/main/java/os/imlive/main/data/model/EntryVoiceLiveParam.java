/*
 * Wraps a single room id that Gson writes out under the unRoomId key.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class EntryVoiceLiveParam {

    @SerializedName("unRoomId")
    private long unRoomId;

    public EntryVoiceLiveParam(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
