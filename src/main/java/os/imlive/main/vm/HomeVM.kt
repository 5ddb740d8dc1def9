/*
 * Exposes three home-screen network calls through one lazily created HomeService. Each method
 * wraps its arguments in BaseParam and passes the call to the inherited request helper with error
 * display on. The result passed to request's trailing lambda is forwarded to the caller's resp
 * callback.
 */
package os.imlive.main.vm

import kotlin.LazyThreadSafetyMode
import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.FriendListParam
import os.imlive.main.data.http.param.QuickEntryParam
import os.imlive.main.data.http.service.HomeService
import os.imlive.main.data.model.FriendListBean
import os.imlive.main.data.model.QuickEntranceLabelBean
import os.imlive.main.data.model.QuickEntranceRoomBean
import os.imlive.main.mvvm.app.network.NetworkApi

class HomeVM: BaseVM()  {

    /**
     * Built once on first use; SYNCHRONIZED mode makes concurrent first accesses share one
     * instance.
     */
    private val apiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NetworkApi.INSTANCE.getApi(HomeService::class.java, RequestConfig.BASE_URL)
    }

    /**
     * Only this method forwards a caller-supplied error callback; resp and error default to
     * no-ops.
     */
    fun getFriendList(sexType: Int, sortType: Int, offset: Int, limit: Int, resp: (FriendListBean) -> Unit= {}, error: (String) -> Unit= {}) {
        request({ apiService.getFriendList(BaseParam(FriendListParam(sexType, sortType, offset, limit))) }, isShowErrorToast = true, error = error) {
            resp.invoke(it)
        }
    }

    fun listQuickEntranceLabel(resp: (List<QuickEntranceLabelBean>) -> Unit= {}) {
        request({ apiService.listQuickEntranceLabel(BaseParam(Any())) }, isShowErrorToast = true) {
            resp.invoke(it)
        }
    }

    fun quickEntry(entranceId: Int, resp: (QuickEntranceRoomBean) -> Unit= {}) {
        request({ apiService.quickEntry(BaseParam(QuickEntryParam(entranceId))) }, isShowErrorToast = true) {
            resp.invoke(it)
        }
    }
}
