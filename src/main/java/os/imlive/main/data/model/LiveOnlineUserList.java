/*
 * Holds a scored online user list: match entries as strings, a match score, an MVP uid, a
 * selfScore and a list of Self entries, each pairing a LiveOnlineUser with a count. Like
 * LiveOnlineUser it has no @SerializedName, so field names are the JSON keys.
 */
package os.imlive.main.data.model;

import java.io.Serializable;
import java.util.List;

public class LiveOnlineUserList implements Serializable {

    private List<String> match;

    private int matchScore;

    /**
     * mvpUid is an int while LiveOnlineUser.getUid returns a long, so compare them as longs.
     */
    private int mvpUid;

    private List<Self> self;

    private long  selfScore;

    public List<String> getMatch() {
        return match;
    }

    public int getMatchScore() {
        return matchScore;
    }

    public int getMvpUid() {
        return mvpUid;
    }

    public List<Self> getSelf() {
        return self;
    }

    public long getSelfScore() {
        return selfScore;
    }

    public void setMatch(List<String> match) {
        this.match = match;
    }

    public void setMatchScore(int matchScore) {
        this.matchScore = matchScore;
    }

    public void setMvpUid(int mvpUid) {
        this.mvpUid = mvpUid;
    }

    public void setSelf(List<Self> self) {
        this.self = self;
    }

    public void setSelfScore(long selfScore) {
        this.selfScore = selfScore;
    }

    /**
     * Self is a non-static inner class, so creating one in code needs an enclosing instance, as in
     * list.new Self().
     */
    public class Self implements Serializable {
        private long count;
        private LiveOnlineUser user;

        public long getCount() {
            return count;
        }

        public LiveOnlineUser getUser() {
            return user;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public void setUser(LiveOnlineUser user) {
            this.user = user;
        }
    }
}
