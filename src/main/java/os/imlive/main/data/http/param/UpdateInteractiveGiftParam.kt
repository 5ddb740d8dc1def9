/*
 * Holds a required unRoomId and two gift code lists, one selected and one unselected, under
 * matching Gson keys.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class UpdateInteractiveGiftParam(
    @SerializedName("unRoomId")
    var unRoomId: Long,
    @SerializedName("selectGiftCodeList")
    var selectGiftCodeList: List<Long>,
    @SerializedName("unSelectGiftCodeList")
    var unSelectGiftCodeList: List<Long>
)
