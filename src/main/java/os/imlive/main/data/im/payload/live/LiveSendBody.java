/*
 * Wraps an outgoing message made of a body string and a targetUuid. The constructor sets both, and
 * toString turns the object into JSON with Gson.
 */
package os.imlive.main.data.im.payload.live;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class LiveSendBody {
    @SerializedName("body")
    private String mBody;
    @SerializedName("targetUuid")
    private String targetUuid;

    /**
     * targetUuid is set only here, because no setter exists for it.
     */
    public LiveSendBody(String body, String targetUuid) {
        mBody = body;
        this.targetUuid = targetUuid;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String body) {
        mBody = body;
    }

    @NonNull
    @Override
    public String toString() {
        // A new Gson is built on every call, and the output uses the keys body and targetUuid. By
        // default Gson leaves out null fields, so a null targetUuid drops that key.
        return new Gson().toJson(this);
    }


}
