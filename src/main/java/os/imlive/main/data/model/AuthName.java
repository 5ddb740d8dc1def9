/*
 * Request body of the real-name check: the identity number and the name the user typed.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class AuthName {

    @SerializedName("identity")
    private String identity;

    @SerializedName("name")
    private String name;

    public AuthName() {
    }

    public AuthName(String identity, String name) {
        this.identity = identity;
        this.name = name;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
