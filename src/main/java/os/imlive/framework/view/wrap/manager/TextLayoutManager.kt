/*
 * Places the text of TextViews in a wrapping row layout. layoutSingleTextView fits as many
 * characters as it can after the previous item on the current row. It spills the rest to a lower
 * row through handleRemainingText, or moves the whole text to a new row through
 * handleFullLineBreak when nothing fits. Each piece becomes a StaticLayout stored with its draw
 * point in textLayoutsToDraw. Each measured text width is queued in pendingWidthSettings. Layouts
 * and queued widths build up across calls until clearLayouts, and the widths reach the views only
 * when applyPendingWidthSettings runs.
 */
package os.imlive.framework.view.wrap.manager

import android.content.Context
import android.graphics.PointF
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import kotlin.math.ceil
import os.imlive.framework.view.wrap.enhancer.ITextViewEnhancer
import os.imlive.framework.view.wrap.enhancer.RainbowTextViewEnhancer
import os.imlive.framework.view.wrap.struct.TextLayoutResult
import os.imlive.framework.view.wrap.toLayoutAlignment

/**
 * TextLayout管理器
 * 负责文本布局的创建、管理和绘制
 */
class TextLayoutManager(private val context: Context) {

    /**
     * Pieces are appended in the order they are placed, each with the top-left point where it is
     * drawn. handleRemainingText reads the last entry to place spilled text below it.
     */
    private val _textLayoutsToDraw = mutableListOf<Pair<StaticLayout, PointF>>()
    /**
     * This is a read-only view of the same list, so readers see later additions without a copy.
     */
    val textLayoutsToDraw: List<Pair<StaticLayout, PointF>> get() = _textLayoutsToDraw

    // 待设置的有效宽度
    private val pendingWidthSettings = mutableMapOf<ITextViewEnhancer, Float>()

    /**
     * 缓存有效宽度到待设置队列
     */
    private fun cacheEffectiveWidth(enhancer: ITextViewEnhancer, width: Float) {
        // Every path that draws text ends here. The width is queued rather than applied, so views
        // change only when applyPendingWidthSettings runs.
        Log.d(TAG, "cacheEffectiveWidth: 缓存 ${enhancer.getTextView()::class.java.simpleName} 的宽度 $width")
        // The map is keyed by enhancer, so a second call for the same enhancer replaces the
        // earlier width. The shown enhancers do not override equality, so keys match by instance.
        pendingWidthSettings[enhancer] = width

        // The layout paths set the StaticLayout context themselves before this runs, so the
        // context the view ends with is theirs.
    }

    /**
     * 应用所有待设置的宽度到TextView增强器
     */
    fun applyPendingWidthSettings() {
        Log.d(TAG, "applyPendingWidthSettings: 应用 ${pendingWidthSettings.size} 个待设置的宽度")
        // Each queued width goes through its enhancer. Rainbow views receive it, and standard
        // views ignore it.
        pendingWidthSettings.forEach { (enhancer, width) ->
            Log.d(TAG, "设置 ${enhancer.getTextView()::class.java.simpleName} 的有效宽度: $width")
            enhancer.setEffectiveWidth(width)
        }
        // Clearing the queue means each width is applied once, and a repeat call without a new
        // layout pass does nothing.
        pendingWidthSettings.clear()
    }

    /**
     * 计算文本Y坐标，处理垂直居中逻辑
     */
    private fun calculateTextDrawY(
        currentY: Int, maxRowHeight: Int, layoutHeight: Int, params: ViewGroup.MarginLayoutParams
    ): Int {
        // When earlier items set a row height, the text block, margins included, is centred in
        // that row. Example: currentY 100, row 40, layout 20 and margins 2 and 2 give a block of
        // 24, so the result is 100 + 8 + 2 = 110. Integer division truncates, and a block taller
        // than the row gives a negative offset that starts the text above currentY.
        val textY = if (maxRowHeight > 0) {
            // 垂直居中逻辑：如果有图片，计算图片区域的垂直中心位置
            val textContentHeight = layoutHeight + params.topMargin + params.bottomMargin
            currentY + (maxRowHeight - textContentHeight) / 2 + params.topMargin
        } else {
            // With no row height, the text just sits topMargin below currentY.
            currentY + params.topMargin
        }
        return textY
    }

