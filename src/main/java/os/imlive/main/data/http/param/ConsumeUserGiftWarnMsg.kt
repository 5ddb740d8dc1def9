/*
 * Data class holding one consumeAmount as a Double, compared by value.
 */
package os.imlive.main.data.http.param

data class ConsumeUserGiftWarnMsg(
    val consumeAmount: Double
)
