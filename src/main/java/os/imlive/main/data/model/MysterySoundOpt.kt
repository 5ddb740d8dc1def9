/*
 * Lists the actions that can be applied to a mystery sound.
 */
package os.imlive.main.data.model

enum class MysterySoundOpt {
    //播放
    play,
    //设置
    set,
    //停止
    stop
}
