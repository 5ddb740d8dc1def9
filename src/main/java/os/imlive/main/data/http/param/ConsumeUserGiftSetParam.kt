/*
 * Immutable pair of a type code and a todayIgnore flag.
 */
package os.imlive.main.data.http.param

class ConsumeUserGiftSetParam(
    val type: Int,
    val todayIgnore: Boolean
)
