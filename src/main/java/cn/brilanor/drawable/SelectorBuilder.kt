/*
 * Collects state-to-drawable builders and turns them into a StateListDrawable; addState and
 * defaultDrawableBuilder only record lambdas, and build invokes them in the order they were added,
 * then appends the default entry.
 */
package cn.brilanor.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

class SelectorBuilder internal constructor() {

    private val stateBuilders = mutableListOf<StateBuilder>()
    private var defaultDrawable: Drawable? = null
    private var defaultDrawableBuilder: (() -> Drawable)? = null

    /**
     * 添加状态及其对应 Drawable 的构建函数。
     */
    fun addState(state: StateElement, builder: () -> Drawable): SelectorBuilder = apply {
        stateBuilders.add(StateBuilder(state).apply { drawableBuilder(builder) })
    }

    /**
     * Replaces any earlier default builder; the lambda runs only inside build.
     */
    fun defaultDrawableBuilder(drawable: () -> Drawable): SelectorBuilder = apply {
        defaultDrawableBuilder = drawable
    }

    /**
     * 构建最终的 StateListDrawable，默认 Drawable 以空状态集最后添加。
     */
    fun build(): StateListDrawable {
        val selector = StateListDrawable()
        for (stateBuilder in stateBuilders) {
            val state = stateBuilder.stateElement.states
            val drawable = if (stateBuilder.drawable == null) {
                when (val builder = stateBuilder.drawableBuilder) {
                    null -> null
                    else -> builder.invoke()
                }
            } else {
                stateBuilder.drawable
            }
            // Entries keep insertion order, and StateListDrawable uses the first whose ids match,
            // so earlier states win over later overlapping ones.
            selector.addState(state, drawable)
        }
        val default = if (defaultDrawable == null) {
            when (val builder = defaultDrawableBuilder) {
                null -> null
                else -> builder.invoke()
            }
        } else {
            defaultDrawable
        }
        if (default != null) {
            // An empty id set matches every view state, so it must come last or it would shadow
            // every entry added after it.
            selector.addState(intArrayOf(), default)
        }
        return selector
    }

    class StateBuilder internal constructor(val stateElement: StateElement) {
        var drawable: Drawable? = null
            private set
        var drawableBuilder: (() -> Drawable)? = null
            private set

        fun drawableBuilder(builder: () -> Drawable): StateBuilder = apply {
            this.drawableBuilder = builder
        }

    }

}
