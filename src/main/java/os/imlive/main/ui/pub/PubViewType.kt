/*
 * Tells plain public-screen rows apart from rows with animated expressions.
 */
package os.imlive.main.ui.pub

enum class PubViewType {

    /**
     * 普通公屏
     */
    COMMON,

    /**
     * 包含动态表情的普通公屏
     */
    EXPRESSION
}
