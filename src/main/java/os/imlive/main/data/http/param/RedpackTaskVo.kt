/*
 * Gson maps this task entry, which holds a finish flag, a nullable name and an integer type code.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import android.os.Parcelable

/**
 * Defaults apply when JSON keys are absent.
 */
@Parcelize
data class RedpackTaskVo(
    @SerializedName("finish")
    var finish :Boolean = false,
    @SerializedName("name")
    var name : String? = "",
    @SerializedName("type")
    var  type : Int = 0
) : Parcelable
