/*
 * Holds one row of the voice-setting list. settingType chooses how the row is displayed, while the
 * var fields carry state that can change.
 */
package os.imlive.main.ui.live.adapter.voiceSetting.entity

import os.imlive.main.ui.live.adapter.voiceSetting.VoiceSettingType

/**
 * Callbacks default to lambdas that do nothing, and settingType is the only field without a
 * default, so every row must name its type.
 */
data class ListItemData(
    val typeName: String = "",
    val settingType: VoiceSettingType,
    var text: CharSequence = "",
    var desc: CharSequence = "",
    var imageUrl: String? = null,
    var coverAuditStatus: Boolean = false,
    var selectIndex: Int = 0,
    val radioText: List<String> = arrayListOf(),
    var time: Int = 0,
    var value: Int = 0,
    var isCheck: Boolean = false,
    val checkChange: ((Any, Int) -> Any?)? = { _: Any, _: Int -> },
    val init: ((Any, Int) -> Unit) = { _: Any, _: Int -> },
    val lis: ((Any) -> Any?)? = { },
    var margin: Int = 0,
    var color: Int = 0xFFFFFF,
    var hint: String = "",
    var isClear: Boolean = false,
    var isSendSMS: Boolean = false
)
