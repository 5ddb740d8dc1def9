/*
 * Carries a cover URL with its height and width; type starts at 0.
 */
package os.imlive.main.data.model

class LiveCoverAuditParams(
    var coverUrl: String,
    var height: Int,
    var width: Int
) {
    var type = 0

}
