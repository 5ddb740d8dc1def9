/*
 * Row of recommended rooms in the recommend list (item type 12).
 */
package os.imlive.main.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HomeRoomRecommendList implements MultiItemEntity {

    /**
     * Gson fills roomList from the JSON key roomList and leaves it null when the key is missing,
     * so callers of getRoomList have to handle null as well as an empty list.
     */
    @SerializedName("roomList")
    private List<Room> roomList;

    public HomeRoomRecommendList() {
    }

    public HomeRoomRecommendList(List<Room> roomList) {
        this.roomList = roomList;
    }

    public List<Room> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<Room> roomList) {
        this.roomList = roomList;
    }

    @Override
    public int getItemType() {
        // Type 12 picks this row's layout in the multi-type adapter and must stay distinct from
        // the other row types in the same list.
        return 12;
    }
}
