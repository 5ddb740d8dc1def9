package os.imlive.main.data.http.service

import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.ChatContactFetchParam
import os.imlive.main.data.http.param.ChatContactRemoveParam
import os.imlive.main.data.http.param.ChatHistoryFetchParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.ChatContactModel
import os.imlive.main.data.model.ChatHistoryFetchModel

import retrofit2.http.Body
import retrofit2.http.POST

/**
 *聊天
 */
interface ChatService {

    /**
     * 聊天消息历史列表
     */
    @POST("/chat/history/fetch")
    suspend fun historyFetch(@Body params: BaseParam<ChatHistoryFetchParam>): BaseResponse<List<ChatHistoryFetchModel>>?

    /**
     * 消息列表
     */
    @POST("/chat/contacts/list")
    suspend fun fetchContacts(@Body params: BaseParam<ChatContactFetchParam>):BaseResponse<List<ChatContactModel>>?

    /**
     * 移除联系
     */
    @POST("/chat/contacts/remove")
    suspend fun removeContact(@Body params: BaseParam<ChatContactRemoveParam>): BaseResponse<Boolean?>?

}
