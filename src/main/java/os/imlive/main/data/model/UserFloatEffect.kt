package os.imlive.main.data.model

/**
 * 漂浮特效
 */
data class UserFloatEffect(
    var url: String?,
    var animationType: String?
)
