/*
 * Singleton voice-setting type whose index 4 the adapter uses as view type.
 */
package os.imlive.main.ui.live.adapter.voiceSetting

object Radio : VoiceSettingType(4)
