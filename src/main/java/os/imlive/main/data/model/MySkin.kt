/*
 * Holds one skin's name and id plus whether it is currently selected.
 */
package os.imlive.main.data.model

data class MySkin(
        var skinName: String? = "",
        var skinId: Long = 0L,
        var selected: Boolean = false
)
