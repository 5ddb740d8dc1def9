/*
 * Holds a name and two head-image URLs, one male and one female, read by Gson from the keys name,
 * maleHeadUrl and femaleHeadUrl. Each stays null when its key is missing, and the setters replace
 * values without checks.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class UserSetInfo {

    @SerializedName("name")
    private String name;

    @SerializedName("maleHeadUrl")
    private String maleHeadUrl;

    @SerializedName("femaleHeadUrl")
    private String femaleHeadUrl;

    public String getFemaleHeadUrl() { return femaleHeadUrl; }

    public String getMaleHeadUrl() { return maleHeadUrl; }

    public String getName() { return name; }

    public void setFemaleHeadUrl(String femaleHeadUrl) { this.femaleHeadUrl = femaleHeadUrl; }

    public void setMaleHeadUrl(String maleHeadUrl) { this.maleHeadUrl = maleHeadUrl; }

    public void setName(String name) { this.name = name; }

}
