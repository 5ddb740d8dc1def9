/*
 * Holds a snapshot of PK scores: a self and a target value for both the point and the incremental
 * point, plus a kill-moment status, the seconds remaining until a successful kill, and a trigger
 * value. Every field is a long or an int that Gson leaves at 0 when its key is absent. The
 * accessors pass values straight through, and toString prints all seven fields.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName: LivePKBoard
 * @Description: PK上下瞄分数
 */
public class LivePKBoard {
    /**
     * Each self value has a target counterpart with the same suffix. A 0 on either side may mean
     * an absent key or a real zero, and this class cannot tell them apart.
     */
    @SerializedName("selfIncrPoint")
    private long selfIncrPoint;
    @SerializedName("targetIncrPoint")
    private long targetIncrPoint;
    @SerializedName("selfPoint")
    private long selfPoint;
    @SerializedName("targetPoint")
    private long targetPoint;
    /**
     * killMomentStatus is an int status code that is stored without interpretation. When the key
     * is missing it is 0.
     */
    @SerializedName("killMomentStatus")
    private int killMomentStatus;
    /**
     * This holds a count of seconds as a long, going by the key name. It is 0 when absent.
     */
    @SerializedName("remainSecondToSuccessKill")
    private long remainSecondToSuccessKill;
    /**
     * The trigger value is kept exactly as sent. Nothing here compares it with selfPoint or
     * targetPoint.
     */
    @SerializedName("triggerKillMomentValue")
    private long triggerKillMomentValue;

    public int getKillMomentStatus() {
        return killMomentStatus;
    }

    public long getRemainSecondToSuccessKill() {
        return remainSecondToSuccessKill;
    }

    public long getSelfIncrPoint() {
        return selfIncrPoint;
    }

    public long getSelfPoint() {
        return selfPoint;
    }

    public long getTargetIncrPoint() {
        return targetIncrPoint;
    }

    public long getTargetPoint() {
        return targetPoint;
    }

    public long getTriggerKillMomentValue() {
        return triggerKillMomentValue;
    }

    public void setKillMomentStatus(int killMomentStatus) {
        this.killMomentStatus = killMomentStatus;
    }

    public void setRemainSecondToSuccessKill(long remainSecondToSuccessKill) {
        this.remainSecondToSuccessKill = remainSecondToSuccessKill;
    }

    public void setSelfIncrPoint(long selfIncrPoint) {
        this.selfIncrPoint = selfIncrPoint;
    }

    public void setSelfPoint(long selfPoint) {
        this.selfPoint = selfPoint;
    }

    public void setTargetIncrPoint(long targetIncrPoint) {
        this.targetIncrPoint = targetIncrPoint;
    }

    public void setTargetPoint(long targetPoint) {
        this.targetPoint = targetPoint;
    }

    public void setTriggerKillMomentValue(long triggerKillMomentValue) {
        this.triggerKillMomentValue = triggerKillMomentValue;
    }

    @Override
    public String toString() {
        // Only primitive fields are involved, so this string never contains nested objects or
        // null.
        return "LivePKBoard{" +
                "selfIncrPoint=" + selfIncrPoint +
                ", targetIncrPoint=" + targetIncrPoint +
                ", selfPoint=" + selfPoint +
                ", targetPoint=" + targetPoint +
                ", killMomentStatus=" + killMomentStatus +
                ", remainSecondToSuccessKill=" + remainSecondToSuccessKill +
                ", triggerKillMomentValue=" + triggerKillMomentValue +
                '}';
    }
}
