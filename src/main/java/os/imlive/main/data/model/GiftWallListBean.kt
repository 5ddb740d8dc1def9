/*
 * Holds one gift-wall entry that Gson fills from the JSON keys named in each @SerializedName and
 * that can travel between Android components as a Parcelable.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class GiftWallListBean(
	@SerializedName("expensePrice")
	var expensePrice: Int = 0,
	@SerializedName("giftCode")
	var giftCode: Int = 0,
	@SerializedName("giftIcon")
	var giftIcon: String? = "",
	@SerializedName("giftName")
	var giftName: String? = "",
	@SerializedName("lightUp")
	var lightUp: Boolean = false,
	@SerializedName("lightUpStandard")
	var lightUpStandard: Int = 0,
	@SerializedName("obtainNum")
	var obtainNum: Int = 0,
	@SerializedName("showTips")
	var showTips: String? = ""
) : Parcelable
