/*
 * Holds an empty builder class and a nested empty StateBuilder.
 */
package cn.brilanor.color

class ColorSelectorBuilder internal constructor() {

    class StateBuilder internal constructor()

}
