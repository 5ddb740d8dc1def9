package os.imlive.main.data.model

/**
 * 神秘人声音的 H5 返回参数
 * */
data class MysterySoundH5Resp(
    var soundId: String? = "",
    var soundKey: String? = "",
    var soundUrl: String? = "",
    var soundOpt: String? = "",
)
