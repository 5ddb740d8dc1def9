/*
 * Call forms of existing helpers that some screens use: value.notNull({ ... }, { ... }) for
 * notNull(value, ..., ...), and requestPermission(activity, permissions) { } for
 * activity.requestPermission(permissions) { }, and activity.requestPermission(onePermission) { }.
 */
@file:JvmName("CallFormsExt")

package os.imlive.main.kt

import androidx.appcompat.app.AppCompatActivity

/** Runs notNullAction with the value when it is not null, otherwise nullAction. */
inline fun <T> T?.notNull(notNullAction: (T) -> Unit, nullAction: () -> Unit) {
    if (this == null) nullAction() else notNullAction(this)
}

/** Asks for permissions with the app's explanation and settings prompt; result is true when all are granted. */
fun requestPermission(activity: AppCompatActivity, permissions: Array<String>, result: (Boolean) -> Unit) =
    activity.requestPermission(permissions, result)

/** Asks for one permission; same as requestPermission(arrayOf(permission), result). */
fun AppCompatActivity.requestPermission(permission: String, result: (Boolean) -> Unit) =
    requestPermission(arrayOf(permission), result)
