package os.imlive.main.vm

/**
 * 合作倒计时更新信息
 * @param countDownTitle 倒计时标题
 * @param seconds 秒数
 * @param isResult 是否为结果态
 */
data class CooperateCountDown(
    val countDownTitle: String,
    val seconds: Long,
    val isResult: Boolean
)
