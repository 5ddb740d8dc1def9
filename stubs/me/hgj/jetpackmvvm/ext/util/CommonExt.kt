// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, not served here): only the members this app calls.
// Obfuscated name the app calls: b = copyToClipboard.
package me.hgj.jetpackmvvm.ext.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts [text] on the system clipboard. */
fun Context.copyToClipboard(text: String, label: String = "JetpackMvvm") {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
}

fun Context.b(text: String, label: String = "JetpackMvvm") = copyToClipboard(text, label)
