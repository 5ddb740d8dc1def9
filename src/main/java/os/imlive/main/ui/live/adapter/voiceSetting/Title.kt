/*
 * Singleton voice-setting type carrying index 6 for the adapter's view type.
 */
package os.imlive.main.ui.live.adapter.voiceSetting

object Title : VoiceSettingType(6)
