/*
 * Declares the calls that send and list expressions. Each method posts a BaseParam-wrapped body
 * and returns a LiveData of BaseResponse, so results are observed rather than awaited. Sending
 * goes to chat, room, live or u-live through separate paths. The two /room/hmoji paths form a
 * separate send-and-list pair beside the /expression ones.
 */
package os.imlive.main.data.http.service

import androidx.lifecycle.LiveData
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.ColumnListParam
import os.imlive.main.data.http.param.ExpressClass
import os.imlive.main.data.http.param.ExpressionChat
import os.imlive.main.data.http.param.ExpressionColumnIdParam
import os.imlive.main.data.http.param.ExpressionInfo
import os.imlive.main.data.http.param.SendExpressionLiveParam
import os.imlive.main.data.http.param.SendExpressionParam
import os.imlive.main.data.http.param.SendExpressionRoomParam
import os.imlive.main.data.http.param.SendExpressionULiveParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.Expression
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * A Retrofit method can only return LiveData when the Retrofit instance that builds this interface
 * has a call adapter that produces LiveData; without one, building these service methods fails.
 * sendExpressionChat and sendExpressionRoom take the same SendExpressionRoomParam body but return
 * different payloads: ExpressionChat and Boolean.
 */
interface ExpressionService {

    //sendExpressionChat 发送聊天表情
    @POST("/expression/chat/send")
    fun sendExpressionChat(@Body param: BaseParam<SendExpressionRoomParam>): LiveData<BaseResponse<ExpressionChat>>

    //sendExpressionRoom 发送房间表情
    @POST("/expression/room/send")
    fun sendExpressionRoom(@Body param: BaseParam<SendExpressionRoomParam>): LiveData<BaseResponse<Boolean>>

    //sendExpressionLive 发送直播表情
    @POST("/expression/live/send")
    fun sendExpressionLive(@Body param: BaseParam<SendExpressionLiveParam>): LiveData<BaseResponse<Boolean>>

    //sendExpressionULive 发送U-Live表情
    @POST("/expression/ulive/send")
    fun sendExpressionULive(@Body param: BaseParam<SendExpressionULiveParam>): LiveData<BaseResponse<Boolean>>

    //getExpressionList 表情包列表
    @POST("/expression/config/list")
    fun getExpressionList(@Body param: BaseParam<ExpressionColumnIdParam>): LiveData<BaseResponse<ExpressionInfo>>

    //getClassExpression 拉取表情分类列表
    @POST("/expression/column/list")
    fun getClassExpression(@Body param: BaseParam<ColumnListParam>): LiveData<BaseResponse<ExpressClass>>

    //sendExpression 发送表情
    @POST("/room/hmoji/sendExpression")
    fun sendExpression(@Body param: BaseParam<SendExpressionParam>): LiveData<BaseResponse<Boolean>>

    //getListExpression 表情列表
    @POST("/room/hmoji/listExpression")
    fun getListExpression(@Body param: BaseParam<Any>): LiveData<BaseResponse<List<Expression>>>
}
