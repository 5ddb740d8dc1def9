/*
 * Request body that reports the user's location: a readable place name plus longitude and
 * latitude. The coordinates are boxed, so a caller without a fix can send them as null.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UpdateLocationParam {

    @SerializedName("location")
    private String location;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("latitude")
    private Double latitude;

    public UpdateLocationParam(String location, Double longitude, Double latitude) {
        this.location = location;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getLocation() {
        return location;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }
}
