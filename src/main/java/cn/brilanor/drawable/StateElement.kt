/*
 * Defines the state-id array every selector entry is registered with.
 */
package cn.brilanor.drawable

interface StateElement {

    val states: IntArray

}
