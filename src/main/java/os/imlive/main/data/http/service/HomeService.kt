/*
 * Declares the quick-entrance calls as Retrofit suspend functions. Each posts a BaseParam-wrapped
 * body and returns BaseResponse, so callers run them in a coroutine and see a failed HTTP status
 * as a thrown exception.
 */
package os.imlive.main.data.http.service

import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.FriendListParam
import os.imlive.main.data.http.param.QuickEntryParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.FriendListBean
import os.imlive.main.data.model.QuickEntranceLabelBean
import os.imlive.main.data.model.QuickEntranceRoomBean
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * listQuickEntranceLabel sends an untyped BaseParam<Any> payload, while quickEntry and
 * getFriendList send typed QuickEntryParam and FriendListParam bodies.
 */
interface HomeService {

    //listQuickEntranceLabel  快捷入口标签列表
    @POST("/room/main/listQuickEntranceLabel")
    suspend fun listQuickEntranceLabel(@Body param: BaseParam<Any>): BaseResponse<List<QuickEntranceLabelBean>>

    //quickEntry  快捷入口
    @POST("/room/main/quickEntry")
    suspend fun quickEntry(@Body param: BaseParam<QuickEntryParam>): BaseResponse<QuickEntranceRoomBean>

    //快捷入口 获取好友列表
    @POST("/user/info/expand/list")
    suspend fun getFriendList(@Body bean: BaseParam<FriendListParam>): BaseResponse<FriendListBean>

}
