/*
 * Mutable data class whose cover strings default to empty and whose card id defaults to zero.
 */
package os.imlive.main.data.model

data class BelovedVoiceEntryCardIdCover(
    var cardCover: String? = "",
    var dynamicCover: String? = "",
    var cardId: Long = 0
)
