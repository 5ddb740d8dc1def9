/*
 * Preloads WebP effect resources as one step of the popup chain. start reads the stored WEBP_TIME.
 * When it is unset or at least DOWNLOAD_INTERVAL away from now, start records the current time and
 * takes the storage-permission path, which may show an explanatory prompt. Otherwise it advances
 * and loads resources only if storage permission is already granted. loadWebpRes needs Wi-Fi; it
 * refreshes barrage style data and passes the fetched list to WebpDownloadController. The chain is
 * advanced before loading starts, so downloads run while later windows show.
 */
package os.imlive.main.ui.widget.window

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import kotlin.math.abs
import os.imlive.main.R
import os.imlive.main.data.model.WindowInfo
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.kt.getString
import os.imlive.main.kt.requestPermissionWithoutReason
import os.imlive.main.loader.WebpDownloadController
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.AppUtil
import os.imlive.main.util.BarrageStyleUtils
import os.imlive.main.util.PermissionUtils
import os.imlive.main.vm.MiscViewModel

/**
 * Webp资源预加载
 */
class WebpPreloadWindow : IWindow<WindowInfo> {
    override var context: AppCompatActivity? = null
    override var chain: IChain<WindowInfo>? = null
    /**
     * The interval is in milliseconds: 1800000 ms is 30 minutes.
     */
    val DOWNLOAD_INTERVAL = 1800000

    private fun loadWebpRes() {
        if (AppUtil.isWifiNetWork(context)) {
            context?.let {
                BarrageStyleUtils.instance.getData(it)
                val mViewModel = ViewModelProvider(it).get(MiscViewModel::class.java)
                if (AppUtil.isWifiNetWork(it)) {
                    // Only a successful result reaches WebpDownloadController; failures are
                    // ignored.
                    mViewModel.fetchWebpRes().observe(it, Observer it@{ result ->
                        if (result.succeed()) {
                            WebpDownloadController.initData(it, result.data?.filterNotNull()?.toMutableList())
                        }
                    })
                }
            }

        }
    }

    private fun requestWriteStoragePermission() {
        context?.let {
            if (PermissionUtils.hasStoragePermission(it)) {
                // This advances first so the next window is not held up by the download.
                showNext()
                loadWebpRes()
            } else {
                CommDialog.Builder(it)
                        .setContent("为了更流畅的使用体验，我们需要申请存储权限用于特效资源缓存")
                        .setConfirmBtnText(getString(R.string.i_know))
                        .setConfirmClickListener { _ ->
                            it.requestPermissionWithoutReason(
                                    arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
                            ) { Result ->
                                if (Result) {
                                    loadWebpRes()
                                }
                            }
                        }
                        .setDismissClickListener {
                            // Dismissing the prompt frees the chain for the next window.
                            isShowing = false
                            showNext()
                        }
                        .build()
                isShowing = true
            }
        }
    }


    override fun getType(): String {
        return "WEBP"
    }

    override fun initChain(chain: IChain<WindowInfo>, activity: AppCompatActivity) {
        initWindow(this, chain, activity)
    }

    override fun showNext() {
        showNextWindow(this)
    }

    override fun start(data: String) {
        context?.let {
            val webpTime = AppConfigSharedPreferences.getAppInfoLong(it, AppConfigSharedPreferences.WEBP_TIME, 0)
            // abs makes any gap of 30 minutes or more count, in either direction. For example,
            // with a stored time of 10:00, a start at 10:20 skips the prompt and a start at 10:31
            // shows it.
            if (webpTime == 0L || abs(System.currentTimeMillis() - webpTime) >= DOWNLOAD_INTERVAL) {
                // The time is saved before the permission prompt, so a denied or dismissed prompt
                // is not shown again within the interval.
                AppConfigSharedPreferences.setAppInfoLong(it, AppConfigSharedPreferences.WEBP_TIME, System.currentTimeMillis())
                requestWriteStoragePermission()
            } else {
                if (PermissionUtils.hasStoragePermission(it)) {
                    showNext()
                    loadWebpRes()
                } else {
                    showNext()
                }
            }
        }
    }

}
