/*
 * Holds a red-packet progress value so it can be passed between Android components.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Gson reads turnoverProcess from the JSON key "process" instead of the property name.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class AppRedpackProcessIM(
    @SerializedName("process")
    var turnoverProcess: Double = 0.00
) : Parcelable
