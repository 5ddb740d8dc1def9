/*
 * Paging parameters for Gson: limit defaults to 20 items, offset to 0.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

class PartnerParam(
        @SerializedName("limit")
        var limit: Int = 20,
        @SerializedName("offset")
        var offset: Int = 0,
)
