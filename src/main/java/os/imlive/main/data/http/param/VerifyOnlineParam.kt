/*
 * Holds a list of tids, which starts as an empty ArrayList.
 */
package os.imlive.main.data.http.param

class VerifyOnlineParam(
    var tids: List<Long> = arrayListOf()
)
