/*
 * Stores the live-room visibility switches as a Room row in the hideconfig table, turning each
 * boolean from HideConfigInfo into a 1 or 0 integer column. The converting constructor is the only
 * bridge from HideConfigInfo. The no-argument constructor and the setters let Room rebuild a row
 * read back from the database. Every switch exists in both classes, so adding or renaming one
 * means changing both classes, the converting constructor and the table schema together.
 */
package os.imlive.main.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 直播间隐藏配置存DB
 */
@Entity(tableName = "hideconfig")
public class HideConfigDataInfo implements Serializable {
    /**
     * With autoGenerate, Room treats an id of 0 as unset and lets SQLite assign a new rowid on
     * insert, so a row made by the converting constructor, which never sets id, gets a fresh key
     * when inserted.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    private int id = 0;

    //在线列表是否显示贡献值
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    private int intimateListVal;
    //在线列表用户等级铭牌入口是否可点击
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    private int intimateListEntrance;
    //在线列表等级铭牌说明是否可点击
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    private int intimateListRules;

    //周贡献值是否显示
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    private int liveContributeVal;
    //周贡献值用户等级铭牌入口是否可点击
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    private int liveContributeEntrance;
    //周贡献值各级等级铭牌说明是否可点击
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    private int liveContributeRules;

    //守护列表用户等级铭牌入口是否可点击
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    private int liveGuardEntrance;
    //守护列表用户等级铭牌说明是否可点击
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    private int liveGuardRules;
    //房间消息列表等级铭牌入口是否可点击
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    private int roomPopListEntrance;
    //房间消息列表贡献值是否显示
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    private int roomContributeVal;
    //公会房间贡献值是否显示
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    private int unionContributeInfoVal;
    //一起连麦是否支持显示
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    private int livePkSeats;
    //连麦数量是否显示
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    private int roomMikeCount;
    //守护列表用户等级铭牌是否可见
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    private int liveGuardVal;

    /**
     * Room can only use this constructor, since the other one takes a HideConfigInfo that matches
     * no column; it then fills each private field through its setter, and until then every switch
     * and id stay 0.
     */
    public HideConfigDataInfo() {
    }

    /**
     * Each switch getter returns the stored int, 1 when the switch was true in the HideConfigInfo
     * it came from and 0 otherwise, so a test of == 1 matches the source boolean.
     */
    public int getId() {
        return id;
    }

    public int getIntimateListEntrance() {
        return intimateListEntrance;
    }

    public int getIntimateListRules() {
        return intimateListRules;
    }

    public int getIntimateListVal() {
        return intimateListVal;
    }

    public int getLiveContributeEntrance() {
        return liveContributeEntrance;
    }

    public int getLiveContributeRules() {
        return liveContributeRules;
    }

    public int getLiveContributeVal() {
        return liveContributeVal;
    }

    public int getLiveGuardEntrance() {
        return liveGuardEntrance;
    }

    public int getLiveGuardRules() {
        return liveGuardRules;
    }

    public int getLiveGuardVal() {
        return liveGuardVal;
    }

    public int getLivePkSeats() {
        return livePkSeats;
    }

    public int getRoomContributeVal() {
        return roomContributeVal;
    }

    public int getRoomMikeCount() {
        return roomMikeCount;
    }

    public int getRoomPopListEntrance() {
        return roomPopListEntrance;
    }

    public int getUnionContributeInfoVal() {
        return unionContributeInfoVal;
    }

    /**
     * setId lets Room write the generated key back, and the id decides which row an update or
     * delete targets.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * The int setters accept any value, not just 1 or 0; only the converting constructor
     * guarantees the 1-or-0 range.
     */
    public void setIntimateListEntrance(int intimateListEntrance) {
        this.intimateListEntrance = intimateListEntrance;
    }

    public void setIntimateListRules(int intimateListRules) {
        this.intimateListRules = intimateListRules;
    }

    public void setIntimateListVal(int intimateListVal) {
        this.intimateListVal = intimateListVal;
    }

    public void setLiveContributeEntrance(int liveContributeEntrance) {
        this.liveContributeEntrance = liveContributeEntrance;
    }

    public void setLiveContributeRules(int liveContributeRules) {
        this.liveContributeRules = liveContributeRules;
    }

    public void setLiveContributeVal(int liveContributeVal) {
        this.liveContributeVal = liveContributeVal;
    }

    public void setLiveGuardEntrance(int liveGuardEntrance) {
        this.liveGuardEntrance = liveGuardEntrance;
    }

    public void setLiveGuardRules(int liveGuardRules) {
        this.liveGuardRules = liveGuardRules;
    }

    public void setLiveGuardVal(int liveGuardVal) {
        this.liveGuardVal = liveGuardVal;
    }

    public void setLivePkSeats(int livePkSeats) {
        this.livePkSeats = livePkSeats;
    }

    public void setRoomContributeVal(int roomContributeVal) {
        this.roomContributeVal = roomContributeVal;
    }

    public void setRoomMikeCount(int roomMikeCount) {
        this.roomMikeCount = roomMikeCount;
    }

    public void setRoomPopListEntrance(int roomPopListEntrance) {
        this.roomPopListEntrance = roomPopListEntrance;
    }

    public void setUnionContributeInfoVal(int unionContributeInfoVal) {
        this.unionContributeInfoVal = unionContributeInfoVal;
    }

    /**
     * Copies all fourteen switches from a HideConfigInfo, writing 1 for true and 0 for false, and
     * leaves id at 0 so Room assigns a key on insert. A null argument throws NullPointerException
     * at the first getter call. Example: a source with livePkSeats true and roomMikeCount false
     * gives livePkSeats 1 and roomMikeCount 0.
     */
    public HideConfigDataInfo(HideConfigInfo hideConfigInfo){
        intimateListVal = hideConfigInfo.isIntimateListVal()?1:0;
        intimateListEntrance = hideConfigInfo.isIntimateListEntrance()?1:0;
        intimateListRules = hideConfigInfo.isIntimateListRules()?1:0;

        liveContributeVal = hideConfigInfo.isLiveContributeVal()?1:0;
        liveContributeEntrance = hideConfigInfo.isLiveContributeEntrance()?1:0;
        liveContributeRules = hideConfigInfo.isLiveContributeRules()?1:0;

        // Order here does not matter, since each line reads one getter and writes one field; a
        // switch left out here would stay 0 and read as false after storage.
        liveGuardEntrance = hideConfigInfo.isLiveGuardEntrance()?1:0;
        liveGuardRules = hideConfigInfo.isLiveGuardRules()?1:0;
        roomPopListEntrance = hideConfigInfo.isRoomPopListEntrance()?1:0;
        roomContributeVal = hideConfigInfo.isRoomContributeVal()?1:0;
        unionContributeInfoVal = hideConfigInfo.isUnionContributeInfoVal()?1:0;
        livePkSeats = hideConfigInfo.isLivePkSeats()?1:0;
        roomMikeCount = hideConfigInfo.isRoomMikeCount()?1:0;
        liveGuardVal = hideConfigInfo.isLiveGuardVal()?1:0;
    }
}
