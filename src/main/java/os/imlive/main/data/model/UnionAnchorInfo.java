/*
 * Bundles an anchor's UserBase and UserDetail records, a Relation, a rank list, fan and hot-value
 * totals, a guild id and several boolean flags. It is a plain bean of getters and setters with no
 * logic, and it implements Serializable so it can travel in an Intent or Bundle.
 */
package os.imlive.main.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field makes earlier serialized copies unreadable.
 */
public class UnionAnchorInfo implements Serializable {

    /**
     * Java serialization of this object also serializes detail, relation, user and every rankList
     * element. Those types must be Serializable whenever these fields are non-null, or writing
     * fails.
     */
    private UserDetail detail;
    private boolean admin;
    private int fansCount;
    private boolean forbid;
    private boolean forbidden;
    private long guildId;
    private boolean hasManagePower;
    /**
     * A long total, while fansCount is an int. Setters store values as given, with no range
     * checks.
     */
    private long hotValueSum;
    private boolean kick;
    private boolean management;
    private List<RankListInfo> rankList;
    private Relation relation;
    private UserBase user;
    private boolean viewMember;

    public UserDetail getDetail() {
        return detail;
    }

    public void setDetail(UserDetail detail) {
        this.detail = detail;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public boolean isForbid() {
        return forbid;
    }

    public void setForbid(boolean forbid) {
        this.forbid = forbid;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public long getGuildId() {
        return guildId;
    }

    public void setGuildId(long guildId) {
        this.guildId = guildId;
    }

    public boolean isHasManagePower() {
        return hasManagePower;
    }

    public void setHasManagePower(boolean hasManagePower) {
        this.hasManagePower = hasManagePower;
    }

    public long getHotValueSum() {
        return hotValueSum;
    }

    public void setHotValueSum(long hotValueSum) {
        this.hotValueSum = hotValueSum;
    }

    public boolean isKick() {
        return kick;
    }

    public void setKick(boolean kick) {
        this.kick = kick;
    }

    public boolean isManagement() {
        return management;
    }

    public void setManagement(boolean management) {
        this.management = management;
    }

    public List<RankListInfo> getRankList() {
        return rankList;
    }

    public void setRankList(List<RankListInfo> rankList) {
        this.rankList = rankList;
    }

    public Relation getRelation() {
        return relation;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }

    public UserBase getUser() {
        return user;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    public boolean isViewMember() {
        return viewMember;
    }

    public void setViewMember(boolean viewMember) {
        this.viewMember = viewMember;
    }

}
