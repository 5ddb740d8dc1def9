/*
 * Four boolean status flags about a user, explained by the inline comments, in a Serializable
 * holder. With no annotations, any Gson mapping uses the field names directly as keys.
 */
package os.imlive.main.data.model;

import java.io.Serializable;

public class ManageStatusInfo implements Serializable {

    private static final long serialVersionUID = -6591723620439697609L;

    /**
     * Every flag defaults to false when it is never set.
     */
    private boolean isAdmin;//是否是管理者
    private boolean isForbidTalk;//是否禁言
    private boolean isKick;//是否踢出
    private boolean isBlack;//是否拉黑

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isBlack() {
        return isBlack;
    }

    public boolean isForbidTalk() {
        return isForbidTalk;
    }

    public boolean isKick() {
        return isKick;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setBlack(boolean black) {
        isBlack = black;
    }

    public void setForbidTalk(boolean forbidTalk) {
        isForbidTalk = forbidTalk;
    }

    public void setKick(boolean kick) {
        isKick = kick;
    }
}
