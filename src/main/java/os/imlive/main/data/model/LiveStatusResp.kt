/*
 * Live module flags plus a text value, defaulting to false and an empty string.
 */
package os.imlive.main.data.model

data class LiveStatusResp(
    var cooperate: Boolean = false,
    var moduleFight: Boolean = false,
    var moduleScuffle: Boolean = false,
    var pk: Boolean = false,
    var text: String? = "",
    var voice: Boolean = false
)
