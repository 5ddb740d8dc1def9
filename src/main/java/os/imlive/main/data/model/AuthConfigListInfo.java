/*
 * Wraps the JSON key "list" as a list of AuthConfigInfo; the list is null when the key is absent.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AuthConfigListInfo implements Serializable {
    @SerializedName("list")
    private List<AuthConfigInfo> list;

    public List<AuthConfigInfo> getList() {
        return list;
    }

    public void setList(List<AuthConfigInfo> list) {
        this.list = list;
    }
}
