/*
 * One prop (decoration) the user owns: id, picture, name, expiry time and status (1 worn, 0 not
 * worn).
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class PropsListInfo {

    /**
     * The id of the owned prop is 0 when the key is absent.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("url")
    private String url;

    @SerializedName("wearName")
    private String wearName;

    /**
     * effective is kept as a raw long and is not converted here, and Gson leaves it 0 when the key
     * is missing.
     */
    @SerializedName("effective")
    private long effective;

    /**
     * status is a plain int, so any other value the server sends is kept as it is, and a missing
     * key reads as 0, not worn.
     */
    @SerializedName("status")
    private int status;

    public PropsListInfo() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWearName() {
        return wearName;
    }

    public void setWearName(String wearName) {
        this.wearName = wearName;
    }

    public long getEffective() {
        return effective;
    }

    public void setEffective(long effective) {
        this.effective = effective;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
