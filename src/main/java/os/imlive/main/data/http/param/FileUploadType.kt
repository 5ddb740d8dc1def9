/*
 * Enumerates the three upload kinds IMG, AUDIO and VIDEO, with no extra data.
 */
package os.imlive.main.data.http.param

enum class FileUploadType {
    IMG,AUDIO,VIDEO
}
