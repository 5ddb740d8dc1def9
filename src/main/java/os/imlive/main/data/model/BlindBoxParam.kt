package os.imlive.main.data.model

/**
 * 盲盒请求参数
 */
data class BlindBoxParam(
    val giftCode: Long
)
