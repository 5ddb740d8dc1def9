// Stand-in for BRV (com.drake.brv, not served here): only the members this app calls.
package com.drake.brv.annotaion

/** HORIZONTAL = lines between rows, VERTICAL = lines between columns, GRID = both. */
enum class DividerOrientation {
    VERTICAL, HORIZONTAL, GRID
}
