/*
 * Wraps labelBoxIds in one object, so the list serializes as a named field.
 */
package os.imlive.main.data.http.param

data class MedalUpdateParam(
    val labelBoxIds: List<Int>
)
