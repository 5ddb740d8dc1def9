/*
 * Immutable pair of a keyword and an integer type, with no logic.
 */
package os.imlive.main.data.model

data class StyleChange(
    val keyword: String,
    val type: Int
)
