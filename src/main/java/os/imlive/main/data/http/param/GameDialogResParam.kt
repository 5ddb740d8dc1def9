/*
 * Wraps a single required packageKey string and, as a data class, compares by value.
 */
package os.imlive.main.data.http.param

data class GameDialogResParam(val packageKey: String)
