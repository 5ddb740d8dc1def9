/*
 * There are no defaults, so every field must be passed; code and uid may be null.
 */
package os.imlive.main.data.model

data class RelaxGameInitModel(
    var appId: Int,
    var code: String?,
    var uid: String?,
)