    /**
     * 创建StaticLayout
     */
    private fun createStaticLayout(
        text: CharSequence,
        textPaint: TextPaint,
        width: Int,
        textView: TextView
    ): StaticLayout {
        // The TextView's alignment, line spacing, font padding, break strategy and hyphenation are
        // copied, so the drawn layout wraps and spaces lines as the view would. Every caller
        // passes a width above zero.
        return StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width)
            .setAlignment(textView.toLayoutAlignment())
            .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
            .setIncludePad(textView.includeFontPadding)
            .setBreakStrategy(textView.breakStrategy)
            .setHyphenationFrequency(textView.hyphenationFrequency)
            .build()
    }

    /**
     * 处理整行换行的情况
     */
    private fun handleFullLineBreak(
        textViewEnhancer: ITextViewEnhancer,
        text: CharSequence,
        availableWidth: Int,
        params: ViewGroup.MarginLayoutParams,
        currentY: Int,
        maxRowHeight: Int,
        verticalSpacing: Int,
        itemX: Int,
        totalWidthForLastItem: Int,
        totalHeightForLastItem: Int,
        finalXForLastItem: Int,
        overallMaxRight: Int
    ): TextLayoutResult {
        val textView = textViewEnhancer.getTextView()
        val textPaint = textViewEnhancer.getTextPaint()
        // This path starts a new row at itemX, so it gets the whole available width less the
        // horizontal margins. For example, 300 with margins 4 and 4 gives 292, and coercion turns
        // a negative result into 0.
        val effectiveWidth = availableWidth - params.leftMargin - params.rightMargin
        val finalStaticLayoutWidth = effectiveWidth.coerceAtLeast(0)

        // A width of zero means there is no room even on an empty row. The else branch then
        // records no layout and queues no width, and returns the caller's totals unchanged with
        // currentY as the bottom.
        if (finalStaticLayoutWidth > 0) {
            val textLayout = createStaticLayout(text, textPaint, finalStaticLayoutWidth, textView)

            // 设置StaticLayout多行检测上下文（整行换行情况）
            if (textViewEnhancer is RainbowTextViewEnhancer) {
                // Here the real line count of the layout decides the multiline flag.
                val isActuallyMultiline = textLayout.lineCount > 1
                textViewEnhancer.setTextLayoutContext(
                    useStaticLayout = true,
                    originalTextLength = text.length,
                    currentLayoutCharCount = text.length,
                    width = finalStaticLayoutWidth.toFloat(),
                    isMultiline = isActuallyMultiline
                )
            }

            var finalWidth = 0
            var finalHeight = 0
            var finalRight = 0
            var finalBottom = 0

            // The text starts at the row's left edge rather than after the previous item, because
            // it always begins a new row.
            val textX = itemX + params.leftMargin
            // 计算文本的Y坐标，根据是否有图片进行调整
            val textY = if (maxRowHeight > 0) {
                // 有图片的情况（整行换行）：考虑verticalSpacing作为行间距
                val remainingHeight = maxRowHeight
                // The text goes below the image row. For example, currentY 50, row 40, spacing 6
                // and topMargin 2 give 98.
                val calculatedTextY = currentY + remainingHeight + verticalSpacing + params.topMargin
                Log.d(TAG, "handleFullLineBreak: 有图片情况 Y坐标=$calculatedTextY")
                calculatedTextY
            } else {
                // 无图片情况：简化逻辑，直接使用合理的Y坐标
                val calculatedTextY =
                    currentY + maxOf(verticalSpacing, 5) + params.topMargin  // 至少5px间距
                Log.d(TAG, "handleFullLineBreak: 无图片情况 Y坐标=$calculatedTextY")
                calculatedTextY
            }
            // Without a row height, the gap is verticalSpacing but never less than 5, so a spacing
            // of 2 still gives currentY + 5 + topMargin.
            val textDrawPoint = PointF(textX.toFloat(), textY.toFloat())
            addLayout(textLayout, textDrawPoint)

            // 计算实际文本宽度：遍历所有行，找到最大宽度
            val lineCount = textLayout.lineCount
            var actualTextWidth = 0
            // The widest line, not the layout width, counts as the text width, so short text in a
            // wide layout reports only the space it covers. For example, lines of 120 and 90 give
            // 120.
            for (i in 0 until lineCount) {
                val lineWidth = ceil(textLayout.getLineWidth(i)).toInt()
                actualTextWidth = maxOf(actualTextWidth, lineWidth)
            }
            val actualWidth = actualTextWidth + params.leftMargin + params.rightMargin
            // The height covers the whole layout, so every wrapped line is counted.
            val actualHeight = textLayout.height + params.topMargin + params.bottomMargin

            // 整行换行情况也需要更新overallMaxRight（右侧对齐功能）
            val textContentRight = textX + actualTextWidth + params.rightMargin
            // maxRight only grows; it is the larger of the incoming value and this text's right
            // edge including its right margin.
            val newOverallMaxRight = maxOf(overallMaxRight, textContentRight)

            // 缓存文本视图的实际有效宽度到待设置队列（通过TextViewEnhancer的setEffectiveWidth自动处理）
            cacheEffectiveWidth(textViewEnhancer, actualTextWidth.toFloat())

            finalWidth = actualWidth
            finalHeight = actualHeight
            // The item ends at itemX + width on this row, and its bottom is the draw Y plus the
            // full height including margins.
            finalRight = itemX + finalWidth
            finalBottom = textY + actualHeight

            // shouldBreakLine true tells the caller that this text began a new row.
            return TextLayoutResult(
                widthForThisItem = finalWidth,
                heightForThisItem = finalHeight,
                finalXForLastItem = finalRight,
                maxRight = newOverallMaxRight, // 更新maxRight
                finalBottomOfLastRow = finalBottom,
                shouldBreakLine = true
            )
        } else {
            // 如果没有可用空间绘制文本，即使需要换行，也不记录布局
            return TextLayoutResult(
                widthForThisItem = totalWidthForLastItem,
                heightForThisItem = totalHeightForLastItem,
                finalXForLastItem = finalXForLastItem,
                maxRight = overallMaxRight, // 保持maxRight不变
                finalBottomOfLastRow = currentY, // 保持Y坐标不变
                shouldBreakLine = true
            )
        }
    }

    /**
     * 处理剩余文本的换行情况
     */
    private fun handleRemainingText(
        textViewEnhancer: ITextViewEnhancer,
        remainingText: CharSequence,
        availableWidth: Int,
        params: ViewGroup.MarginLayoutParams,
        currentY: Int,
        maxRowHeight: Int,
        verticalSpacing: Int,
        itemX: Int,
        overallMaxRight: Int,
        textY: Int,
        initialTextWidth: Int
    ): TextLayoutResult {
        val textView = textViewEnhancer.getTextView()
        val textPaint = textViewEnhancer.getTextPaint()
        // Like the full-line path, the tail starts a fresh row at itemX, so it gets the whole
        // available width less the margins.
        val effectiveWidth = availableWidth - params.leftMargin - params.rightMargin
        val remainingFinalStaticLayoutWidth = effectiveWidth.coerceAtLeast(0)

        // If the margins leave no room, the tail is dropped. Nothing is drawn or queued, and the
        // zero-size result keeps itemX, currentY and maxRight.
        if (remainingFinalStaticLayoutWidth > 0) {
            Log.d(
                TAG,
                "handleRemainingText: 剩余文本='$remainingText', 可用宽度=$remainingFinalStaticLayoutWidth"
            )
            val remainingTextLayout = createStaticLayout(remainingText, textPaint, remainingFinalStaticLayoutWidth, textView)
            Log.d(
                TAG,
                "handleRemainingText: StaticLayout创建完成，行数=${remainingTextLayout.lineCount}"
            )

            // 设置StaticLayout多行检测上下文（剩余文本换行情况）
            if (textViewEnhancer is RainbowTextViewEnhancer) {
                // 对于剩余文本，originalTextLength应该是原textView的总长度，而不是剩余文本长度
                val originalTextLength = textView.text?.length ?: 0
                // originalTextLength is the whole text of the view, while currentLayoutCharCount
                // counts only the tail.
                textViewEnhancer.setTextLayoutContext(
                    useStaticLayout = true,
                    originalTextLength = originalTextLength,
                    currentLayoutCharCount = remainingText.length,
                    width = remainingFinalStaticLayoutWidth.toFloat(),
                    isMultiline = remainingTextLayout.lineCount > 1
                )
            }

            val remainingTextX = itemX + params.leftMargin
            // 计算文本的Y坐标，根据是否有图片进行调整
            val remainingTextY = if (maxRowHeight > 0) {
                // 有图片的情况：把文本放到该行图片下方
                val remainingHeight = maxRowHeight
                // The tail goes below the image row: currentY + row height + verticalSpacing +
                // topMargin.
                val calculatedTextY = currentY + remainingHeight + verticalSpacing + params.topMargin
                Log.d(TAG, "handleRemainingText: 有图片情况 Y坐标=$calculatedTextY")
                calculatedTextY
            } else {
                // 无图片情况：使用前一个文本布局的高度加上行间距
                val lastLayoutHeight = if (textLayoutsToDraw.isNotEmpty()) {
                    // 获取前一个布局的高度
                    val lastLayout = textLayoutsToDraw.last().first
                    // This method is reached only after layoutSingleTextView has added the first
                    // part, so this is that part's height. For example, currentY 0, height 30,
                    // spacing 2 and topMargin 0 give 35.
                    lastLayout.height
                } else {
                    remainingTextLayout.height // fallback到当前布局高度
                }
                val calculatedTextY =
                    currentY + lastLayoutHeight + maxOf(verticalSpacing, 5) + params.topMargin  // 至少5px间距
                Log.d(TAG, "handleRemainingText: 无图片情况 Y坐标=$calculatedTextY")
                calculatedTextY
            }
            val remainingTextDrawPoint = PointF(remainingTextX.toFloat(), remainingTextY.toFloat())
            addLayout(remainingTextLayout, remainingTextDrawPoint)

            // 计算实际文本宽度：遍历所有行，找到最大宽度，并结合initialTextWidth
            var actualTextWidth = initialTextWidth
            // The count starts from initialTextWidth, the width of the first part, so the queued
            // width is the widest of both parts. For example, a first part of 140 with tail lines
            // of 200 and 60 gives 200.
            val lineCount = remainingTextLayout.lineCount
            for (i in 0 until lineCount) {
                val lineWidth = ceil(remainingTextLayout.getLineWidth(i)).toInt()
                actualTextWidth = maxOf(actualTextWidth, lineWidth)
            }

            // 缓存文本视图的实际有效宽度到待设置队列（包括剩余文本）
            cacheEffectiveWidth(textViewEnhancer, actualTextWidth.toFloat())

            // The item width uses only the tail's first line.
            val actualWidth = ceil(remainingTextLayout.getLineWidth(0)).toInt() + params.leftMargin + params.rightMargin
            val actualHeight = remainingTextLayout.height + params.topMargin + params.bottomMargin
            val finalWidth = actualWidth
            val finalHeight = actualHeight

            // 更新overallMaxRight（右侧对齐功能）- 剩余文本情况
            // 对于剩余文本，文本内容应该从itemX + params.leftMargin开始
            val remainingTextContentLeft = itemX + params.leftMargin
            // This edge uses the tail's widest line, not the layout's full width.
            val remainingTextWidest = (0 until lineCount).maxOf { ceil(remainingTextLayout.getLineWidth(it)).toInt() }
            val remainingTextContentRight = remainingTextContentLeft + remainingTextWidest + params.rightMargin
            val newOverallMaxRight = maxOf(overallMaxRight, remainingTextContentRight)

            val finalRight = itemX + finalWidth
            // The bottom reported here is the Y at which the tail is drawn.
            val finalBottom = remainingTextY

            return TextLayoutResult(
                widthForThisItem = finalWidth,
                heightForThisItem = finalHeight,
                finalXForLastItem = finalRight,
                maxRight = newOverallMaxRight, // 更新maxRight
                finalBottomOfLastRow = finalBottom,
                shouldBreakLine = false
            )
        } else {
            // 如果没有可用空间绘制剩余文本，也不记录布局
            return TextLayoutResult(
                widthForThisItem = 0,
                heightForThisItem = 0,
                finalXForLastItem = itemX,
                maxRight = overallMaxRight, // 保持maxRight不变
                finalBottomOfLastRow = currentY, // 保持Y坐标不变
                shouldBreakLine = false
            )
        }
    }

    /**
     * 添加布局到待绘制列表
     */
    fun addLayout(layout: StaticLayout, position: PointF) {
        // Each call appends, with no check for duplicates, and callers outside this class may add
        // layouts too.
        _textLayoutsToDraw.add(Pair(layout, position))
    }

    /**
     * 清空所有布局
     */
    fun clearLayouts() {
        _textLayoutsToDraw.clear()
        // Queued widths are cleared as well, so widths not yet applied never reach their views.
        pendingWidthSettings.clear()
    }

    /**
     * 布局单个TextView
     */
    fun layoutSingleTextView(
        enhancer: ITextViewEnhancer,
        availableWidth: Int,
        totalWidthForLastItem: Int,
        finalXForLastItem: Int,
        currentY: Int,
        maxRowHeight: Int,
        horizontalSpacing: Int,
        itemX: Int,
        verticalSpacing: Int
    ): TextLayoutResult {
        val textView = enhancer.getTextView()
        // The cast throws if the layout params are missing or are not MarginLayoutParams.
        val params = textView.layoutParams as ViewGroup.MarginLayoutParams
        val textPaint = enhancer.getTextPaint()

        val text = textView.text

        // 计算当前剩余空间
        val remainingSpace =
            availableWidth - (finalXForLastItem - itemX) - horizontalSpacing - params.leftMargin - params.rightMargin
        // The room is what is left after the previous item, the gap and this view's margins. For
        // example, available 300, previous item ending 180 past itemX, gap 8 and margins 4 and 4
        // give 104. A negative value becomes 0.
        val maxStaticLayoutWidth = remainingSpace.coerceAtLeast(0)

        if (maxStaticLayoutWidth > 0) {
            // 查找当前行能容纳的字符数，遇到换行符或超出宽度时停止
            var fitCharCount = 0
            // The prefix grows one character at a time, and the whole prefix is measured each
            // time. The loop stops at the first newline or before the character that would exceed
            // the width, and empty text leaves 0.
            while (fitCharCount < text.length) {
                // 检查是否遇到换行符
                if (text[fitCharCount] == '\n') {
                    Log.d(TAG, "遇到换行符，在位置 $fitCharCount 停止，fitCharCount=$fitCharCount")
                    break
                }

                val subText = text.subSequence(0, fitCharCount + 1)
                val lineWidth = textPaint.measureText(subText.toString())
                if (lineWidth > maxStaticLayoutWidth) {
                    break
                }
                fitCharCount++
            }

            // A count of 0 comes from empty text, a leading newline or a first character that is
            // too wide. The whole text then goes to handleFullLineBreak, with maxRowHeight as the
            // fallback height and finalXForLastItem as both the fallback x and the starting
            // maxRight.
            if (fitCharCount > 0) {
                // Every prefix was measured to fit, so the context below reports a single line.
                val textLayout = createStaticLayout(
                    text.subSequence(0, fitCharCount),
                    textPaint,
                    maxStaticLayoutWidth,
                    textView
                )

                // 设置StaticLayout多行检测上下文
                if (enhancer is RainbowTextViewEnhancer) {
                    enhancer.setTextLayoutContext(
                        useStaticLayout = true,
                        originalTextLength = text.length, // 原始文本总长度
                        currentLayoutCharCount = fitCharCount,
                        width = maxStaticLayoutWidth.toFloat(),
                        isMultiline = false
                    )
                }

                // The text follows the previous item after the horizontal gap.
                val textX = finalXForLastItem + horizontalSpacing + params.leftMargin
                val textY = calculateTextDrawY(currentY, maxRowHeight, textLayout.height, params)
                val textDrawPoint = PointF(textX.toFloat(), textY.toFloat())

                addLayout(textLayout, textDrawPoint)

                // 计算实际文本宽度：StaticLayout第一行的宽度
                val actualTextWidth = ceil(textLayout.getLineWidth(0)).toInt()
                val textContentWidth = horizontalSpacing + params.leftMargin + params.rightMargin + actualTextWidth
                val textContentHeight = textLayout.height + params.topMargin + params.bottomMargin

                // Widths add up along the row, and the height is the larger of the row so far and
                // this text.
                val widthForThisItem = totalWidthForLastItem + textContentWidth
                val heightForThisItem = maxOf(maxRowHeight, textContentHeight)
                val finalRight = finalXForLastItem + textContentWidth
                // 更新overallMaxRight（右侧对齐功能）
                val newOverallMaxRight = maxOf(finalXForLastItem, textX + actualTextWidth + params.rightMargin)

                // Characters remain when the loop stopped at a newline or at the width limit.
                if (fitCharCount < text.length) {
                    // 确定剩余文本，跳过换行符
                    var startIndex = fitCharCount
                    // Only one newline is skipped. For example, "ab", a newline and "cd" gives the
                    // tail "cd", while a stop at the width limit has no newline to skip.
                    if (startIndex < text.length && text[startIndex] == '\n') {
                        Log.d(TAG, "跳过位置 $startIndex 的换行符")
                        startIndex++ // 跳过换行符
                    }
                    val remainingText = text.subSequence(startIndex, text.length)
                    Log.d(TAG, "剩余文本: '$remainingText' (长度=${remainingText.length})")

                    // The tail is empty when the text ends with the newline just skipped, so the
                    // first part is the whole result.
                    if (remainingText.isEmpty()) {
                        Log.d(TAG, "剩余文本为空，直接返回")
                        cacheEffectiveWidth(enhancer, actualTextWidth.toFloat())
                        return TextLayoutResult(
                            widthForThisItem = widthForThisItem,
                            heightForThisItem = heightForThisItem,
                            finalXForLastItem = finalRight,
                            maxRight = newOverallMaxRight, // 更新maxRight
                            finalBottomOfLastRow = currentY,
                            shouldBreakLine = false
                        )
                    }

                    // 处理剩余文本
                    return handleRemainingText(
                        enhancer, remainingText, availableWidth, params,
                        currentY, maxRowHeight, verticalSpacing, itemX, newOverallMaxRight, textY, actualTextWidth
                    )
                }

                // 缓存文本视图的实际有效宽度到待设置队列
                cacheEffectiveWidth(enhancer, actualTextWidth.toFloat())
                // The whole text fit on the current row, so no break is reported.
                return TextLayoutResult(
                    widthForThisItem = widthForThisItem,
                    heightForThisItem = heightForThisItem,
                    finalXForLastItem = finalRight,
                    maxRight = newOverallMaxRight, // 更新maxRight
                    finalBottomOfLastRow = currentY,
                    shouldBreakLine = false
                )
            }
        }

        // 当前行无空间或无法放入任何字符，直接处理为整行换行
        return handleFullLineBreak(
            enhancer,
            text,
            availableWidth,
            params,
            currentY,
            maxRowHeight,
            verticalSpacing,
            itemX,
            totalWidthForLastItem,
            maxRowHeight,
            finalXForLastItem,
            finalXForLastItem // 直接使用finalXForLastItem作为overallMaxRight的初始值
        )
    }

    companion object {
        private const val TAG = "TextLayoutManager"
    }
}
