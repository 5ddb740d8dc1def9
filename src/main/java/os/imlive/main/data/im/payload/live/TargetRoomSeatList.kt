/*
 * Seat record for a target room, read from JSON by Gson and passed between Android components as a
 * Parcelable. Because every constructor parameter has a default, Kotlin also generates a
 * no-argument constructor, so fields the JSON omits keep those defaults. transformTo maps the
 * record into the voice-seat item bean that the UI uses; tagList is not carried over.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import kotlinx.android.parcel.Parcelize

import os.imlive.main.data.model.UserBase
import os.imlive.main.ui.live.widget.voice.RoomDynamicAnimation
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean

@SuppressLint("ParcelCreator")
@Parcelize
data class TargetRoomSeatList (
        @SerializedName("animation")
        var animation: RoomDynamicAnimation ?= null,
        @SerializedName("close")
        var close: Int = 0,
        @SerializedName("coupleUid")
        var coupleUid: Long = 0,
        @SerializedName("forbid")
        var forbid: Int = 0,
        @SerializedName("heartbeatCrown")
        var heartbeatCrown: Boolean = false,
        @SerializedName("heartbeatCrownUrl")
        var heartbeatCrownUrl: String ?= "",
        @SerializedName("index")
        var index: Int = 0,
        @SerializedName("mute")
        var mute: Int = 0,
        @SerializedName("tagList")
        var tagList: ArrayList<String> ?= ArrayList(),
        @SerializedName("user")
        var user: UserBase ?= null,
        @SerializedName("value")
        var value: Long = 0,
        @SerializedName("voicePush")
        var voicePush: Boolean = false

): Parcelable {
        /**
         * Builds a new VoiceLinkerItemBean on each call. Inside apply, a bare name such as user
         * would resolve to the bean's own property, so the this@TargetRoomSeatList qualifier is
         * needed to read this record's values. user and animation are assigned by reference, so
         * the bean and this record share those objects.
         */
        fun transformTo() = VoiceLinkerItemBean().apply {
                user = this@TargetRoomSeatList.user
                index = this@TargetRoomSeatList.index
                mute = this@TargetRoomSeatList.mute
                close = this@TargetRoomSeatList.close
                forbid = this@TargetRoomSeatList.forbid
                value = this@TargetRoomSeatList.value
                coupleUid = this@TargetRoomSeatList.coupleUid
                voicePush = this@TargetRoomSeatList.voicePush
                heartbeatCrown = this@TargetRoomSeatList.heartbeatCrown
                heartbeatCrownUrl = this@TargetRoomSeatList.heartbeatCrownUrl
                animation = this@TargetRoomSeatList.animation
        }
}
