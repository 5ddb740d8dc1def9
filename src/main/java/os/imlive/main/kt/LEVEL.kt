/*
 * Five constants, V, D, I, W and E, whose ordinals run 0 to 4 in this order.
 */
package os.imlive.main.kt

enum class LEVEL {
    V, D, I, W, E
}
