/*
 * Read-only pair of a fullScreen flag and a tid, both required.
 */
package os.imlive.main.data.http.param

class UserHomeEffectParam(
    val fullScreen: Boolean,
    val tid:Long
)
