/*
 * Holds one scene entry from JSON, with a scene string, a count and a status int. Missing keys
 * leave these as null or 0.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthConfigInfo implements Serializable {

    /**
     * The fields are package-private, so other classes in this package can read and write them
     * without the accessors.
     */
    @SerializedName("scene")
    String scene;

    @SerializedName("count")
    int count;

    @SerializedName("status")
    int status;

    public int getCount() {
        return count;
    }

    public String getScene() {
        return scene;
    }

    public int getStatus() {
        return status;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
