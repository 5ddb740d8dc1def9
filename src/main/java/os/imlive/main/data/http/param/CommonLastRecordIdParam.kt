/*
 * Holds a lastRecordId, which defaults to 0 when none is passed.
 */
package os.imlive.main.data.http.param

class CommonLastRecordIdParam(
    var lastRecordId: Long = 0
)
