/*
 * Holds an immutable name and tag pair; both strings are required and non-null.
 */
package os.imlive.main.data.model

data class CardRelation(
    val name: String,
    val tag: String
)
