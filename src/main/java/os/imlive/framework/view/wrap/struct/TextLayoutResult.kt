package os.imlive.framework.view.wrap.struct

/**
 * description: View 布局结果
 */
data class TextLayoutResult(
    val isNewLine: Boolean,
    val newLineWidth: Int,
    val newLineMaxHeight: Int,
    val newX: Int,
    val maxWidthUsed: Int,
    val endY: Int
) {
    /** The form TextLayoutManager builds: the item's row width and height, its right edge, the widest right edge so far, its bottom and whether it began a new row. */
    constructor(widthForThisItem: Int, heightForThisItem: Int, finalXForLastItem: Int, maxRight: Int, finalBottomOfLastRow: Int, shouldBreakLine: Boolean) :
        this(shouldBreakLine, widthForThisItem, heightForThisItem, finalXForLastItem, maxRight, finalBottomOfLastRow)
}
