/*
 * Bundles a room rank flag, the rank URL and a banner list, all passed together to the constructor
 * and read back through getters. The list is stored as the same reference that was passed, so
 * later changes the caller makes to it show through.
 */
package os.imlive.main.data.model.event;

import java.util.ArrayList;

import os.imlive.main.data.model.Banner;

public class RefreshRoomSelectFragmentEvent {
    boolean roomRankFlag;
    String roomRankUrl;
    ArrayList<Banner> bannerList;

    public RefreshRoomSelectFragmentEvent(boolean roomRankFlag, String roomRankUrl, ArrayList<Banner> bannerList) {
        this.roomRankFlag = roomRankFlag;
        this.roomRankUrl = roomRankUrl;
        this.bannerList = bannerList;
    }

    public ArrayList<Banner> getBannerList() {
        return bannerList;
    }

    public String getRoomRankUrl() {
        return roomRankUrl;
    }

    public boolean isRoomRankFlag() {
        return roomRankFlag;
    }
}
