// Stand-in for SoftInput (com.drake.softinput, not served here): only the members this app calls.
package com.drake.softinput

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Focuses this field and asks the input method to show the keyboard for it. */
fun EditText.showSoftInput() {
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    if (!imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)) {
        // not attached to a focused window yet: try again once the view is laid out
        post { imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT) }
    }
}

/** Hides the keyboard of this activity's window. */
fun Activity.hideSoftInput() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    val view = currentFocus ?: window?.decorView ?: return
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
