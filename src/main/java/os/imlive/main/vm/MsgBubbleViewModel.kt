/*
 * Thin wrappers over MsgBubbleService for listing and selecting message bubbles. Each call builds
 * the service through ServiceFactory, wraps its arguments in BaseParam, and returns the service's
 * LiveData for the caller to observe.
 */
package os.imlive.main.vm

import androidx.lifecycle.LiveData
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.CheckMsgBubblePram
import os.imlive.main.data.http.param.MsgBubble
import os.imlive.main.data.http.param.MsgBubbleListParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.MsgBubbleService

class MsgBubbleViewModel : BaseVM() {
    fun getBubbleList(module: String, bubblePage: Long): LiveData<BaseResponse<List<MsgBubble>>> = ServiceFactory.create(MsgBubbleService::class.java).getBubbleList(
        BaseParam(MsgBubbleListParam(module, bubblePage))
    )
    /**
     * bubbleKey, module and bubbleAuto go into CheckMsgBubblePram in that order.
     */
    fun selectBubble(bubbleKey: String, module: String, bubbleAuto: Long): LiveData<BaseResponse<Any>> = ServiceFactory.create(MsgBubbleService::class.java).selectBubble(
        BaseParam(CheckMsgBubblePram(bubbleKey, module, bubbleAuto))
    )
}
