/*
 * Four boolean permission flags in a Serializable holder. With no Gson annotations, any JSON
 * mapping would use the field names, such as isAdmin and isKick, as keys.
 */
package os.imlive.main.data.model;

import java.io.Serializable;

public class ManagePowerInfo implements Serializable {

    private static final long serialVersionUID = -6591723620439697609L;

    private boolean isAdmin;
    private boolean isForbidTalk;
    private boolean isKick;
    private boolean isAdminManage;

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isAdminManage() {
        return isAdminManage;
    }

    public boolean isForbidTalk() {
        return isForbidTalk;
    }

    public boolean isKick() {
        return isKick;
    }

    /**
     * The setter names drop the "is" prefix of their fields, for example setAdmin writes isAdmin.
     */
    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setAdminManage(boolean adminManage) {
        isAdminManage = adminManage;
    }

    public void setForbidTalk(boolean forbidTalk) {
        isForbidTalk = forbidTalk;
    }

    public void setKick(boolean kick) {
        isKick = kick;
    }
}
