/*
 * Wraps two lists of the same element type, read from the JSON keys "list" and "logoutList".
 * Because T is generic, Gson needs the full parameterized type to build real T elements.
 */
package os.imlive.main.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AccountList<T> implements Serializable {
    @SerializedName("list")
    private List<T> list;
    @SerializedName("logoutList")
    private List<T> logoutList;

    /**
     * Returns null, not an empty list, when the key was absent, as the annotation warns.
     */
    @Nullable
    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    @Nullable
    public List<T> getLogoutList() {
        return logoutList;
    }

    public void setLogoutList(List<T> logoutList) {
        this.logoutList = logoutList;
    }
}
