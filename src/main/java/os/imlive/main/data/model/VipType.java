/*
 * Lists the VIP tiers from none through vip6. Declaration order fixes the ordinals, so none is 0
 * and vip6 is 6.
 */
package os.imlive.main.data.model;

public enum VipType {
    /**
     * 普通用户
     */
    none,

    /**
     * vip1
     */
    vip1,

    /**
     * vip2
     */
    vip2,

    /**
     * vip3
     */
    vip3,
    /**
     * vip4
     */
    vip4,
    /**
     * vip5
     */
    vip5,
    /**
     * vip6
     */
    vip6;
}
