/*
 * Singleton voice-setting type; its index 3 becomes the adapter's view type.
 */
package os.imlive.main.ui.live.adapter.voiceSetting

object Check : VoiceSettingType(3)
