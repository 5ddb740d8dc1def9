package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * @desc 显示UID皮肤
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class UidSkin(
    @SerializedName("showUid") var showUid: Long = 0,
    @SerializedName("uidBgUrl") var uidBgUrl: String? = ""
) : Parcelable
