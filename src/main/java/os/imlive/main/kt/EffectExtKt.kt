@file:JvmName("EffectExtKt")

/*
 * Throttles repeated effect playback per id. Also changes the gift effect setting through
 * UserViewModel, updating the cached user info and showing a toast with the outcome.
 */
package os.imlive.main.kt

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.vm.UserViewModel

// Returns whether the effect for this key may play now; repeats are throttled by type.
fun judgeEffectShow(map: HashMap<Long, Long>?, userId: Long, type: Int): Boolean {
    if (map == null) {
        return false
    }
    val current = System.currentTimeMillis()
    var isShow = true
    if (map.containsKey(userId)) {
        val time = map[userId] ?: current
        val duration = if (type == 0) {
            5 * 1000L
        } else if (type == 1) {
            3 * 1000L
        } else {
            5 * 1000L
        }
        // A stored time of zero or less always allows playback. Otherwise type 1 waits 3 s and
        // other types 5 s, so type 1 last shown 2 s ago returns false.
        isShow = time <= 0 || current - time >= duration
    }
    // The time is recorded only when the effect shows, so suppressed calls don't extend the wait.
    if (isShow) {
        map[userId] = current
    }
    return isShow
}

fun FragmentActivity?.showGiftEffectSwitch(
    showGiftEffect: Int,
    showGiftEffectCallback: (Boolean) -> Unit = {}
) {
    this ?: return
    val vm by viewModels<UserViewModel>()
    vm.showGiftEffectSwitch(showGiftEffect).observe(this) {
        if (it.succeed()) {
            showGiftEffectCallback.invoke(showGiftEffect == 1)
            FloatingApplication.getInstance().userInfo = FloatingApplication.getInstance().userInfo?.apply {
                this.showGiftEffect = showGiftEffect
            }
            toast(os.imlive.main.kt.getString(if (showGiftEffect == 1) R.string.gift_effect_open_tip else R.string.gift_effect_close_tip))
        } else {
            toast(it.msg)
        }
    }
}
