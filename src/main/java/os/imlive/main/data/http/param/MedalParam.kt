/*
 * All fields have defaults, so it builds with no arguments; only labelBoxId can be changed.
 */
package os.imlive.main.data.http.param

data class MedalParam(
    val endTime: Long = 0,
    val width: Int = 0,
    val height: Int = 0,
    val iconUrl: String = "",
    var labelBoxId: Int = 0,
    val medal: Boolean = false,
    val name: String = ""
)
