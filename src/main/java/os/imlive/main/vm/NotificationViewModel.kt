/*
 * Reports a tapped push notification to the server. pushClick packs the notification fields into
 * ClickNotifyParams, wraps them in BaseParam, and returns the service's LiveData for the caller to
 * observe.
 */
package os.imlive.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.ClickNotifyParams
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.NotificationService

class NotificationViewModel : ViewModel() {
    fun pushClick(content: String,
                  img: String,
                  msgUniqueId: String,
                  type: Int,
                  title: String): LiveData<BaseResponse<Any>> {
        val params = ClickNotifyParams(content, img, msgUniqueId, type, title)
        // The service comes from ServiceFactory on each call and is not kept in a field.
        return ServiceFactory.create(NotificationService::class.java).pushClick(BaseParam(params))
    }
}
