/*
 * Carries a list of per-seat values from an IM payload. Gson fills seatValueList from the JSON
 * array of the same name, and each element becomes a RoomSeatValue with a seat index, shortId, uid
 * and value.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomSeatValueList {
    /**
     * Null when the key is missing from the JSON, so callers must check it before iterating.
     */
    @SerializedName("seatValueList")
    private List<RoomSeatValue> seatValueList;

    /**
     * Static, so it can be created without an enclosing RoomSeatValueList instance.
     */
    public static class RoomSeatValue {
        @SerializedName("seatIndex")
        private int seatIndex;
        @SerializedName("shortId")
        private long shortId;
        @SerializedName("uid")
        private long uid;
        @SerializedName("value")
        private long value;

        public int getSeatIndex() {
            return this.seatIndex;
        }

        public long getShortId() {
            return this.shortId;
        }

        public long getUid() {
            return this.uid;
        }

        public long getValue() {
            return this.value;
        }

        public void setSeatIndex(int seatIndex) {
            this.seatIndex = seatIndex;
        }

        public void setShortId(long shortId) {
            this.shortId = shortId;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        /**
         * Takes an int while the field is a long; the int widens on assignment.
         */
        public void setValue(int value) {
            this.value = value;
        }

        public String toString() {
            return "RoomSeat{seatIndex=" + this.seatIndex + ", shortId=" + this.shortId + ", uid=" + this.uid + ", value=" + this.value + '}';
        }
    }

    public List<RoomSeatValue> getSeatValueList() {
        return this.seatValueList;
    }

    public void setRoomSeatValueList(List<RoomSeatValue> seatValueList) {
        this.seatValueList = seatValueList;
    }
}
