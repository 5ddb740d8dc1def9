/*
 * Draws a table background: a filled rounded rectangle, an optional top row in its own color with
 * only its upper corners rounded, a rounded outline, and grid lines between rows and columns. All
 * settings come from XML attributes read once in init. onSizeChanged stores the size and bounds,
 * and onDraw does nothing until that has happened. Column widths come from comma-separated weights
 * divided by their sum, or are equal when no weights are given.
 */
package os.imlive.framework.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.jvm.JvmOverloads
import os.imlive.framework.R

class CustomTableBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * A single fill paint shared by the background and the first row; its color is set before each
     * use.
     */
    private val mItemPaint: Paint by lazy {
        Paint()
    }

    private val mLinePaint: Paint by lazy {
        Paint().apply { style = Paint.Style.STROKE }
    }

    private var mRows = 0
    private var mColumns = 0
    private var mRadius = 0f
    private var mLineColor: Int = 0
    private var mItemColor: Int = 0
    private var mFirstItemColor: Int = 0
    private var lineWidth: Float = 0f

    private var mWidth = 0
    private var mHeight = 0

    /**
     * Stays null until the first onSizeChanged, which keeps onDraw from drawing at zero size.
     */
    private var mRef: RectF? = null

    private var mColumnsWeightList: List<String>? = null

    private fun drawFirstItem(canvas: Canvas) {
        // A color value of 0 means the attribute was not set, so no separate first row is drawn.
        if (mFirstItemColor == 0) {
            return
        }
        val l = 0f
        val t = 0f
        val r = l + mWidth
        // The first row's bottom edge is one row height down, e.g. a height of 300 with 3 rows
        // gives 100.
        val b = t + mHeight.toFloat() / mRows
        val radius = mRadius
        val p = Path()
        p.moveTo(l, t + radius)
        // The first arc starts at 180° and the second at 270°, each sweeping 90°, which rounds
        // only the top-left and top-right corners; the bottom corners stay square so the row meets
        // the next row flush.
        p.arcTo(l, t, l + radius * 2, t + radius * 2, 180f, 90f, false)
        p.lineTo(r - radius, t)
        p.arcTo(r - radius * 2, t, r, t + radius * 2, 270f, 90f, false)
        p.lineTo(r, b)
        p.lineTo(l, b)
        p.close()
        mItemPaint.color = mFirstItemColor
        canvas.drawPath(p, mItemPaint)
    }

    /**
     * For boundary index i this returns the width fraction of the i-th column (list entry i-1).
     * Example: weights "1,2,1" with width 400 give 1/4 → line at 100, then 2/4 → line at 300.
     */
    private fun getColumnsWeight(index: Int): Float {
        if (mColumnsWeightList.isNullOrEmpty()) {
            return 1f / mColumns
        }
        try {
            var sumWeight = 0f
            mColumnsWeightList?.forEach {
                sumWeight += it.toFloat()
            }
            // A missing entry counts as weight 1, but the sum includes only the listed weights.
            val weight = mColumnsWeightList?.getOrNull(index - 1)?.toFloat() ?: 1f
            return weight / sumWeight
        } catch (e: Throwable) {
            return 1f / mColumns
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val ref = mRef ?: return
        val r = mRadius
        mItemPaint.color = mItemColor
        // 设置背景
        canvas.drawRoundRect(ref, r, r, mItemPaint)
        // 设置 第一行 背景
        drawFirstItem(canvas)
        // 画 背景线条
        mLinePaint.color = mLineColor
        mLinePaint.strokeWidth = lineWidth
        // 框线
        canvas.drawRoundRect(ref, r, r, mLinePaint)
        // 行
        val rowHeight = mHeight.toFloat() / mRows
        // Only inner row lines are drawn, because the outline covers the top and bottom edges.
        for (i in 1 until mRows) {
            val y = rowHeight * i
            canvas.drawLine(0f, y, mWidth.toFloat(), y, mLinePaint)
        }
        // 列
        var columnsWidth = 0f
        // Column line positions add up from the left, one weighted width per column.
        for (i in 1 until mColumns) {
            columnsWidth += mWidth * getColumnsWeight(i)
            canvas.drawLine(columnsWidth, 0f, columnsWidth, mHeight.toFloat(), mLinePaint)
        }
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CustomTableBgView).run {
            mRows = getInteger(R.styleable.CustomTableBgView_rows, 0)
            mColumns = getInteger(R.styleable.CustomTableBgView_columns, 0)
            mRadius = getDimension(R.styleable.CustomTableBgView_radius, 0f)
            mLineColor = getColor(R.styleable.CustomTableBgView_lineColor, 0)
            lineWidth = getDimension(R.styleable.CustomTableBgView_lineWidth, 1f)
            mItemColor = getColor(R.styleable.CustomTableBgView_itemColor, 0)
            mFirstItemColor = getColor(R.styleable.CustomTableBgView_firstRowItemColor, 0)
            val columnsWeights = getString(R.styleable.CustomTableBgView_columnsWeights)
            if (!columnsWeights.isNullOrEmpty()) {
                mColumnsWeightList = columnsWeights.split(",")
            }
            // The TypedArray must be recycled once every attribute has been read.
            recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        mRef = RectF(0f, 0f, mWidth.toFloat(), mHeight.toFloat())
    }
}
