/*
 * Voice-room message that the mic queue changed: count is how many users now wait.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class LinkerSoreNumIM {

    @SerializedName("count")
    private int count;

    public LinkerSoreNumIM() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
