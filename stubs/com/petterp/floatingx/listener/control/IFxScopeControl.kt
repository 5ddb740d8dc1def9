// Stand-in for FloatingX (not served here): only the members this app calls; the minified a() is kept.
package com.petterp.floatingx.listener.control

/** Controls one floating view placed in an activity. */
interface IFxScopeControl {
    /** Adds the view to the activity (once) and makes it visible. */
    fun show()

    /** Hides the view; show() brings it back where it was. */
    fun hide()

    /** Removes the view from the activity for good. */
    fun cancel()

    /** Whether the view is in the activity and visible (the library's isShow). */
    fun a(): Boolean
}
