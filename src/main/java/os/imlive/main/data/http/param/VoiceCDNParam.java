/*
 * Request body holding one int, sent under the key flag.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceCDNParam {

    @SerializedName("flag")
    private int flag;

    public VoiceCDNParam(int flag) {
        this.flag = flag;
    }
}
