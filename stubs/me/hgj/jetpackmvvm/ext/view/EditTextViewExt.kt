// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, not served here): only the members this app calls.
// Obfuscated name the app calls: b = isEmpty (no text).
package me.hgj.jetpackmvvm.ext.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Runs [action] with the new text after every change. */
fun EditText.afterTextChange(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            action(s?.toString() ?: "")
        }
    })
}

fun EditText.afterTextChanged(action: (String) -> Unit) = afterTextChange(action)

/** True when the field has no text. */
fun EditText.b(): Boolean = text.isNullOrEmpty()
