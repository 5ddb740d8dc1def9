/*
 * Holds a selection string, an isAllType flag defaulting to 1, and a selected state.
 */
package os.imlive.main.data.model

data class SelectGiftAllModel(
    var selection: String? = "",
    var isAllType: Int = 1,
    var selected: Boolean = false
)
