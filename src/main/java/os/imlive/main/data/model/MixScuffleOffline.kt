package os.imlive.main.data.model

/**
 * 主播离线
 */
data class MixScuffleOffline(var moduleType: String? = "",
        var unModuleId: Long = 0)
