/*
 * Holds a cooperation task result that Gson decodes from the keys named in each SerializedName. It
 * can be passed between Android components as a Parcelable, and either user record may be null.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, so the lint warning about a missing CREATOR is
 * suppressed. Every parameter has a default, so a no-argument constructor also exists.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class CooperateResultIM(
  @SerializedName("currTaskLevel")
  var currTaskLevel: Int = 0,
  @SerializedName("currTaskName")
  var currTaskName: String? = "",
  @SerializedName("inviteeInfo")
  var inviteeInfo: UserBase? = null,
  @SerializedName("inviterInfo")
  var inviterInfo: UserBase? = null,
  @SerializedName("result")
  var result: Int = 0,
  @SerializedName("showRemainTime")
  var showRemainTime: Long = 0,
  @SerializedName("taskLevel")
  var taskLevel: Int = 0,
  @SerializedName("taskName")
  var taskName: String? = "",
  @SerializedName("cooperateId")
  var cooperateId: String? = "",
  @SerializedName("currentScore")
  var currentScore: Long = 0,
  @SerializedName("awardPersonNum")
  var awardPersonNum: Int = 0
) : Parcelable
