/*
 * Declares an empty builder class constructible only inside this module.
 */
package cn.brilanor.drawable

class RippleBuilder internal constructor() {
}
