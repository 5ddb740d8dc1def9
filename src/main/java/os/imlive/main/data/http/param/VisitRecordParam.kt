/*
 * Holds one tid that defaults to zero when not given.
 */
package os.imlive.main.data.http.param

class VisitRecordParam(
    var tid: Long = 0L
)
