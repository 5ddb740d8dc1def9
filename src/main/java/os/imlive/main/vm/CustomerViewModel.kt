/*
 * Asks the customer service API for a redirect for a company and passes the returned string to a
 * callback, using the request helper inherited from BaseVM.
 */
package os.imlive.main.vm

import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.CustomerParam
import os.imlive.main.data.http.service.CustomerService
import os.imlive.main.mvvm.app.network.NetworkApi
import kotlin.LazyThreadSafetyMode

class CustomerViewModel : BaseVM() {

    /**
     * Built on first use only; the synchronized lazy mode stops concurrent first calls from
     * creating two service instances.
     */
    private val apiService: CustomerService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NetworkApi.INSTANCE.getApi(CustomerService::class.java, RequestConfig.BASE_URL)
    }

    fun redirectCustomer(
        companyId: Int = 1,
        resp: (String) -> Unit = {}
    ) {
        request({
            apiService.redirectCustomer(BaseParam(CustomerParam(companyId)))
        }, isShowErrorToast = true) {
            resp(it)
        }
    }

}
