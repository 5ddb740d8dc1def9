/*
 * Declares one LiveData Retrofit POST that reports a notification click by sending
 * ClickNotifyParams, with no typed payload in the response.
 */
package os.imlive.main.data.http.service

import androidx.lifecycle.LiveData
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.ClickNotifyParams
import os.imlive.main.data.http.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface NotificationService {

    @POST("/u/collect/pushClick")
    fun pushClick(@Body body: BaseParam<ClickNotifyParams>): LiveData<BaseResponse<Any>>
}
