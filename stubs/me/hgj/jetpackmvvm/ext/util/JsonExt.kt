// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, not served here): only the members this app calls.
// a(obj) is the non-extension form of toJson.
package me.hgj.jetpackmvvm.ext.util

/** [any] as JSON. */
fun a(any: Any?): String = any.toJson()
