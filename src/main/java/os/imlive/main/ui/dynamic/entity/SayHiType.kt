/*
 * Lists the three kinds a greeting item can be: text, image or audio.
 */
package os.imlive.main.ui.dynamic.entity

enum class SayHiType {
    TEXT,IMG,AUDIO
}
