/*
 * Gson maps the JSON keys nearbyList and recommendList onto two lists of the same element type,
 * NearbyUserList; a list whose key is absent from the JSON stays null, not empty.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearbyUser {

    @SerializedName("nearbyList")
    private List<NearbyUserList> nearbyList;
    @SerializedName("recommendList")
    private List<NearbyUserList> recommendList;

    public List<NearbyUserList> getNearbyList() {
        return nearbyList;
    }

    public void setNearbyList(List<NearbyUserList> nearbyList) {
        this.nearbyList = nearbyList;
    }

    public List<NearbyUserList> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<NearbyUserList> recommendList) {
        this.recommendList = recommendList;
    }
}
