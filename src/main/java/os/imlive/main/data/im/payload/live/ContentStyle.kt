/*
 * Describes how one room message is displayed: text fields, image and jump URLs, integer flags and
 * optional background, icon, border and head configs. Every property has a default, so an instance
 * can be created empty and then filled field by field.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import android.text.Spanned
import kotlinx.android.parcel.Parcelize
import os.imlive.main.data.model.BgConfig
import os.imlive.main.data.model.BorderConfig
import os.imlive.main.data.model.HeadConfig
import os.imlive.main.data.model.IconConfig

/**
 * Parcelize generates the CREATOR, so the lint check for a missing one is suppressed.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class ContentStyle(
    // 用于匹配判断显示样式
    var styleKey: String? = "",
    var showImg: String? = "",
    var text: String? = "",
    var text1: String? = "",
    var popoUrl: String? = "",
    var jumpText: String? = "",
    var showHead: Int = 0,
    var showHeadImg: Int = 1,
    var showColon: Int = 0,
    var effectKey: String = "",
    var bgConfig: BgConfig? = null,
    var iconConfig: IconConfig? = null,
    var borderConfig: BorderConfig? = null,
    var headConfig: HeadConfig? = null,
    var contentSpanned: @kotlinx.android.parcel.RawValue Spanned? = null
):Parcelable {
    @JvmName("contentSpannedValue") fun getContentSpanned() = contentSpanned
}
