/*
 * Bundles an ExpressionNew list and a phrase string list; either list may be null.
 */
package os.imlive.main.data.http.param

data class QuitContent (
    val expressions : List<ExpressionNew>?,
    val phrase : List<String>?
)
