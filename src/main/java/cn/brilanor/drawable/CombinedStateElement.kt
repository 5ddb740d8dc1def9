/*
 * Marks a state element made of several ids; adds no members.
 */
package cn.brilanor.drawable

interface CombinedStateElement : StateElement {
}
