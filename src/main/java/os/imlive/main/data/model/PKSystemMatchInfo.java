/*
 * Holds a single countdownSeconds value read from its key. It is a long, unlike the int countdown
 * fields of PKInvite and PKAnchorsInfo, so copying it into those needs a narrowing cast.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class PKSystemMatchInfo {

    @SerializedName("countdownSeconds")
    private long countdownSeconds;

    public long getCountdownSeconds() {
        return countdownSeconds;
    }

    public void setCountdownSeconds(long countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }
}
