/*
 * Both sides' contribution lists for one PK, plus each side's total score and the uid of the top
 * contributor. Keys are the field names. When a key is absent, the list stays null and the scores
 * and mvpUid stay 0, so check for null before iterating.
 */
package os.imlive.main.data.model;

import java.util.List;

public class PKContributionList {
    private List<PKContribution> match;
    private long matchScore;
    private long mvpUid;
    private List<PKContribution> self;
    private long selfScore;

    public List<PKContribution> getMatch() {
        return match;
    }

    public long getMatchScore() {
        return matchScore;
    }

    public long getMvpUid() {
        return mvpUid;
    }

    public List<PKContribution> getSelf() {
        return self;
    }

    public long getSelfScore() {
        return selfScore;
    }

    public void setMatch(List<PKContribution> match) {
        this.match = match;
    }

    public void setMatchScore(long matchScore) {
        this.matchScore = matchScore;
    }

    public void setMvpUid(long mvpUid) {
        this.mvpUid = mvpUid;
    }

    public void setSelf(List<PKContribution> self) {
        this.self = self;
    }

    public void setSelfScore(long selfScore) {
        this.selfScore = selfScore;
    }
}
