/*
 * Wraps a list of MyRoom with the flags guildUser and maxFlag and the text maxDescribe; it stays
 * Java-serializable because MyRoom is.
 */
package os.imlive.main.data.model;

import java.io.Serializable;
import java.util.List;

public class MyRoomList implements Serializable {
    private boolean guildUser;
    private List<MyRoom> list;
    private boolean maxFlag;
    private String maxDescribe;

    /**
     * Returns the stored list itself, which is null until setList is called, so any change a
     * caller makes to it shows up in this object.
     */
    public List<MyRoom> getList() {
        return list;
    }
    public String getMaxDescribe() {
        return maxDescribe;
    }
    public boolean isGuildUser() {
        return guildUser;
    }
    public boolean isMaxFlag() {
        return maxFlag;
    }
    public void setGuildUser(boolean guildUser) {
        this.guildUser = guildUser;
    }

    public void setList(List<MyRoom> list) {
        this.list = list;
    }

    public void setMaxDescribe(String maxDescribe) {
        this.maxDescribe = maxDescribe;
    }

    public void setMaxFlag(boolean maxFlag) {
        this.maxFlag = maxFlag;
    }
}
