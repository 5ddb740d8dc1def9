/*
 * Gson model for the clientId of a kick message; MessageParser.parseKick reads the same key
 * straight from a JSONObject instead.
 */
package os.imlive.main.data.im.payload;

import com.google.gson.annotations.SerializedName;

public class Kick {

    @SerializedName("clientId")
    private String mClientId;

    public String getClientId() {
        return mClientId;
    }

    public void setClientId(String clientId) {
        mClientId = clientId;
    }
}
