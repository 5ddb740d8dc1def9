/*
 * Singleton voice-setting type whose index 1 the adapter reports as view type.
 */
package os.imlive.main.ui.live.adapter.voiceSetting

object Image : VoiceSettingType(1)
