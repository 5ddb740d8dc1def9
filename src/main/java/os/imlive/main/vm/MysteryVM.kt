/*
 * Wraps three Mystery endpoints in callback calls on BaseVM. Each method builds a BaseParam body,
 * passes the service call as a lambda to a BaseVM request helper, and forwards the caller's
 * callback, which defaults to a no-op. All three share one lazily created MysteryService.
 */
package os.imlive.main.vm

import kotlin.LazyThreadSafetyMode
import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.MysteryPermissionCheckReq
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.MysteryService
import os.imlive.main.data.model.MysteryPermissionCheckResp
import os.imlive.main.data.model.MysteryPermissionLimitResp
import os.imlive.main.data.model.MysterySoundGetResp
import os.imlive.main.mvvm.app.network.NetworkApi

class MysteryVM : BaseVM() {
    /**
     * Built once on first use; the synchronized lazy lock makes concurrent first callers share one
     * instance.
     */
    private val apiService: MysteryService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkApi.INSTANCE.getApi(MysteryService::class.java,
        RequestConfig.BASE_URL) }

    /**
     * Goes through requestOnly, so the callback gets the whole BaseResponse and not just the
     * payload type.
     */
    fun permissionCheck(checkType: Int, resp: (BaseResponse<MysteryPermissionCheckResp>) -> Unit = {}) {
        requestOnly({ apiService.permissionCheck(BaseParam(MysteryPermissionCheckReq(checkType))) }, true, isShowErrorToast = true, resp = resp)
    }

    fun permissionLimit(resp: (MysteryPermissionLimitResp) -> Unit = {}) {
        request({ apiService.permissionLimit(BaseParam(Any())) }, false, isShowErrorToast = true, resp = resp)
    }

    fun soundGet(resp: (MysterySoundGetResp) -> Unit = {}) {
        request({ apiService.soundGet(BaseParam(Any())) }, false, isShowErrorToast = true, resp = resp)
    }
}
