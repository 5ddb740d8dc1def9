// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, not served here): only the members this app calls.
// Obfuscated name the app calls: e = putExtras.
@file:Suppress("UNCHECKED_CAST")

package me.hgj.jetpackmvvm.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** Puts each pair into the intent's extras; the value's type picks the putExtra overload. */
fun Intent.putExtras(vararg extras: Pair<String, Any?>): Intent {
    for ((key, value) in extras) {
        when (value) {
            null -> putExtra(key, null as Serializable?)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is CharSequence -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Short -> putExtra(key, value)
            is Byte -> putExtra(key, value)
            is Char -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is IntArray -> putExtra(key, value)
            is LongArray -> putExtra(key, value)
            is FloatArray -> putExtra(key, value)
            is DoubleArray -> putExtra(key, value)
            is BooleanArray -> putExtra(key, value)
            is ShortArray -> putExtra(key, value)
            is ByteArray -> putExtra(key, value)
            is CharArray -> putExtra(key, value)
            is Array<*> -> when {
                value.isArrayOf<String>() -> putExtra(key, value as Array<String>)
                value.isArrayOf<CharSequence>() -> putExtra(key, value as Array<CharSequence>)
                value.isArrayOf<Parcelable>() -> putExtra(key, value as Array<Parcelable>)
                else -> putExtra(key, value as Serializable)
            }
            is ArrayList<*> -> when {
                value.isEmpty() || value.all { it is Parcelable } ->
                    putParcelableArrayListExtra(key, value as ArrayList<Parcelable>)
                value.all { it is String } -> putStringArrayListExtra(key, value as ArrayList<String>)
                value.all { it is Int } -> putIntegerArrayListExtra(key, value as ArrayList<Int>)
                else -> putExtra(key, value as Serializable)
            }
            is Serializable -> putExtra(key, value)
            else -> throw IllegalArgumentException("extra \"$key\": ${value.javaClass.name} cannot go into an Intent")
        }
    }
    return this
}

fun Intent.e(vararg extras: Pair<String, Any?>): Intent = putExtras(*extras)

/** Starts activity [T] with [extras]. */
inline fun <reified T : Activity> Context.startActivity(vararg extras: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java).putExtras(*extras)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
