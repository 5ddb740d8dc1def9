/*
 * Wraps several raw state ids, stored as given, into one element.
 */
package cn.brilanor.drawable

internal class CombinedState(vararg states: Int) : CombinedStateElement {
    override val states: IntArray = states
}
