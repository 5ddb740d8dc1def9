/*
 * Bundles the origin that opened a room with optional extra data.
 */
package os.imlive.main.ui.live

data class EnterInfo(
        val origin: EnterOriginType,
         val followId: Long = 0L,
         var spareInfo: String = ""
)
