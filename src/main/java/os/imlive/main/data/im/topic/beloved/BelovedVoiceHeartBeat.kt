/*
 * Sends a heartbeat topic through IMClient every 10 seconds, on the main thread. startHeartBeatIM
 * adds this object as an observer of MainActivity's lifecycle and starts the timer. When that
 * activity is destroyed, release disposes the timer and clears the reference.
 */
package os.imlive.main.data.im.topic.beloved

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import os.imlive.main.FloatingApplication
import os.imlive.main.data.im.IMClient
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.ui.MainActivity

class BelovedVoiceHeartBeat : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        disposable?.dispose()
        disposable = null
    }

    var disposable: Disposable? = null

    //10s发送一次
    fun startHeartBeatIM() {
        val activity = FloatingApplication.getInstance().getActivity(MainActivity::class.java)
        activity?.lifecycle?.addObserver(this)
        // Disposing the previous subscription first means repeated starts never leave two timers
        // sending at once.
        disposable?.dispose()
        disposable = Observable.interval(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                //心跳包
                val topic = BelovedVoiceHeartBeatTopic(UserManager.getInstance().myUid)
                // A new topic is built on every tick, so each heartbeat reads the current myUid.
                IMClient.send(topic, topic.literal)
            }
    }
}
