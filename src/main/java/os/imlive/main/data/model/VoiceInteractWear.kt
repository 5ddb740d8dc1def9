package os.imlive.main.data.model

/**
 * 声音时装
 */
data class VoiceInteractWear(val indexPair: MutableList<Int>, val url: String)
