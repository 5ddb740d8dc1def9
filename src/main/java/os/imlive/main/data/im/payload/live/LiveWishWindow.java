/*
 * Holds an icon string, a url string and a list of strings decoded from JSON by Gson, and is
 * Serializable so the whole object can be passed along as one value.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveWishWindow implements Serializable {

    /**
     * A fixed id keeps the serialized form compatible across builds as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 465505796210234607L;
    @SerializedName("ico")
    private String ico;

    @SerializedName("url")
    private String url;

    /**
     * The JSON key wishList fills the field named list.
     */
    @SerializedName("wishList")
    private List<String> list;

    public String getIco() {

        return ico;
    }

    public void setIco(String ico) {

        this.ico = ico;
    }

    public List<String> getList() {

        return list;
    }

    public void setList(List<String> list) {

        this.list = list;
    }

    public String getUrl() {

        return url;
    }

    public void setUrl(String url) {

        this.url = url;
    }
}
