/*
 * Holds two captcha strings, authenticate and token, each read and set through plain accessors.
 * Being Serializable, it can be written as one object.
 */
package os.imlive.main.data.model;

import java.io.Serializable;

public class CaptchaConfigInfo implements Serializable {
    private String authenticate;

    private String token;

    public String getAuthenticate() {
        return authenticate;
    }

    public String getToken() {
        return token;
    }

    public void setAuthenticate(String authenticate) {
        this.authenticate = authenticate;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
