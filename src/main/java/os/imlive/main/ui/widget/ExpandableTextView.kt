/*
 * Shows text collapsed to a set number of lines with an inline expand link, and switches to the
 * full text with an inline collapse link. Construction inflates the content ScrollTextView, reads
 * the styled attributes, and registers a one-shot layout listener that waits for a nonzero width
 * before calling setText. setText stores the content and decides whether truncation is needed;
 * updateTextWithSpan then builds either the full text plus collapseText or a measured cut of the
 * text plus ellipsis and expandText. A tap on the link runs onToggleClick if set, otherwise flips
 * isExpansion, and plain taps elsewhere on the text are reported through onChildClick.
 */
package os.imlive.main.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import os.imlive.framework.view.ScrollTextView
import os.imlive.framework.widget.movement.ClickableScrollingMovementMethod
import os.imlive.main.R

class ExpandableTextView : LinearLayout {
    private val TAG = "ExpandableTextView"
    /**
     * Lines shown while collapsed, and also the line count above which the expand link appears.
     */
    private var collapseLine = 6

    @SuppressLint("SetTextI18n")
    private fun calculateCharsPerLine() {
        // Divides the usable width by the average width of the sample characters. For example, 600
        // px of width and an 8-character sample measuring 320 px give 40 px per character, so 15
        // characters per line. A result of 0 falls back to 20, and a width of 0 or less leaves
        // charsPerLine unchanged.
        mContentTextView?.let { textView ->
            // 获取文本框的可用宽度
            val paddingLeft = textView.paddingLeft
            val paddingRight = textView.paddingRight
            val availableWidth = textView.width - paddingLeft - paddingRight
            
            if (availableWidth > 0) {
                // 使用TextPaint测量一个示例文本来获取平均字符宽度
                val sampleText = "测试文字用于计算" // 使用常见汉字进行测量
                val sampleWidth = textView.paint.measureText(sampleText)
                val avgCharWidth = sampleWidth / sampleText.length
                
                // 计算每行可容纳的字符数
                val charsPerLineapprox = (availableWidth / avgCharWidth).toInt()
                
                // 确保计算出的字符数不为0
                charsPerLine = if (charsPerLineapprox > 0) charsPerLineapprox else 20
            }
        }

    }

    fun setCollapseLine(collapseLine: Int) {
        // Re-runs setText on the stored content so the new threshold takes effect at once; before
        // layout this only stores it.
        this.collapseLine = collapseLine
        setText(mContent)
    }


    /**
     * Line cap for the expanded state, and for the first layout in setText.
     */
    private var maxLine = 10
    private var mContent: CharSequence? = null


    var expandText = "展开全部"
    var collapseText = "收起"
    private val ellipsis = "..."
    private var expandTextColor = Color.parseColor("#7279FF")

    private var needShowExpandButton = false
    /**
     * Changed only by toggleExpansionStatus, and reset to false whenever setText finds the text
     * too long.
     */
    var isExpansion: Boolean = false // 记录是否是展开状态
        private set   // ✅ 私有 setter

    private var mExpansionButton: TextView? = null

    var mContentTextView: ScrollTextView? = null
    /**
     * When set, a link tap calls only this, so isExpansion and the shown text stay as they are.
     */
    var onToggleClick: (() -> Unit)? = null
    var onChildClick: (() -> Unit)? = null
    
    /**
     * 0 means not measured yet; setText measures again while it is 0 or less.
     */
    private var charsPerLine = 0

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // The typed array is read with fixed indices and must reach recycle() further down.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ExpandableText)
        val orientation = array.getInt(8, VERTICAL)
        this.orientation = orientation
        // Attaches the inflated children to this layout, which findViewById needs before the views
        // can be bound.
        LayoutInflater.from(context).inflate(R.layout.main_expand_content_tv, this) // 加载布局
        mContentTextView = findViewById(R.id.tv_content) // 绑定文案
        mExpansionButton = findViewById(R.id.bt_expansion)
        mExpansionButton?.visibility = GONE  // 默认不可见
        
