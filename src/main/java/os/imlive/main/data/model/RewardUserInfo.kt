/*
 * Parcelable reward entry: a nullable user and a score, defaulting to null and 0, mapped by Gson.
 */
package os.imlive.main.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RewardUserInfo(
    @SerializedName("appUserInfoMsg") var appUserInfoMsg: UserBase? = null,
    @SerializedName("score") var score: Long? = 0L
) : Parcelable
