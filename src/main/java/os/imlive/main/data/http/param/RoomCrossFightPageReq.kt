/*
 * Paging request whose defaults ask for 20 items from offset 0 with type 0.
 */
package os.imlive.main.data.http.param

class RoomCrossFightPageReq(
  var limit: Int = 20,
  var offset: Int = 0,
  var timestamp: Long = System.currentTimeMillis(),
  var type: Int = 0
)
