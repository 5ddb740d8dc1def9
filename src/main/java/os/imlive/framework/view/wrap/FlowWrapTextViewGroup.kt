/*
 * Arranges image children (ImageView or ICustomView) in wrapping rows, then flows the text of
 * TextView children after the last image row. The group draws that text itself; the real TextViews
 * stay invisible at zero size. Whenever children are added, removed or attached,
 * sortAndIdentifyChildren sorts them into ViewManager lists. onMeasure then rebuilds
 * imageLineInfos and the text draw list. onLayout places the images from imageLineInfos, and
 * onDraw paints textLayoutsToDraw. Both onLayout and onDraw read state that only onMeasure fills,
 * so they depend on a measure pass having run first.
 */
package os.imlive.framework.view.wrap

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import kotlin.math.max
import os.imlive.framework.view.RainbowEffectTextView
import os.imlive.framework.view.wrap.enhancer.RainbowTextViewEnhancer
import os.imlive.framework.view.wrap.enhancer.StandardTextViewEnhancer
import os.imlive.framework.view.wrap.manager.TextLayoutManager
import os.imlive.framework.view.wrap.manager.ViewManager
import os.imlive.framework.view.wrap.struct.LineInfo

class FlowWrapTextViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Rebuilt from scratch by each sortAndIdentifyChildren call. Within each kind, entries follow
     * child index order.
     */
    private val viewManager = ViewManager()
    /**
     * Its draw list is cleared and refilled on every measure, and onDraw replays it.
     */
    private val textLayoutManager = TextLayoutManager(context)
    /**
     * Rows of images from the last onMeasure; onLayout reads them back without recomputing any
     * wrapping.
     */
    private val imageLineInfos = mutableListOf<LineInfo>()

    private var horizontalSpacing: Int = dp(3)
    /**
     * This can be negative. At density 3, dp(3) is 9, so the spacing is -1 px and rows overlap by
     * one pixel.
     */
    private var verticalSpacing: Int = dp(3) - 10
    private var textToImageHorizontalSpacing: Int = dp(3)
    private var textToTextHorizontalSpacing: Int = dp(3)

    // 扩展：移除所有 ImageView
    private var isBatchRemoving = false

    /**
     * Assigned in init; both are inner classes because they call the group's dp and
     * measureChildWithMargins.
     */
    private val imageViewLayoutStrategy: ImageViewLayoutStrategy
    private val textViewLayoutStrategy: TextViewLayoutStrategy

    /**
     * toInt truncates, so 14 at density 2.625 gives 36.75 and then 36 px.
     */
    private fun dp(value: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(),
            context.getResources().getDisplayMetrics()
        ).toInt()
    }

    // 添加一个辅助方法来转换模式值为可读字符串，类似于 MeasureSpec.toString()
    private fun getMeasureSpecModeString(mode: Int): String {
        return when (mode) {
            MeasureSpec.EXACTLY -> "EXACTLY"
            MeasureSpec.AT_MOST -> "AT_MOST"
            MeasureSpec.UNSPECIFIED -> "UNSPECIFIED"
            else -> "UNKNOWN($mode)"
        }
    }

    // 根据资源 id 名称识别 TextView
    private fun getTextViewName(textView: TextView): String? {
        // getResourceEntryName throws for ids with no resource entry, such as NO_ID; the catch
        // turns that into a null name. "name" is tested first, so an id containing both words
        // yields "name".
        try {
            val resourceName = context.resources.getResourceEntryName(textView.id)
            // 通过英文名称匹配，不区分大小写
            if (resourceName.contains("name", ignoreCase = true)) {
                return "name"
            } else if (resourceName.contains("content", ignoreCase = true)) {
                return "content"
            }
        } catch (e: Exception) {
            // ignore
        }

        return null
    }

    init {
        // ViewGroup skips onDraw by default; without this the hand-drawn text would never be
        // painted.
        setWillNotDraw(false)
        imageViewLayoutStrategy = ImageViewLayoutStrategy()
        textViewLayoutStrategy = TextViewLayoutStrategy()
    }

    /**
     * RainbowEffectTextView is matched before the general TextView branch, so it gets the rainbow
     * enhancer. Children that match no branch are never measured, laid out or drawn by this group.
     * Text children become INVISIBLE so that only the hand-drawn copy shows.
     */
    private fun sortAndIdentifyChildren() {
        viewManager.clear()
        val childCount = childCount

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            when (child) {
                is ImageView -> {
                    viewManager.addImageView(child)
                }

                is ICustomView -> {
                    viewManager.addImageView(child)
                }

                is RainbowEffectTextView -> {
                    val enhancer = RainbowTextViewEnhancer(child)
                    val textViewName = getTextViewName(child)
                    viewManager.addTextViewEnhancer(enhancer, textViewName)
                    child.visibility = View.INVISIBLE
                }

                is TextView -> {
                    val enhancer = StandardTextViewEnhancer(child)
                    val textViewName = getTextViewName(child)
                    viewManager.addTextViewEnhancer(enhancer, textViewName)
                    child.visibility = View.INVISIBLE
                }
            }
        }
        requestLayout()
        invalidate()
    }

    /**
     * Every single addition reruns the full classification, so adding n children one by one
     * rebuilds the lists n times.
     */
    override fun addView(child: View?, index: Int, params: LayoutParams?) {
        super.addView(child, index, params)
        sortAndIdentifyChildren()
    }

    /**
     * onMeasure and onLayout cast children's params to MarginLayoutParams. Rejecting other types
     * makes ViewGroup convert them through generateLayoutParams(p).
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean =
        p is MarginLayoutParams

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams =
        MarginLayoutParams(p)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams =
        MarginLayoutParams(context, attrs)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        sortAndIdentifyChildren()
    }

    /**
     * save/restore keeps each layout's translation from adding up with the next one.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        textLayoutManager.textLayoutsToDraw.forEach { (layout, point) ->
            canvas.save()
            canvas.translate(point.x, point.y)
            layout.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * currentTop starts at paddingTop and advances by each row's height plus verticalSpacing.
     * Margins offset each view inside its row.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var currentTop = paddingTop.toFloat()

        // --- 布局 ImageView ---
        for (lineInfo in imageLineInfos) {
            if (lineInfo.viewsInLine.isEmpty()) {
                continue
            }

            var currentLeft = paddingLeft.toFloat()
            lineInfo.viewsInLine.forEachIndexed { i, view ->
                if (view.visibility != View.GONE) {
                    val lp = view.layoutParams as MarginLayoutParams
                    val originalViewTop = currentTop + lp.topMargin
                    val originalViewLeft = currentLeft + lp.leftMargin
                    imageViewLayoutStrategy.layout(
                        view,
                        originalViewLeft.toInt(),
                        originalViewTop.toInt(),
                        (originalViewLeft + view.measuredWidth).toInt(),
                        (originalViewTop + view.measuredHeight).toInt()
                    )
                    currentLeft += view.measuredWidth + lp.leftMargin + lp.rightMargin
                    // Spacing is added only between items, matching how row widths were summed in
                    // onMeasure.
                    if (i < lineInfo.viewsInLine.size - 1) {
                        currentLeft += horizontalSpacing
                    }
                }

            }
            currentTop += (lineInfo.currentLineHeight + verticalSpacing)
        }

        // --- 隐藏 TextViews (因为它们的内容将由自定义逻辑绘制) ---
        viewManager.textViewEnhancers.forEach {
            // The bounds passed in are ignored; the strategy always lays text views out at zero
            // size.
            textViewLayoutStrategy.layout(it.getTextView(), 0, 0, 0, 0)
        }
    }

    /**
     * The text flow starts from the last image row's width and top, so images must be measured
     * before text.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureStartTs = System.currentTimeMillis()

        // 清空上次的行信息和布局结果
        imageLineInfos.clear()
        textLayoutManager.clearLayouts()

        val maxAllowedWidth = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        // 获取高度的测量规格
        val mw1HeightSize = MeasureSpec.getSize(heightMeasureSpec)
        val mw1HeightMode = MeasureSpec.getMode(heightMeasureSpec)

        // With an unlimited width, the wrap test in the loop never triggers, and all images share
        // one row.
        val availableWidthForContent = if (widthMode == MeasureSpec.UNSPECIFIED) {
            Int.MAX_VALUE // UNSPECIFIED 时，子组件可以认为可用宽度无限
        } else {
            maxAllowedWidth - paddingLeft - paddingRight // 考虑自身padding
        }


        var currentFlowHeightWithPaddings = paddingTop // 当前Y轴已使用的总高度，从顶部padding开始
        var overallMaxContentWidth = 0 // 所有行中的最大宽度，用于计算自身宽度

        // --- 度量并布局 ImageView 流式布局 ---

        // 确保至少有一行用于 ImageView 布局
        if (viewManager.imageViews.isNotEmpty()){
            var currentImageLineInfo = LineInfo()
            imageLineInfos.add(currentImageLineInfo)

            for (view in viewManager.imageViews) {
                if (view.visibility == View.GONE) continue

                // 让 ImageViewLayoutStrategy 测量 ImageView
                imageViewLayoutStrategy.measure(view, widthMeasureSpec, heightMeasureSpec)

                val lp = view.layoutParams as MarginLayoutParams
                val childTotalWidth =
                    view.measuredWidth + lp.leftMargin + lp.rightMargin
                val childTotalHeight =
                    view.measuredHeight + lp.topMargin + lp.bottomMargin

                // Example: a row 100 px wide, a 40 px child and 9 px spacing need 49 px. Since 149
                // exceeds 140 available, the child wraps. A child alone on an empty row is never
                // wrapped, even if it is too wide.
                val neededSpaceForThisView =
                    childTotalWidth + (if (currentImageLineInfo.viewsInLine.isNotEmpty()) horizontalSpacing else 0)

                // 检查当前行是否能容纳这个ImageView
                if (currentImageLineInfo.currentLineWidth + neededSpaceForThisView > availableWidthForContent && currentImageLineInfo.viewsInLine.isNotEmpty()) {
                    // 当前行已满，换行
                    currentFlowHeightWithPaddings += currentImageLineInfo.currentLineHeight
                    // Spacing is added below every finished row, matching onLayout.
                    if (imageLineInfos.isNotEmpty()) { // 每行结束后添加行间距
                        currentFlowHeightWithPaddings += verticalSpacing
                    }
                    overallMaxContentWidth = max(
                        overallMaxContentWidth,
                        currentImageLineInfo.currentLineWidth
                    ) // 更新最大宽度

                    currentImageLineInfo = LineInfo()
                    imageLineInfos.add(currentImageLineInfo)

                    currentImageLineInfo.currentLineWidth = 0// 新行不带水平间距
                }

                // 将当前ImageView添加到当前行
                if (currentImageLineInfo.viewsInLine.isNotEmpty()) {
                    currentImageLineInfo.currentLineWidth += horizontalSpacing // 添加水平间距
                }
                currentImageLineInfo.viewsInLine.add(view)
                currentImageLineInfo.currentLineWidth += childTotalWidth
                currentImageLineInfo.currentLineHeight = max(
                    currentImageLineInfo.currentLineHeight,
                    childTotalHeight
                )
            }

            // 将 ImageView 部分的最后一行的高度加入总高度
            if (currentImageLineInfo.viewsInLine.isNotEmpty()) {
                currentFlowHeightWithPaddings += currentImageLineInfo.currentLineHeight
                overallMaxContentWidth = max(
                    overallMaxContentWidth,
                    currentImageLineInfo.currentLineWidth
                )
            }
        }

        // --- 度量并布局 TextView 自定义文本 ---

        // 获取最后一行ImageView的信息
        val lastImageLine = imageLineInfos.findLast { it.viewsInLine.isNotEmpty() }

        var currentDrawingLineWidth = lastImageLine?.currentLineWidth ?: 0
        var currentDrawingLineMaxHeight = lastImageLine?.currentLineHeight ?: 0

        // 确定文本起始Y坐标：如果ImageView存在，则是最后一行ImageView的顶部；否则是paddingTop
        var currentDrawingY = if (lastImageLine?.viewsInLine?.isNotEmpty() == true)
            paddingTop + imageLineInfos.take(imageLineInfos.size - 1).withIndex()
                .sumOf { (_, line) -> (line.currentLineHeight + verticalSpacing) }
        else
            paddingTop

        // 确定文本起始X坐标：如果ImageView存在，则是其右侧；否则是paddingLeft
        var currentDrawingX = paddingLeft + currentDrawingLineWidth

        var textPlaced = false
        viewManager.textViewEnhancers.forEachIndexed { index, enhancer ->
            val textView =  enhancer.getTextView()
            // Empty texts add no draw entries, width or height, and leave the flow state
            // unchanged.
            if (textView.text.isEmpty()) {
                return@forEachIndexed
            }

            // 计算水平间距：第一段文本与图片间使用 textToImageHorizontalSpacing，后续文本间使用 textToTextHorizontalSpacing
            val horizontalSpacingForThisTextElement = if (!textPlaced && currentDrawingLineWidth > 0) {
                textToImageHorizontalSpacing // 第一段文本与图片间的间距
            } else if (textPlaced) { // 后续文本间的间距，确保之前已有文本
                textToTextHorizontalSpacing // 后续文本间的间距
            } else {
                0 // 如果是第一段文本且前面没有图片，则无间距
            }

            // This snapshot shows how many draw entries the next call appends.
            val prevTextLayoutsSize = textLayoutManager.textLayoutsToDraw.size

            // 布局当前 TextView 段落
            val result = textLayoutManager.layoutSingleTextView(
                enhancer,
                availableWidthForContent,
                currentDrawingLineWidth, // 传入当前行已用宽度
                currentDrawingX,
                currentDrawingY,
                currentDrawingLineMaxHeight, // 传入当前行最大高度
                horizontalSpacingForThisTextElement,
                paddingLeft,
                verticalSpacing
            )

            // 判断本次 layoutSingleTextView 是否追加了1个以上新的绘制项（一般为手动换行）
            val newTextLayoutsSize = textLayoutManager.textLayoutsToDraw.size
            // This value, together with result.isNewLine, picks which of the three height updates
            // below applies.
            val addedMoreThanOne = newTextLayoutsSize > prevTextLayoutsSize + 1

            // 更新当前绘制状态
            if(result.isNewLine){
                // 如果文本换行，更新行高和Y坐标
                currentFlowHeightWithPaddings += result.newLineMaxHeight + verticalSpacing
                currentDrawingY += currentDrawingLineMaxHeight + verticalSpacing
            }else if(!addedMoreThanOne){
                // Only the growth is added. For example, a 42 px row holding 48 px text adds 6.
                if (result.newLineMaxHeight > currentDrawingLineMaxHeight) {
                    currentFlowHeightWithPaddings += result.newLineMaxHeight - currentDrawingLineMaxHeight
                }
            }else{
                // 当前行高度为 0 时，加上倒数第二个文本布局的高度，处理连续换行的情况
                if(currentDrawingLineMaxHeight == 0){
                    // addedMoreThanOne means at least two entries were appended, so index size - 2
                    // is the entry before the last and always valid.
                    currentFlowHeightWithPaddings += textLayoutManager.textLayoutsToDraw[newTextLayoutsSize-2].first.height
                }
                currentFlowHeightWithPaddings += result.newLineMaxHeight + verticalSpacing
                currentDrawingY += currentDrawingLineMaxHeight + verticalSpacing
            }

            // 更新当前绘制状态
            currentDrawingLineWidth = result.newLineWidth
            currentDrawingLineMaxHeight = result.newLineMaxHeight
            currentDrawingX = result.newX
            textPlaced = true

            val actualEndY = result.endY

            // maxWidthUsed comes from the layout result, so wide text can make the group wider
            // than any image row.
            overallMaxContentWidth = max(overallMaxContentWidth, result.maxWidthUsed)
        }

        // 没有图片行且高度未增加时，补上最后一行文本的高度
        if (imageLineInfos.all { it.viewsInLine.isEmpty() } && currentFlowHeightWithPaddings == paddingTop && currentDrawingLineMaxHeight > 0) {
            // Covers text-only content whose height never moved past paddingTop during the loop.
            currentFlowHeightWithPaddings += currentDrawingLineMaxHeight
        }

        // --- 最终尺寸计算和设置 ---

        // 计算自身内容区域的尺寸（不包含Padding）
        val mw = overallMaxContentWidth // mw: max width of content block

        // 自身的measuredWidth (包含左右 padding)
        val mwtpd = mw + paddingLeft + paddingRight

        // 自身的measuredHeight (包含上下 padding)
        val mhtpd = currentFlowHeightWithPaddings + paddingBottom

        // 根据父容器的测量模式确定最终的宽度和高度
        val finalMeasuredWidth =
            resolveSize(mwtpd, widthMeasureSpec) // Use mwtpd to include left/right padding
        val finalMeasuredHeight =
            resolveSize(mhtpd, heightMeasureSpec) // Use mhtpd to include top/bottom padding

        // Runs once, after every text has been laid out and before the final size is set.
        textLayoutManager.applyPendingWidthSettings()

        // 设置自身的测量尺寸
        setMeasuredDimension(finalMeasuredWidth, finalMeasuredHeight)
    }

    /**
     * After the margin-aware measure, a WRAP_CONTENT ImageView whose drawable reports positive
     * intrinsic sizes is remeasured at exactly 14dp tall. A 60x20 drawable at density 3 becomes 42
     * px tall and 126 px wide. ICustomView children and drawable-less images keep the first
     * measure.
     */
    inner class ImageViewLayoutStrategy : ILayoutStrategy {
        override fun layout(view: View, left: Int, top: Int, right: Int, bottom: Int) {
            // 直接使用传入的测量尺寸布局ImageView
            view.layout(left, top, right, bottom)
        }

        override fun measure(view: View, widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // 1. Measure with margins to respect parent's constraints and our margins
            measureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = view.layoutParams as MarginLayoutParams

            // 2. If width is WRAP_CONTENT, calculate a compliant width to preserve aspect ratio
            if (lp.width == LayoutParams.WRAP_CONTENT && view is ImageView) {
                // 仅当 ImageView 有drawable时
                view.drawable?.let { drawable ->
                    val intrinsicWidth = drawable.intrinsicWidth
                    val intrinsicHeight = drawable.intrinsicHeight
                    if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                        val targetHeight = dp(14)//统一高度为 14dp
                        val targetWidth = (intrinsicWidth * (targetHeight.toFloat() / intrinsicHeight)).toInt()

                        view.measure(
                            MeasureSpec.makeMeasureSpec(
                                targetWidth,
                                MeasureSpec.EXACTLY
                            ),
                            MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY)
                        )
                    }
                }
            }
        }
    }

    /**
     * measure does nothing, so text views keep whatever measured size they already had.
     */
    inner class TextViewLayoutStrategy : ILayoutStrategy {
        override fun layout(view: View, left: Int, top: Int, right: Int, bottom: Int) {
            // 将 TextView 布局在 0,0 位置 (隐藏它)
            view.layout(0, 0, 0, 0)
        }

        override fun measure(view: View, widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // 文本内容由自定义 text layout 绘制，无需测量
        }
    }

    /**
     * Children are collected first because removing them while indexing would shift later indices.
     * Removal then goes through the base implementation, and classification runs only once at the
     * end.
     */
    fun removeAllImageViewsEfficiently() {
        if (viewManager.imageViews.isEmpty()) {
            return
        }

        val viewsToRemove = mutableListOf<View>()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ImageView || child is ICustomView) {
                viewsToRemove.add(child)
            }
        }

        if (viewsToRemove.isNotEmpty()) {
            // The removeView override checks this flag and skips its per-view rebuild while it is
            // set.
            isBatchRemoving = true
            viewsToRemove.forEach { view ->
                super.removeView(view) // 调用原始的 removeView 方法，但不触发重新排序
            }
            isBatchRemoving = false
            if(viewsToRemove.isNotEmpty()){
                sortAndIdentifyChildren()
            }
        }
    }

    override fun removeAllViews() {
        super.removeAllViews()
        sortAndIdentifyChildren()
    }

    /**
     * The child's type is captured before removal. Only image and text removals outside a batch
     * trigger reclassification.
     */
    override fun removeView(view: View?) {
        val isImageView = view is ImageView
        val isCustomImageView = view is ICustomView
        val isTextView = view is TextView
        super.removeView(view)
        if ((isImageView || isCustomImageView || isTextView) && !isBatchRemoving) {
            sortAndIdentifyChildren()
        }
    }

    companion object {
        private const val TAG = "FlowWrapTextViewGroup"
    }
}
