// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, not served here): only the members this app calls.
// Obfuscated name the app calls: a = toJson (also StringExtKt.a(obj) from Java).
package me.hgj.jetpackmvvm.ext.util

import com.google.gson.Gson

private val gson = Gson()

/** This object as JSON ("null" for null). */
fun Any?.toJson(): String = gson.toJson(this)

fun Any?.a(): String = toJson()
