/*
 * Singleton voice-setting type; index 2 becomes the adapter's view type for rows.
 */
package os.imlive.main.ui.live.adapter.voiceSetting

object Text : VoiceSettingType(2)
