/*
 * Lets one state id be negated or combined with another into a StateElement.
 */
package cn.brilanor.drawable

import kotlin.math.abs

interface SingleStateElement : StateElement {

    val state: Int

    override val states: IntArray
        get() = intArrayOf(state)

    /**
     * A negative id asks StateListDrawable to match when that state is absent.
     */
    operator fun not(): SingleStateElement = VariationalState(-state)

    /**
     * 同一状态（含取反）时以 other 为准，否则组合两个状态。
     */
    operator fun plus(other: SingleStateElement): StateElement {
        // PRESSED + !PRESSED returns !PRESSED, since ids match by absolute value.
        if (abs(other.state) == abs(state)) {
            return other
        }
        return CombinedState(other.state, state)
    }

}
