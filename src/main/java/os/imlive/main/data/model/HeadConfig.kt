/*
 * Size settings read by Gson and parcelable; width and height default to 23, the onWear pair to
 * 30.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A plain class, not a data class, so instances compare by identity.
 */
@SuppressLint("ParcelCreator")
@Parcelize
class HeadConfig(
	@SerializedName("headShow")
	var headShow: Int = 0,
	@SerializedName("high")
	var high: Int = 23,
	@SerializedName("width")
	var width: Int = 23,
	@SerializedName("onWearHigh")
	var onWearHigh: Int = 30,
	@SerializedName("onWearWidth")
	var onWearWidth: Int = 30
) : Parcelable
