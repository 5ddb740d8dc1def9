/*
 * Carries whether to show a tip, plus an amount and a remark text.
 */
package os.imlive.main.data.model

data class ConsumeLimitResp(
    val isTip: Boolean = false,
    val amount: Long = 0,
    val remark: String = ""
)
