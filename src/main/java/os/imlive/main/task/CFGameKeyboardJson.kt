/*
 * Flag payload telling whether a keyboard should be shown.
 */
package os.imlive.main.task

data class CFGameKeyboardJson(
    //是否需要显示键盘
    var show: Boolean = false
)
