package cn.brilanor.drawable

/**
 * Carries a single raw state id; not() uses it for negated ids.
 */
internal class VariationalState(override val state: Int) : SingleStateElement
