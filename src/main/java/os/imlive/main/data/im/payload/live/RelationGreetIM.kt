package os.imlive.main.data.im.payload.live

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 *
 * @desc : 好感-打招呼
 *
 */
@Parcelize
data class RelationGreetIM(
    @SerializedName("text") var text: String? = "",
    @SerializedName("tips") var tips: String? = ""
) : Parcelable
