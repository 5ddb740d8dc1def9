/*
 * Holds two lists of Obtain entries, obtainList and unObtainList, as one immutable value.
 */
package os.imlive.main.data.http.param

data class PropsDateParam(
    val obtainList: List<Obtain>,
    val unObtainList: List<Obtain>
)
