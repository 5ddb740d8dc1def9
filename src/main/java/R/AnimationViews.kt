package R

import android.content.Context
import android.graphics.Rect
import android.view.View
import os.imlive.main.ui.live.widget.animation.IAnimationPlayer

/**
 * 以空回调作为默认值创建动画 View。
 */
fun IAnimationPlayer.createAnimationView(
    context: Context,
    screenRect: Rect,
    text: String,
    index: Int,
    onCreateView: View.() -> Unit = {},
    onCreateText: String.() -> Unit = {}
): View? = createAnimationView(context, screenRect, text, index, onCreateView, onCreateText)
