/*
 * Wraps a single mutable entranceId, which Gson serializes under that same key.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class QuickEntryParam(
    @SerializedName("entranceId") var entranceId: Int

)
