/*
 * Gson-mapped match entry: a user, whether they are followed, and a volume whose constructor
 * default is -1.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

class CooperateMatch constructor(
    @SerializedName("follow")
    var follow: Boolean,
    @SerializedName("user")
    var user: UserBase,
    @SerializedName("volume")
    var volume: Int = -1
)
