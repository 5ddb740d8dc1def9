/*
 * Data class pairing an integer speak value with a repeatSpeak flag, defaulting to 0 and false.
 */
package os.imlive.main.data.model

data class LinkVoiceSpeak(
    var speak: Int = 0,
    var repeatSpeak: Boolean = false
)
