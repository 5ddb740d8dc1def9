/*
 * Holds optional text content and an icon URL, both null unless supplied.
 */
package os.imlive.main.data.model

data class DialogRes(
    var content: String? = null,
    var iconUrl: String? = null
)
