/*
 * Looks up the main tab index to open through MiscViewModel and passes it to the callback. A null,
 * finishing or destroyed activity gets 0 at once without a request.
 */
@file:JvmName("MiscInfoKt")

package os.imlive.main.data.model

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import os.imlive.main.vm.MiscViewModel

fun requestDefaultMainTab(activity: ComponentActivity?, defaultMainTab: (Int) -> Unit = {}) {
    if (activity == null || activity.isFinishing || activity.isDestroyed) {
        defaultMainTab(0)
        return
    }
    // The ViewModel is scoped to the activity, and the callback may run again for each later value
    // the LiveData emits.
    activity.viewModels<MiscViewModel>().value.defaultMainTab().observe(activity) { response ->
        // Maps the server tab id to the main tab index; unknown ids fall back to 0
        defaultMainTab(
            if (response.succeed() && response.data != null && !response.data!!.tabId.isNullOrEmpty()) {
                when (response.data!!.tabId) {
                    "3-1" -> 3
                    "4-1" -> 2
                    "5-1" -> 4
                    else -> 0
                }
            } else {
                // A failed response, null data or empty tabId also gives 0, so "4-1" maps to 2
                // only on success.
                0
            }
        )
    }
}
