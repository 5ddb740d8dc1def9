/*
 * Ties the activity to the EventBus object from c() through a lifecycle observer, which makes
 * calls with this activity when the lifecycle reaches onCreate and again at onDestroy.
 */
package os.imlive.main.kt

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus

fun AppCompatActivity.registerEvent() {
    this.lifecycle.addObserver(object :DefaultLifecycleObserver{
        override fun onCreate(owner: LifecycleOwner) {
            if (!EventBus.getDefault().isRegistered(this@registerEvent)) {
                EventBus.getDefault().register(this@registerEvent)
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            EventBus.getDefault().unregister(this@registerEvent)
        }
    })
}
