/*
 * Request payload holding one activity ID and a list of event IDs.
 */
package os.imlive.main.data.http.param

data class ActivitySubEventParam(
    /*活动ID*/
    val actId: Int,
    val eventIds: List<Long>
)
