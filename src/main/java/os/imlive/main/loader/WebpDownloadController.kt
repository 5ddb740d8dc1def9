/*
 * Pauses and resumes the WebpDownLoader singleton's download of a URL list in step with one
 * activity's lifecycle and with chosen network requests. initData must run before anything else.
 * It stores the activity weakly along with the list, registers lifecycle and idle callbacks that
 * restart downloading, and then starts the download. The listener from listener() stops
 * downloading before matching requests and restarts it after their responses. destroy stops the
 * loader and then tears down both singletons.
 */
package os.imlive.main.loader

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import okhttp3.HttpUrl
import os.imlive.framework.interceptor.ProgressInterceptor
import os.imlive.framework.utils.LogUtil
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.util.PingBadToastManager

/**
 * @Describe 这里对界面的生命周期和网络请求做双线绑定 ，如果有问题请单独调度请求的生命周期
 */
object WebpDownloadController {
    val TAG = "WebpDownloadController"
    /**
     * Lateinit, so reading this or urls before initData throws.
     */
    lateinit var contextRef: WeakReference<AppCompatActivity>
    lateinit var urls: MutableList<String>
    var fiveSecondCountDown: Job? = null
    /**
     * Matched exactly against the value h() returns for each request URL.
     */
    val interceptorPath = mutableListOf("/square/moment/listMoment",
        "/main/list/hot/v2",
        "/room/main/config/v2",
        "/room/main/listByCat",
        "/room/main/listHotRecommend",
        "/user/info/expand/list")

    internal fun destroy() {
        this.stop()
        WebpDownLoader.getInstance().destroy()
        PingBadToastManager.getInstance().onDestroy()
    }
    private fun download() {
        WebpDownLoader.getInstance().download(urls)
    }

    fun initData(context: AppCompatActivity, list: MutableList<String>?) {
        contextRef = WeakReference(context)
        // A null list becomes an empty mutable list, so download always receives a list.
        urls = list ?: mutableListOf()
        contextRef.get()?.let { it ->
            it.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    LogUtil.logInfo("ResourceLoader", "WebpDownloadController ---> onResume ---> restart : $owner")
                    restart()
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    LogUtil.logInfo("ResourceLoader", "WebpDownloadController ---> onDestroy: $owner")
                    destroy()
                }
            })

            // Runs once when the main queue goes idle, then removes itself
            Looper.myQueue().addIdleHandler {
                LogUtil.logInfo("ResourceLoader", "WebpDownloadController ---> addIdleHandler ---> restart")
                // Returning false makes the queue drop this handler after one call; restart's
                // result is discarded.
                restart().let { false }
            }
        }
        PingBadToastManager.getInstance().onStart {
            // Cancelling the job held from the previous onStart keeps at most one pending stop at
            // a time.
            fiveSecondCountDown?.cancel()
            fiveSecondCountDown = 5.countDownCoroutines {
                stop()
            }
        }
        download()
    }

    fun listener(): ProgressInterceptor.ProgressListener = object : ProgressInterceptor.ProgressListener {
        override fun beforeRequest(url: HttpUrl?) {
            url?.encodedPath?.let {
                // Only the listed values pause downloading; every other request leaves it running.
                if(interceptorPath.contains(it)){
                    LogUtil.logInfo("ResourceLoader", "WebpDownloadController ---> beforeRequest ---> stop")
                    stop()
                }
            }
        }

        override fun afterResponse(url: HttpUrl?) {
            url?.encodedPath?.let {
                if(interceptorPath.contains(it)){
                    LogUtil.logInfo("ResourceLoader", "WebpDownloadController ---> afterResponse ---> restart")
                    restart()
                }
            }
        }
    }

    fun restart() {
        WebpDownLoader.getInstance().restart()
    }

    fun stop() {
        WebpDownLoader.getInstance().stop()
    }
}
