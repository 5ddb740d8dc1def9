/*
 * Holds interactive-gift data as two lists of InteractGiftInfo, each wrapping an optional GiftInfo
 * record and a selected flag; nothing here keeps the lists and flags in step.
 */
package os.imlive.main.data.model

/**
 * Both lists default to empty rather than null, so iterating before data is assigned yields
 * nothing.
 */
class InteractiveGiftBean {
    // 所有的礼物
    var allInteractGift: List<InteractGiftInfo> = emptyList()

    // 选择当前的礼物
    var selectInteractGift: List<InteractGiftInfo> = emptyList()

    class InteractGiftInfo {
        // Stays null until assigned, so readers must handle a missing gift.
        var giftInfo: GiftInfo? = null
        // Defaults to false and is independent of selectInteractGift membership.
        var selected: Boolean = false

        // Every field has a default, so a no-argument construction works; equality compares all
        // fields, including the separate gSaleId and gsaleId.
        data class GiftInfo(
            var activityType: Int = 0,
            var bursts: Int =0,
            var columnType: Int = 0,
            var description: String = "",
            var expireTime: Long = 0,
            var gSaleId: Long = 0,
            var gid: Long = 0,
            var giftBarUrl: String = "",
            var gsaleId: Long = 0,
            var iconUrl: String = "",
            var interactionText: String = "",
            var label: String = "",
            var luckGiftDescribe: String = "",
            var name: String = "",
            var price: Long = 0,
            var priceTurnover: Int = 0,
            var priceUnit: String = "",
            var rewardNum: Int = 0,
            var rewardType: Int = 0,
            var salesPlatform: String = "",
            var sequence: Int = 0,
            var type: Int = 0,
            var vipLabel: String = "",
            var webpHeight: Int = 0,
            var webpMillis: Int = 0,
            var webpUrl: String = "",
            var webpWidth: Int = 0
        )
    }
}
