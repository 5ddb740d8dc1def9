@file:JvmName("ViewExtKt")

/*
 * Extension helpers for Android view code that work independently of one another: one builds an
 * overlay layer around a floating view, and the others style or query existing views. Helpers with
 * nullable receivers return early with nothing, false, null, 0 or 0f when the receiver is null.
 */
package os.imlive.main.kt

import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import os.imlive.main.FloatingApplication

import per.goweii.anylayer.Layer
import per.goweii.anylayer.overlay.OverlayLayer

/**
 * 创建可吸附边缘的悬浮 View 图层
 */
@JvmOverloads
fun AppCompatActivity.createFloatView(
    floatView: View,
    onClick: (layer: Layer, overlayView: View) -> Unit = { _, _ -> },
    snapEdge: Int = 15,
    outside: Boolean = true,
    defPercentX: Float = 0.9f,
    defPercentY: Float = 0.85f,
    defAlpha: Float = 0f,
    defScale: Float = 0f,
    normalAlpha: Float = 0.9f,
    normalScale: Float = 1f,
    lowProfileDelay: Long = 3000L,
    lowProfileAlpha: Float = 0.6f,
    lowProfileScale: Float = 0.9f,
    lowProfileIndent: Float = 0.5f,
    paddingLeft: Int = 45,
    paddingTop: Int = 45,
    paddingRight: Int = 45,
    paddingBottom: Int = 45,
    marginLeft: Int = 0,
    marginTop: Int = 0,
    marginRight: Int = 0,
    marginBottom: Int = 0
): OverlayLayer {
    // Each argument goes unchanged to the matching OverlayLayer setter; the click lambda defaults
    // to a no-op so callers may omit it.
    return OverlayLayer(this)
        .setOverlayView(floatView)
        .setSnapEdge(snapEdge)
        .setOutside(outside)
        .setDefPercentX(defPercentX)
        .setDefPercentY(defPercentY)
        .setDefAlpha(defAlpha)
        .setDefScale(defScale)
        .setNormalAlpha(normalAlpha)
        .setNormalScale(normalScale)
        .setLowProfileDelay(lowProfileDelay)
        .setLowProfileAlpha(lowProfileAlpha)
        .setLowProfileScale(lowProfileScale)
        .setLowProfileIndent(lowProfileIndent)
        .setPaddingLeft(paddingLeft)
        .setPaddingTop(paddingTop)
        .setPaddingRight(paddingRight)
        .setPaddingBottom(paddingBottom)
        .setMarginLeft(marginLeft)
        .setMarginTop(marginTop)
        .setMarginRight(marginRight)
        .setMarginBottom(marginBottom)
        .addOnOverlayClickListener { layer, overlayView ->
            onClick(layer, overlayView)
        }
}


/**
 * Paints the text with a diagonal two-color gradient ending at (width*scale, height*scale); CLAMP
 * keeps the end color past that, so scale 0.5 reaches it halfway.
 */
@JvmOverloads
fun TextView?.colorGradient(
        _startColor: Int,
        _endColor: Int,
        scale: Float = 1f
) {
    this ?: return
    //Shader渲染器
    val lg = LinearGradient(
            0f, 0f,
            width * scale, height * scale,
            intArrayOf(_startColor, _endColor), null, Shader.TileMode.CLAMP
    )
    paint.shader = lg
}

/**
 * Hit-tests a screen coordinate against the list's on-screen bounds, edges inclusive; with left
 * 100 and width 300, x from 100 to 400 is inside.
 */
fun RecyclerView?.containsPoint(x: Float, y: Float): Boolean {
    this ?: return false
    val location = IntArray(2)
    getLocationOnScreen(location)
    val w: Int = measuredWidth
    val h: Int = measuredHeight
    return if (x < location[0] || x > location[0] + w) {
        false
    } else y >= location[1] && y <= location[1] + h

}


//向上查找类名包含 name 的父 ViewGroup
fun View?.findParent(name: String): ViewGroup? {
    this ?: return null
    // The search starts at the direct parent, so the view itself never matches; the match is a
    // case-sensitive substring of the simple class name.
    var result: ViewParent? = this.parent
    while (result != null) {
        val simpleName = (result.javaClass).simpleName
        if (simpleName.contains(name)) {
            break
        } else
            result = result.parent
    }
    // Null when no ancestor matches or the match is not a ViewGroup.
    return result as? ViewGroup
}


fun Int?.getDimen(): Int {
    // The receiver is a dimension resource id, resolved to whole pixels through the application's
    // resources.
    return this?.let { FloatingApplication.getInstance().resources.getDimensionPixelSize(it) } ?: 0
}


fun View?.getViewVisiblePercent(isVertical: Boolean = true): Float {
    this ?: return 0f
    val rect = Rect()

    // 可见区域占 View 高（或宽）的比例，不可见时为 0
    return if (this.getLocalVisibleRect(rect)) {
        // For example, 150 visible pixels of a 300-pixel-high view give 0.5.
        if (isVertical) {
            (rect.bottom - rect.top).toFloat() / this.height
        } else
            (rect.right - rect.left).toFloat() / this.width
    } else {
        0f
    }
}


/**
 *  是否完全显示
 */
fun View?.isCompletelyVisible(isVertical: Boolean = true): Boolean {
    // True only when the visible extent equals the full height, or the full width.
    return getViewVisiblePercent(isVertical) == 1f
}
