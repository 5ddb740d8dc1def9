/*
 * Singleton voice-setting type; index 0 is what the adapter reports as view type.
 */
package os.imlive.main.ui.live.adapter.voiceSetting

object Normal : VoiceSettingType(0)
