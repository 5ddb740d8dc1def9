/*
 * Makes sure the application holds a device code. The code saved in app-config preferences is
 * loaded into FloatingApplication.mDeviceCode. Only when that is empty is MiscService asked to
 * create one, and a successful reply is kept both in memory and in preferences, so later starts
 * skip the request.
 */
package os.imlive.main.task

import android.text.TextUtils
import com.umin.start.dispatcher.Task
import os.imlive.main.FloatingApplication
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.service.MiscService
import os.imlive.main.data.repository.AppConfigSharedPreferences

class DeviceCodeTask : Task() {

    override fun run() {
        FloatingApplication.getInstance().mDeviceCode = AppConfigSharedPreferences.getAppInfoString(
            FloatingApplication.getInstance(), AppConfigSharedPreferences.IMEI_CREATE_DEVICE, ""
        )
        if (TextUtils.isEmpty(FloatingApplication.getInstance().mDeviceCode)) {
            val data = ServiceFactory.create(MiscService::class.java).createDeviceCode(BaseParam())
            // observeForever registers with no lifecycle owner, so the observer runs for every
            // emitted value; a failed reply leaves mDeviceCode empty until the next run.
            data.observeForever {
                if (it.succeed()) {
                    FloatingApplication.getInstance().mDeviceCode = it.data
                    AppConfigSharedPreferences.setAppInfoString(
                        FloatingApplication.getInstance(),
                        AppConfigSharedPreferences.IMEI_CREATE_DEVICE,
                        FloatingApplication.getInstance().mDeviceCode
                    )
                }
            }
        }
    }
}
