/*
 * Sealed base class; each singleton subtype supplies the integer index used as view type.
 */
package os.imlive.main.ui.live.adapter.voiceSetting

sealed class VoiceSettingType(val index: Int)
