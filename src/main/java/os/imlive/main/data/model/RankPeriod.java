/*
 * Declaration order fixes ordinal() and values() indexes, so reordering the constants changes
 * them.
 */
package os.imlive.main.data.model;

public enum RankPeriod {
    DAILY, // 日榜
    WEEKLY, // 周榜
    MONTHLY, // 月榜
    LAST_WEEKLY, // 上周周榜
    ALL;
}
