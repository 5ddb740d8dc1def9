// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, not served here): only the members this app calls.
// Obfuscated names the app calls: a = clickNoRepeat (from Java: ViewExtKt.a(view, interval, action)),
// b = clickNoRepeat with the default interval, d = notNull.
package me.hgj.jetpackmvvm.ext.view

import android.os.SystemClock
import android.view.View

private const val DEFAULT_INTERVAL = 500L

/** Click listener that ignores clicks coming less than [interval] ms after the last handled one. */
fun View.clickNoRepeat(interval: Long = DEFAULT_INTERVAL, action: (view: View) -> Unit) {
    var last = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= interval) {
            last = now
            action(v)
        }
    }
}

fun View.a(interval: Long, action: (view: View) -> Unit) = clickNoRepeat(interval, action)

fun View.b(interval: Long = DEFAULT_INTERVAL, action: (view: View) -> Unit) = clickNoRepeat(interval, action)

/** Same as clickNoRepeat. */
fun View.debounceClick(interval: Long = DEFAULT_INTERVAL, action: (view: View) -> Unit) =
    clickNoRepeat(interval, action)

/** Plain click listener. */
fun View.click(action: (view: View) -> Unit) {
    setOnClickListener { action(it) }
}

/** Runs [notNullAction] with this value when it is not null, else [nullAction]. */
fun <T> T?.notNull(notNullAction: (T) -> Unit, nullAction: () -> Unit = {}) {
    if (this != null) notNullAction(this) else nullAction()
}

fun <T> T?.d(notNullAction: (T) -> Unit, nullAction: () -> Unit = {}) = notNull(notNullAction, nullAction)
