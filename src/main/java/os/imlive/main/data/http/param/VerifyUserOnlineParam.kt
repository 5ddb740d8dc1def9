/*
 * Wraps a single required tid with no default value.
 */
package os.imlive.main.data.http.param

class VerifyUserOnlineParam(
    var tid: Long
)
