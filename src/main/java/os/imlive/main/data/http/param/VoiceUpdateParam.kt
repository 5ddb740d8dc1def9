/*
 * Carries a voice clip's URL and its duration as a request body.
 */
package os.imlive.main.data.http.param

data class VoiceUpdateParam (var voiceUrl: String, var voiceDuration: Int)
