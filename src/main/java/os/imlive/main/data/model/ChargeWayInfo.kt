/*
 * Describes one payment channel. Gson fills it from JSON keys named by the SerializedName
 * annotations. It extends BaseObservable for data binding and implements Serializable. The
 * companion object holds the way codes as string constants and groups five of them in
 * RECHARGE_WAY.
 */
package os.imlive.main.data.model

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter has a default, so the data class also gets a no-argument
 * constructor. The checked field starts false.
 */
data class ChargeWayInfo(
    // 目录编号
    @SerializedName("catalogCode")
    var catalogCode: String? = null,

    // 子渠道
    @SerializedName("subWay")
    var subWay: String? = null,

    // 支付方式
    @SerializedName("way")
    var way: String? = null,

    // 渠道类型
    @SerializedName("platform")
    var platform: String? = null,

    // 图标
    @SerializedName("paymentIcon")
    var paymentIcon: String? = null,

    // 名称
    @SerializedName("paymentName")
    var paymentName: String? = null,

    // 标签
    @SerializedName("promotionIcon")
    var promotionIcon: String? = null,

    @SerializedName("skipUrl")
    var skipUrl: String? = null,

    var checked: Boolean = false
): BaseObservable(), Serializable {

    companion object {

        // 微信充值 => WEIXINH5
        const val CHARE_WAY_WX = "WEIXINH5"

        // 支付宝充值 => ALIPAYH5
        const val CHARE_WAY_ALI = "ALIPAYH5"

        // 银联充值 => UNIONPAYH5
        const val CHARE_WAY_UNION = "UNIONPAYH5"

        // 金币兑换 => COIN
        const val CHARE_WAY_PCOIN = "COIN"

        // 抖币充值
        const val CHARE_WAY_DOUYIN = "DOUYIN"

        //补偿金充值
        const val THIRD_SHOP = "THIRD_SHOP"

        // 魅力值充值
        const val CHARM_EXCHANGE = "CHARM_EXCHANGE"

        // 淘宝充值
        const val THIRD_TB = "THIRD_TB"

        /**
         * JvmField exposes this as a plain static field to Java callers. It holds five of the
         * eight codes and leaves out COIN, THIRD_SHOP and CHARM_EXCHANGE.
         */
        @JvmField
        val RECHARGE_WAY = arrayOf(
            CHARE_WAY_WX, CHARE_WAY_ALI, CHARE_WAY_UNION, THIRD_TB, CHARE_WAY_DOUYIN
        )
    }
}
