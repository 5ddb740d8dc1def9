package os.imlive.main.data.model

import java.io.Serializable

/**
 * 背包数据
 */
data class BagInfos(
    val activityType: Int,
    val bursts: Int,
    val columnType: Int,
    val description: String,
    val gid: Long,
    val iconUrl: String,
    val label: String,//角标
    val luckGiftDescribe: String,
    val name: String,
    val price: Int,
    val priceTurnover: Int,//金币价值
    val priceUnit: String,
    val rewardNum: Int,
    val rewardType: Int,
    val salesPlatform: String,
    val sequence: Int,
    val type: Int,
    val vipLabel: String,//vip
    val webpHeight: Int,
    val webpMillis: Int,
    val webpUrl: String,
    val webpWidth: Int
):Serializable
