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
)
