/*
 * Holds a single integer state that defaults to 0 when not set.
 */
package os.imlive.main.data.model

data class LiveWebCheckResp(
    var state: Int = 0
)
