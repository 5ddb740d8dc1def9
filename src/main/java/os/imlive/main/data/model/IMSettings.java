/*
 * Holds the IM server address, client id, username and password. Gson decodes it from JSON and
 * Room stores it as a row in im_settings. Each field carries both a JSON key and a column name, so
 * the m-prefixed Java names can change without touching either format.
 */
package os.imlive.main.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity(tableName = "im_settings")
public class IMSettings implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after compatible edits to
     * the class.
     */
    private static final long serialVersionUID = 4791715620221797378L;

    /**
     * Room assigns mId on insert when it is 0, which is the default for a new instance.
     */
    @PrimaryKey(autoGenerate = true)
    private long mId;

    @SerializedName("serverUrl")
    @ColumnInfo(name = "server_url")
    private String mServerUrl;

    @SerializedName("clientId")
    @ColumnInfo(name = "client_id")
    private String mClientId;

    @SerializedName("username")
    @ColumnInfo(name = "username")
    private String mUsername;

    @SerializedName("pwd")
    @ColumnInfo(name = "pwd")
    private String mPwd;

    public String getClientId() {
        return mClientId;
    }

    public long getId() {
        return mId;
    }

    public String getPwd() {
        return mPwd;
    }

    public String getServerUrl() {
        return mServerUrl;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setClientId(String clientId) {
        mClientId = clientId;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setPwd(String pwd) {
        mPwd = pwd;
    }

    public void setServerUrl(String serverUrl) {
        mServerUrl = serverUrl;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

}
