/*
 * GiftFunctionInfo is a plain Serializable holder that ties a gift id to a type, a function string
 * and a message, with an optional user id.
 */
package os.imlive.main.data.model;

import java.io.Serializable;

public class GiftFunctionInfo implements Serializable {
    /**
     * The fixed serialVersionUID keeps earlier serialized copies readable after compatible field
     * changes; changing it makes those copies fail to load.
     */
    private static final long serialVersionUID = 4573597623064997535L;

    private long gid;
    private int type;
    private String function;
    private String msg;
    /**
     * uid stays 0 until setUid is called, so 0 is what readers see when no user was set.
     */
    private long uid = 0;

    public String getFunction() {
        return function;
    }

    public long getGid() {
        return gid;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

}
