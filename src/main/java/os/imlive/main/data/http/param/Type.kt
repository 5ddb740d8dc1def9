/*
 * Three-value enum whose ordinals are TEXT 0, IMG 1 and AUDIO 2.
 */
package os.imlive.main.data.http.param

enum class Type() {
    TEXT,IMG,AUDIO;
}
