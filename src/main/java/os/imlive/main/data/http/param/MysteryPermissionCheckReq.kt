/*
 * A plain class, not a data class, holding a mutable checkType that defaults to zero.
 */
package os.imlive.main.data.http.param

class MysteryPermissionCheckReq(
    var checkType: Int = 0,
)
