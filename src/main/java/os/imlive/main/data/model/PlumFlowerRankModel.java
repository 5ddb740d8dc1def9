/*
 * Plain bean for one ranking row. It holds identity fields (uid, uuid, shortId, name, head), a
 * beauty id and name, ranking figures and live-status values, each read and written through its
 * own getter and setter. It implements neither Serializable nor Parcelable, so it cannot be put
 * into an Intent or Bundle as it stands.
 */
package os.imlive.main.data.model;

public class PlumFlowerRankModel {

    private int awarded;
    private long beautyId;
    private String beautyName;
    private int count;
    private String head;
    /**
     * isLive and awarded are ints rather than booleans, so callers compare them against numbers;
     * both default to 0.
     */
    private int isLive;
    private long liveDuration;
    private String name;
    private long nextLevel;
    /**
     * nextRanking is a long while ranking is an int, so copying from one to the other needs an
     * explicit narrowing cast.
     */
    private long nextRanking;
    private int ranking;
    private long shortId;
    /**
     * count is an int but turnover is a long, so only turnover can hold values beyond
     * Integer.MAX_VALUE.
     */
    private long turnover;
    /**
     * uid, uuid and shortId are three separate long identifiers, and nothing here keeps them
     * consistent with each other.
     */
    private long uid;
    private long uuid;
    private long week;

    public int getAwarded() {
        return awarded;
    }

    public long getBeautyId() {
        return beautyId;
    }

    public String getBeautyName() {
        return beautyName;
    }

    public int getCount() {
        return count;
    }

    public String getHead() {
        return head;
    }

    public int getIsLive() {
        return isLive;
    }

    public long getLiveDuration() {
        return liveDuration;
    }

    public String getName() {
        return name;
    }

    public long getNextLevel() {
        return nextLevel;
    }

    public long getNextRanking() {
        return nextRanking;
    }

    public int getRanking() {
        return ranking;
    }

    public long getShortId() {
        return shortId;
    }

    public long getTurnover() {
        return turnover;
    }

    public long getUid() {
        return uid;
    }

    public long getUuid() {
        return uuid;
    }

    public long getWeek() {
        return week;
    }

    public void setAwarded(int awarded) {
        this.awarded = awarded;
    }

    public void setBeautyId(long beautyId) {
        this.beautyId = beautyId;
    }

    public void setBeautyName(String beautyName) {
        this.beautyName = beautyName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public void setLiveDuration(long liveDuration) {
        this.liveDuration = liveDuration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextLevel(long nextLevel) {
        this.nextLevel = nextLevel;
    }

    public void setNextRanking(long nextRanking) {
        this.nextRanking = nextRanking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setShortId(long shortId) {
        this.shortId = shortId;
    }

    public void setTurnover(long turnover) {
        this.turnover = turnover;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public void setWeek(long week) {
        this.week = week;
    }
}
