/*
 * Sends the relax-game server calls through BaseVM's request helper, using one shared, lazily
 * built RelaxGameService. Each method wraps its argument in BaseParam and forwards the caller's
 * callback, which defaults to a no-op.
 */
package os.imlive.main.vm

import kotlin.LazyThreadSafetyMode
import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.CommonModuleParam
import os.imlive.main.data.http.service.RelaxGameService
import os.imlive.main.data.model.RelaxGameInitModel
import os.imlive.main.data.model.RelaxGameModel
import os.imlive.main.data.model.RelaxGamePreloadModel
import os.imlive.main.data.model.createModuleInfo
import os.imlive.main.mvvm.app.network.NetworkApi

class RelaxGameVM : BaseVM() {

    /**
     * Created on first access; the synchronized lock keeps concurrent first callers on one
     * instance.
     */
    private val apiService: RelaxGameService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkApi.INSTANCE.getApi(RelaxGameService::class.java,
        RequestConfig.BASE_URL) }

    fun initInfo(resp: (RelaxGameInitModel) -> Unit = {}) {
        request({ apiService.gameInitInfo(BaseParam(Any())) }, false, isShowErrorToast = true, resp = resp)
    }

    fun gamePreload(resp: (List<RelaxGamePreloadModel>) -> Unit = {}) {
        // Sends a BaseParam built with no argument, where the other calls wrap an empty Any().
        request({ apiService.gamePreload(BaseParam()) }, false, isShowErrorToast = true, resp = resp)
    }

    fun gameInfo(resp: (RelaxGameModel) -> Unit = {}) {
        // Module type and id are read when the method is called, before the lambda is built, so
        // the request carries the values current at that moment.
        val (moduleType, moduleId) = createModuleInfo()
        // gameInfo and gameClose pass isShowErrorToast = false, unlike initInfo and gamePreload.
        request({ apiService.gameInfo(BaseParam(CommonModuleParam(moduleType, moduleId))) }, false, isShowErrorToast = false, resp = resp)
    }

    fun gameClose(resp: (Any?) -> Unit = {}) {
        val (moduleType, moduleId) = createModuleInfo()
        request({ apiService.gameClose(BaseParam(CommonModuleParam(moduleType, moduleId))) }, false, isShowErrorToast = false, resp = resp)
    }
}
