/*
 * Singleton voice-setting type; index 7 is returned as the row's view type.
 */
package os.imlive.main.ui.live.adapter.voiceSetting

object ImageCover : VoiceSettingType(7)
