/*
 * Groups the greeting items with an enabled flag and a numeric status.
 */
package os.imlive.main.ui.dynamic.entity

data class SayHiConfig(
    val list: List<SayHi>,
    val enabled: Boolean,
    val status: Int
)
