/*
 * Request object carrying only a required, non-null pkId string.
 */
package os.imlive.main.data.http.param

class RoomCrossFightInviteAcceptReq(
  var pkId: String
)
