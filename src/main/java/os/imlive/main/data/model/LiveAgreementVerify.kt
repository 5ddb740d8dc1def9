/*
 * Gson reads the JSON keys agree and agreementUrl into these two mutable fields.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

data class LiveAgreementVerify(
    @SerializedName("agree")
    var agree: Boolean = false,
    @SerializedName("agreementUrl")
    var agreementUrl: String? = ""
)
