/*
 * Request body reporting one event by its string eventId under the key "eventId".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class RecallEventCollectParam {

    @SerializedName("eventId")
    private String eventId;

    public RecallEventCollectParam(String eventId) {
        this.eventId = eventId;
    }
}
