/*
 * The currency a recharge list is asked for. value is the number sent as currencyType in
 * UserListChargeParam.
 */
package os.imlive.main.data.http.param

enum class CurrencyType(val value: Int) {
    /** 钻石 */
    DIAMOND(1),

    /** 金币 */
    COIN(2)
}
