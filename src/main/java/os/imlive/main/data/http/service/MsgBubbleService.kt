/*
 * Declares two LiveData Retrofit POSTs. One fetches MsgBubble items for a MsgBubbleListParam, and
 * the other sends a CheckMsgBubblePram selection and gets an untyped body back.
 */
package os.imlive.main.data.http.service

import androidx.lifecycle.LiveData
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.CheckMsgBubblePram
import os.imlive.main.data.http.param.MsgBubble
import os.imlive.main.data.http.param.MsgBubbleListParam
import os.imlive.main.data.http.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface MsgBubbleService {

    @POST("/bulletin/bubble/list")
    fun getBubbleList(@Body body: BaseParam<MsgBubbleListParam>): LiveData<BaseResponse<List<MsgBubble>>>

    @POST("/bulletin/bubble/select")
    fun selectBubble(@Body bodyModel: BaseParam<CheckMsgBubblePram>): LiveData<BaseResponse<Any>>
}
