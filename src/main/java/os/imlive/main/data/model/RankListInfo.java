/*
 * Serializable pairing of a count with the Live, Relation and UserBase of one ranking entry,
 * exposed through plain getters and setters.
 */
package os.imlive.main.data.model;

import java.io.Serializable;

public class RankListInfo implements Serializable {
    /**
     * count is a long and defaults to 0 when never set; the three object fields default to null.
     */
    private long count;
    private Live live;
    private Relation relation;
    private UserBase user;

    public long getCount() {
        return count;
    }

    public Live getLive() {
        return live;
    }

    public Relation getRelation() {
        return relation;
    }

    public UserBase getUser() {
        return user;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setLive(Live live) {
        this.live = live;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }
}
