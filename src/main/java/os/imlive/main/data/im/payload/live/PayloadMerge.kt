/*
 * Carries several wrapped payloads, each left untyped, read by Gson from one JSON "list" field.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

import os.imlive.main.data.im.payload.PayloadWrapper

data class PayloadMerge(
    @SerializedName("list")
    val list: List<PayloadWrapper<Any>>
)
