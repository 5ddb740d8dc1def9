/*
 * Models one watch-history entry parsed by Gson, with each property bound to its JSON key through
 * SerializedName.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and keys
 * missing from the JSON keep these defaults.
 */
data class ModuleWatchDetails(
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("follow")
    var follow: Boolean = false,
    @SerializedName("living")
    var living: Boolean = false,
    @SerializedName("guildId")
    var guildId: Long = 0,
    @SerializedName("lShortId")
    var lShortId: Long = 0,
    @SerializedName("guildName")
    var guildName: String = "",
    @SerializedName("module")
    var module: String = "",
    @SerializedName("moduleId")
    var moduleId: Long = 0,
    @SerializedName("moduleCover")
    var moduleCover: String = "",
    @SerializedName("moduleName")
    var moduleName: String = "",
    @SerializedName("unModuleId")
    var unModuleId: Long = 0,
    @SerializedName("watchAmount")
    var watchAmount: Long = 0,
    @SerializedName("watchDate")
    var watchDate: String = ""
)
