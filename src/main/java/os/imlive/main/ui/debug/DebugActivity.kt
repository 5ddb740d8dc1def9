/*
 * Debug screen that shows a fixed time text and whether the device reports low RAM. Its rows open
 * the system settings for the app and the business debug screen. initView fills the rows from the
 * view binding, and createObserver has nothing to observe.
 */
package os.imlive.main.ui.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import os.imlive.framework.utils.CommonUtil
import os.imlive.framework.utils.DeviceUtil
import os.imlive.main.databinding.DebugActivityBinding
import os.imlive.main.mvvm.app.base.BaseActivity1

class DebugActivity : BaseActivity1<BaseViewModel, DebugActivityBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // The right text is a fixed literal and is not read at run time.
        mViewBind.apkTimeBar.setRightText("2026-02-05 19:31")
        // Shows YES or NO from DeviceUtil's low-RAM check on this activity.
        mViewBind.lowDevicesBar.setRightText(if (DeviceUtil.isLowRamDevice(this)) "YES" else "NO")
        mViewBind.appInfoBar.setOnClickListener {
            CommonUtil.openAppSettings(this)
        }
        mViewBind.businessBar.setOnClickListener {
            DebugBusinessActivity.startActivity(this)
        }
    }

    override fun createObserver() {

    }

    companion object {
        /**
         * Starts the screen with no extras, so it needs nothing passed in.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, DebugActivity::class.java)
            context.startActivity(intent)
        }
    }
}
