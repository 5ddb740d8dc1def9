/*
 * Registers StatisticalObserver with the process-wide lifecycle to see foreground and background
 * changes.
 */
@file:JvmName("StatisticalObserverKt")

package os.imlive.main.lifecycle

import androidx.lifecycle.ProcessLifecycleOwner

fun start() {
    ProcessLifecycleOwner.get().lifecycle.addObserver(StatisticalObserver)
}
