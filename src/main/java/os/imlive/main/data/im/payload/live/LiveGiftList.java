/*
 * Wraps a Gson-read list of LiveGift items under the JSON key list; the class is
 * Java-serializable, and the list is null when the key is absent.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveGiftList implements Serializable {

    @SerializedName("list")
    private List<LiveGift> list;

    public List<LiveGift> getList() {
        return list;
    }

    public void setList(List<LiveGift> list) {
        this.list = list;
    }
}
