/*
 * Holds one PK rush message that Gson fills from JSON keys matching each field. It is Parcelable,
 * so it can travel in Android bundles and intents.
 */
package os.imlive.main.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import os.imlive.main.data.im.payload.live.ContentStyle
import os.imlive.main.data.im.payload.live.LiveUser

/**
 * Every property has a default: the countdown starts at 0, text at an empty string, and
 * contentStyle and user at null.
 */
@Parcelize
data class PKRushIM(
        @SerializedName("rushRemainSecond")
    var rushRemainSecond: Int = 0,
        @SerializedName("text")
    var text: String? = "",//内容
        @SerializedName("contentStyle")
    var contentStyle: ContentStyle? = null,//内容样式
        @SerializedName("user")
    var user: LiveUser? = null

) : Parcelable
