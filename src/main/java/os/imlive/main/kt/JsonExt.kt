/*
 * Gson helpers that parse a JSON string into a reified generic type, or a JsonObject into a given
 * class, returning null on null input or on any parse failure.
 */
package os.imlive.main.kt

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * Gson 拓展
 */

inline fun <reified T : Any?> String.toBean(): T? =

    try {

        /*泛型的实际类型*/

        val type = object : TypeToken<T>() {}.type

        Gson().fromJson(this, type)

    } catch (t: Throwable) {

        null
    }

fun <T> JsonObject?.toBean(clazz: Class<T>): T? {
    if (this == null) return null
    return try {
        Gson().fromJson(this, clazz)
    } catch (t: Throwable) {
        null
    }
}
