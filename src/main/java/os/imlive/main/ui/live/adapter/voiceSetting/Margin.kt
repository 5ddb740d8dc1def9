/*
 * Singleton voice-setting type carrying index 5 for the adapter's view type.
 */
package os.imlive.main.ui.live.adapter.voiceSetting

object Margin : VoiceSettingType(5)