        // 监听布局完成
        mContentTextView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Truncation depends on the width, so the listener keeps waiting through
                // zero-width passes and removes itself after the first real one.
                if (mContentTextView?.width == 0) return
                mContentTextView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                
                calculateCharsPerLine()
                // Replays content that arrived, or came from attributes, before the view had a
                // width.
                setText(mContent)
            }
        })

        // The listener only fires on a later layout pass, so these values are already set when it
        // runs.
        collapseLine = array.getInt(0, collapseLine)
        maxLine = array.getInt(7, maxLine)
        mContent = array.getString(2)
        val textColorIn = array.getColor(
            3,
            ContextCompat.getColor(context, R.color.gray)
        ) // 字体颜色
        mContentTextView?.setTextColor(textColorIn)
        val expandText = array.getString(4)
        this.expandText = expandText ?: "展开全部"
        val collapseText = array.getString(1)
        this.collapseText = collapseText ?: "收起"
        expandTextColor = array.getColor(
            5,
            ContextCompat.getColor(context, R.color.main_purple)
        )
        // Without this movement method the ClickableSpan links would not receive taps.
        mContentTextView?.movementMethod = ClickableScrollingMovementMethod.getInstance()
        mContentTextView?.highlightColor = Color.TRANSPARENT // 设置点击后的颜色为透明，否则会一直出现高亮
        array.recycle()
        setupContentClickListener()
    }

    private fun isTouchOnClickableSpan(textView: TextView, event: MotionEvent): Boolean {
        val text = textView.text
        // Plain text cannot hold ClickableSpans.
        if (text !is Spanned) return false

        // 计算触摸位置在文本中的偏移
        val x = event.x.toInt() - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val layout = textView.layout ?: return false

        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())
        // 优化：单字符查询
        val spans = text.getSpans(off, off, ClickableSpan::class.java)
        return spans.isNotEmpty()
    }


    // 防止双击重复触发
    private var lastClickTime = 0L
    
    // 手动实现点击检测相关变量
    private var downX = 0f
    private var downY = 0f
    private var downTime = 0L
    /**
     * Movement in pixels beyond which a touch counts as a drag, not a tap.
     */
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    
    // 标记是否已移动（避免滚动误触发）
    private var isMoved = false
    
    // 简单的点击监听
    private fun setupContentClickListener() {
        // Every branch returns false, so the listener only observes and the TextView still handles
        // links and scrolling.
        mContentTextView?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    downTime = System.currentTimeMillis()
                    isMoved = false
                    false // 让事件继续传递给 TextView
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = Math.abs(event.x - downX)
                    val dy = Math.abs(event.y - downY)
                    // Once past the slop, the gesture stays marked as moved until the next
                    // ACTION_DOWN.
                    if (dx > touchSlop || dy > touchSlop) {
                        isMoved = true
                    }
                    false
                }
                MotionEvent.ACTION_UP -> {
                    val upTime = System.currentTimeMillis()
                    // 检查是否是点击：时间短（<长按阈值）、未移动、未触发长按
                    val isClick = !isMoved && (upTime - downTime) < ViewConfiguration.getLongPressTimeout()
                    // 如果触摸在ClickableSpan上（如"展开全部"按钮），不触发父级点击
                    // 让TextView的touch处理正常工作
                    if (isClick && v is TextView) {
                        val hasSpan = isTouchOnClickableSpan(v, event)
                        if (!hasSpan) {
                            // 不在span上，触发父级点击处理
                            val currentTime = System.currentTimeMillis()
                            // Debounces taps: with taps at 1000 ms and 1300 ms the second is
                            // ignored, because 300 is not more than 500.
                            if (currentTime - lastClickTime > 500) {
                                lastClickTime = currentTime
                                Log.d("ScrollTextView", "mContentTextView click (not on span)")
                                onChildClick?.invoke()
                            }
                        }
                    }
                    false // 让事件继续传递给 TextView，确保 ClickableSpan 能正常工作
                }
                else -> false
            }
        }
    }

    // 私有的 toggle 逻辑
    private fun toggleExpansionStatus() {
        isExpansion = !isExpansion
        updateTextWithSpan()
    }

    // 根据布局中的总行数 进行展开和收起的逻辑
    @SuppressLint("SetTextI18n")
    fun setText(content: CharSequence?) {
        mContent = content
        // Before layout the content is only stored; the layout listener calls setText again once
        // the width is known.
        if (mContentTextView!!.width == 0) return
        
        // 确保已经计算过每行可容纳的字符数
        if (charsPerLine <= 0) {
            calculateCharsPerLine()
        }

        // The expanded line cap is applied before the text is set and lineCount is read.
        mContentTextView!!.maxLines = maxLine
        // 设置文字
        mContentTextView!!.text = mContent

        if (mContentTextView!!.lineCount > collapseLine) {
            needShowExpandButton = true
            // New content that is too long always starts collapsed.
            isExpansion = false
            updateTextWithSpan()
        } else {
            needShowExpandButton = false
            // 明确恢复原始文本（即使行数未超限，也需还原完整内容）
            mContentTextView?.text = mContent
        }

    }

    // 核心：根据状态更新文字 + 嵌入按钮
    private fun updateTextWithSpan() {
        Log.d(TAG, "updateTextWithSpan: needShowExpandButton=$needShowExpandButton, isExpansion=$isExpansion")
        
        if (!needShowExpandButton) {
            // 不需要展开按钮 - 恢复原始文本
            mContentTextView?.text = mContent
            mContentTextView?.movementMethod = ClickableScrollingMovementMethod.getInstance()
            return
        }

        val builder = SpannableStringBuilder()

        if (isExpansion) {
            // 展开状态：完整内容 + 收起按钮
            builder.append(mContent ?: "")
            builder.append(" ")
            val start = builder.length
            builder.append(collapseText)
            setClickableSpan(builder, start, builder.length)
            // 展开状态：最多显示 maxLine 行
            mContentTextView?.maxLines = maxLine
            // 展开状态：启用嵌套滚动支持
            mContentTextView?.interferenceParentTouch = true
        } else {
            val textView = mContentTextView ?: return
            // A null content is treated as empty text.
            val contentText = mContent?.toString() ?: ""
            val suffix = "$ellipsis$expandText"
            val textPaint = textView.paint
            // Content width without padding, the same width the TextView wraps text in.
            val maxWidth = textView.width - textView.paddingLeft - textView.paddingRight
            // 收起状态：使用 StaticLayout 计算截断位置（确保与文本框字体渲染一致）
            Log.d(TAG, "=== 开始计算截断位置 ===")
            Log.d(TAG, "contentText length=${contentText.length}")
            Log.d(TAG, "suffixText='$suffix', suffixWidth=${textPaint.measureText(suffix)}")
            Log.d(TAG, "availableWidth=$maxWidth, collapseLine=$collapseLine")
            
            // 预测量后缀文本宽度（确保不超出）
            val suffixWidth = textPaint.measureText(suffix)

            // Built with the TextView's own paint and width so its line breaks match the ones on
            // screen.
            val staticLayout = StaticLayout.Builder.obtain(
                contentText,
                0,
                contentText.length,
                textPaint,
                maxWidth
            ).build()

            val totalLines = staticLayout.lineCount
            Log.d(TAG, "StaticLayout totalLines=$totalLines")
            
            // Only the last visible line, index collapseLine - 1, is shortened; the lines before
            // it are kept whole.
            if (totalLines > collapseLine) {
                val lineIndex = collapseLine - 1
                val lineStart = staticLayout.getLineStart(lineIndex)

                var lineEnd =  staticLayout.getLineEnd(lineIndex)
                val lineWidth = staticLayout.getLineWidth(lineIndex) // 获取该行文本宽度

                // A line ending in a newline has that character dropped, so the ellipsis stays on
                // the same line instead of starting a new one.
                val text1 = contentText.substring(lineEnd - 1, lineEnd)
                Log.d(TAG, "last text = $text1")

                // 判断该行是否以换行符结尾，是则不计入换行符
                val isEndOfBlock = if (text1 == "\n"){  text1}else{null}
                if (isEndOfBlock != null) {
                    lineEnd -= 1
                }

                Log.d(TAG, "第 $collapseLine 行 (index=$lineIndex): start=$lineStart, end=$lineEnd, width=$lineWidth")
                
                // 输出该行的实际文本内容
                val lineText = contentText.substring(lineStart, lineEnd.coerceAtMost(contentText.length))
                Log.d(TAG, "第 $collapseLine 行内容: '$lineText'")
                
                // 动态计算当前行最大可用宽度（排除后缀空间）
                val lastLineMaxWidth = maxWidth - suffixWidth
                Log.d(TAG, "最后一行允许内容宽度: maxContentWidthOnLastLine=$lastLineMaxWidth")
                
                // 前 N-1 行不变
                val linesBeforeText = if (lineStart > 0) {
                    contentText.substring(0, lineStart)
                } else {
                    ""
                }
                Log.d(TAG, "前 ${collapseLine - 1} 行内容长度: ${linesBeforeText.length}")
                
                // 逐字符累加宽度检查，确保不超出可用宽度
                var truncateIndex = lineStart
                var currentWidth = 0f
                
                // 逐字符累加宽度，找到最后一个能放下的位置
                for (i in lineStart until lineEnd) {
                    val charWidth = textPaint.measureText(contentText, i, i + 1)
                    if (currentWidth + charWidth <= lastLineMaxWidth) {
                        // 当前字符能放下，累加宽度并更新位置
                        currentWidth += charWidth
                        truncateIndex = i + 1
                    } else {
                        // 当前字符放不下，停止
                        Log.d(TAG, "截断位置: i=$i, char='${contentText[i]}', currentWidth=$currentWidth, charWidth=$charWidth")
                        break
                    }
                }
                
                Log.d(TAG, "最终截断位置: truncateIndex=$truncateIndex, 截断后内容长度=${truncateIndex}")
                Log.d(TAG, "截断后最后一行内容: '${contentText.substring(lineStart, truncateIndex)}'")
                Log.d(TAG, "截断后最后一行内容宽度: $currentWidth")


                // The index is 0 only when the last line starts at offset 0 and no character fits,
                // which leaves just the suffix.
                if (truncateIndex > 0) {
                    val safeText = contentText.substring(0, truncateIndex)
                    builder.append(safeText)
                }
            } else {
                // 没有超过折叠行，直接用原文
                Log.d(TAG, "totalLines <= collapseLine, 显示全部内容")
                // Reached when the measured text needs no more than collapseLine lines, so the
                // full text comes before the suffix.
                builder.append(contentText)
            }

            // The ellipsis lies outside the span, so only expandText reacts to taps.
            builder.append(ellipsis)
            val startIndex  = builder.length
            builder.append(expandText)
            val endIndex  = builder.length
            
            Log.d(TAG, "最终 spannableBuilder 长度: ${builder.length}")
            Log.d(TAG, "expandText span 范围: [$startIndex, $endIndex]")
            Log.d(TAG, "=== 截断计算完成 ===")
            
            setClickableSpan(builder ,startIndex ,endIndex)

            // 收起状态：限制行数
            mContentTextView?.maxLines = collapseLine
            // 收起状态：禁用嵌套滚动支持
            mContentTextView?.interferenceParentTouch = false
        }
        // TextView 必须设置这个才能让 ClickableSpan 生效
        mContentTextView?.movementMethod = ClickableScrollingMovementMethod.getInstance()
        // The TextView shows the built text only after every span has been set.
        mContentTextView?.text = builder

        // 重置滚动位置
        mContentTextView?.scrollTo(0, 0)
        Log.d(TAG, "updateTextWithSpan: reset scrollTo(0, 0), final text length=${builder.length}")
    }

    /**
     * Puts a ClickableSpan and a ForegroundColorSpan on the same range; the exclusive flags keep
     * text appended later from being pulled into either span.
     */
    private fun setClickableSpan(
        builder :SpannableStringBuilder,
        startIndex :Int,
        endIndex :Int,
        ) {
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (onToggleClick != null) {
                    onToggleClick?.invoke()  // 自定义逻辑
                } else {
                    toggleExpansionStatus()   // 默认展开收起逻辑
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The link is drawn in expandTextColor without the underline ClickableSpan adds by
                // default.
                ds.color = expandTextColor
                ds.isUnderlineText = false
                // 确保背景色不被设置，让其透明或不显示
                // TextPaint 默认没有背景色
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 设置展开/收起文字颜色
        builder.setSpan(
            ForegroundColorSpan(expandTextColor),
            startIndex, endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

    }

}
