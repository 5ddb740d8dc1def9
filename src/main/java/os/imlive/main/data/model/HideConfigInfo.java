/*
 * Carries the same fourteen live-room visibility switches as plain booleans, in the form they take
 * before storage. HideConfigDataInfo's converting constructor reads every is-getter and stores
 * true as 1 and false as 0, so the two classes must list the same switches. Booleans default to
 * false, so a switch that is never set reads as not shown or not clickable. Serializable lets a
 * whole instance be written with Java object serialization.
 */
package os.imlive.main.data.model;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one leaves every switch false until the
 * setters or a deserializer fill them.
 */
public class HideConfigInfo implements Serializable {

    //在线列表是否显示贡献值
    private boolean intimateListVal;
    //在线列表用户等级铭牌入口是否可点击
    private boolean intimateListEntrance;
    //在线列表等级铭牌说明是否可点击
    private boolean intimateListRules;

    //周贡献值是否显示
    private boolean liveContributeVal;
    //周贡献值用户等级铭牌入口是否可点击
    private boolean liveContributeEntrance;
    //周贡献值各级等级铭牌说明是否可点击
    private boolean liveContributeRules;

    //守护列表用户等级铭牌入口是否可点击
    private boolean liveGuardEntrance;
    //守护列表用户等级铭牌说明是否可点击
    private boolean liveGuardRules;
    //房间消息列表等级铭牌入口是否可点击
    private boolean roomPopListEntrance;
    //房间消息列表贡献值是否显示
    private boolean roomContributeVal;
    //公会房间贡献值是否显示
    private boolean unionContributeInfoVal;
    //一起连麦是否支持显示
    private boolean livePkSeats;
    //连麦数量是否显示
    private boolean roomMikeCount;
    //守护列表用户等级铭牌是否可见
    private boolean liveGuardVal;

    /**
     * Each is-getter returns its stored flag unchanged; these are the calls HideConfigDataInfo's
     * constructor makes, so renaming one breaks that constructor at compile time.
     */
    public boolean isIntimateListEntrance() {
        return intimateListEntrance;
    }

    public boolean isIntimateListRules() {
        return intimateListRules;
    }

    public boolean isIntimateListVal() {
        return intimateListVal;
    }

    public boolean isLiveContributeEntrance() {
        return liveContributeEntrance;
    }

    public boolean isLiveContributeRules() {
        return liveContributeRules;
    }

    public boolean isLiveContributeVal() {
        return liveContributeVal;
    }

    public boolean isLiveGuardEntrance() {
        return liveGuardEntrance;
    }

    public boolean isLiveGuardRules() {
        return liveGuardRules;
    }

    public boolean isLiveGuardVal() {
        return liveGuardVal;
    }

    /**
     * isLivePkSeats and isRoomMikeCount are independent flags here; nothing ties the seat switch
     * to the count switch.
     */
    public boolean isLivePkSeats() {
        return livePkSeats;
    }

    public boolean isRoomContributeVal() {
        return roomContributeVal;
    }

    public boolean isRoomMikeCount() {
        return roomMikeCount;
    }

    public boolean isRoomPopListEntrance() {
        return roomPopListEntrance;
    }

    public boolean isUnionContributeInfoVal() {
        return unionContributeInfoVal;
    }

    /**
     * Setters store the flag as given with no cross-checks; for example, an entrance can be set
     * clickable while the matching value switch stays false.
     */
    public void setIntimateListEntrance(boolean intimateListEntrance) {
        this.intimateListEntrance = intimateListEntrance;
    }

    public void setIntimateListRules(boolean intimateListRules) {
        this.intimateListRules = intimateListRules;
    }

    public void setIntimateListVal(boolean intimateListVal) {
        this.intimateListVal = intimateListVal;
    }

    public void setLiveContributeEntrance(boolean liveContributeEntrance) {
        this.liveContributeEntrance = liveContributeEntrance;
    }

    public void setLiveContributeRules(boolean liveContributeRules) {
        this.liveContributeRules = liveContributeRules;
    }

    public void setLiveContributeVal(boolean liveContributeVal) {
        this.liveContributeVal = liveContributeVal;
    }

    public void setLiveGuardEntrance(boolean liveGuardEntrance) {
        this.liveGuardEntrance = liveGuardEntrance;
    }

    public void setLiveGuardRules(boolean liveGuardRules) {
        this.liveGuardRules = liveGuardRules;
    }

    public void setLiveGuardVal(boolean liveGuardVal) {
        this.liveGuardVal = liveGuardVal;
    }

    public void setLivePkSeats(boolean livePkSeats) {
        this.livePkSeats = livePkSeats;
    }

    public void setRoomContributeVal(boolean roomContributeVal) {
        this.roomContributeVal = roomContributeVal;
    }

    public void setRoomMikeCount(boolean roomMikeCount) {
        this.roomMikeCount = roomMikeCount;
    }

    public void setRoomPopListEntrance(boolean roomPopListEntrance) {
        this.roomPopListEntrance = roomPopListEntrance;
    }

    public void setUnionContributeInfoVal(boolean unionContributeInfoVal) {
        this.unionContributeInfoVal = unionContributeInfoVal;
    }
}
