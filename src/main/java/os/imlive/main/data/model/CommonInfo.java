/*
 * Reply that carries one page address (true-love page, guard page, VIP discount page, the page
 * after registering); the caller opens url with PageRouter when it is not empty.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class CommonInfo {

    @SerializedName("url")
    private String url;

    public CommonInfo() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
