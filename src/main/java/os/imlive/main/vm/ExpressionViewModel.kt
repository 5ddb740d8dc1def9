/*
 * Wraps the expression HTTP endpoints for the app's chat, live and room screens. Each method
 * builds a fresh ExpressionService from ServiceFactory, packs its arguments into a parameter
 * object inside BaseParam, and returns the service's LiveData response to the caller. The view
 * model keeps no state and caches no service, so the calls can be made in any order. Each observer
 * sees only the result of the request it started.
 */
package os.imlive.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import os.imlive.main.data.http.ServiceFactory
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
import os.imlive.main.data.http.service.ExpressionService
import os.imlive.main.data.model.Expression

class ExpressionViewModel : ViewModel() {


    /**
     * When the caller passes no module, the column list is requested for "ROOM".
     */
    fun getClassExpression(
        module: String = "ROOM"
    ): LiveData<BaseResponse<ExpressClass>> {
        val service =
            ServiceFactory.create(ExpressionService::class.java)
        return service.getClassExpression(BaseParam(ColumnListParam(module)))
    }

    fun getListExpression(): LiveData<BaseResponse<List<Expression>>> {
        val service =
            ServiceFactory.create(ExpressionService::class.java)
        // Listing every expression takes no arguments, so BaseParam is sent with no payload.
        return service.getListExpression(BaseParam<Any>())
    }

    fun sendExpression(
        targetType: Int,
        expressionId: Int,
        targetId: Long
    ): LiveData<BaseResponse<Boolean>> {
        val service =
            ServiceFactory.create(ExpressionService::class.java)
        // The three arguments go into SendExpressionParam in the same order they are received:
        // target type, expression id, target id.
        return service.sendExpression(
            BaseParam(
                SendExpressionParam(
                    targetType,
                    expressionId,
                    targetId
                )
            )
        )
    }

    /**
     * 聊天室发送表情
     */
    fun sendExpressionChat(
        roomId: Long,
        growId: Int,
        expressionId: Long
    ) : LiveData<BaseResponse<ExpressionChat>> {
        val service =
            ServiceFactory.create(ExpressionService::class.java)
        // This uses the same SendExpressionRoomParam as sendExpressionRoom. Only the endpoint
        // differs, and this one returns an ExpressionChat instead of a Boolean.
        return service.sendExpressionChat(
            BaseParam(SendExpressionRoomParam(roomId,growId,expressionId))
        )
    }

    /**
     * 直播间发送表情
     */
    fun sendExpressionLive(
        liveId: Long,
        userId: Long
    ): LiveData<BaseResponse<Boolean>> {
        val service =
            ServiceFactory.create(ExpressionService::class.java)
        // Only the live id and user id are sent; no expression id is part of this request.
        return service.sendExpressionLive(
            BaseParam(SendExpressionLiveParam(liveId,userId))
        )
    }

    /**
     * 私聊群发表情
     */
    fun sendExpressionRoom(
        roomId: Long,
        growId: Int,
        expressionId: Long
    ) : LiveData<BaseResponse<Boolean>> {
        val service =
            ServiceFactory.create(ExpressionService::class.java)
        return service.sendExpressionRoom(
            BaseParam(SendExpressionRoomParam(roomId,growId,expressionId))
        )
    }

    /**
     * 私聊发送表情
     */
    fun sendExpressionULive(
        uLiveId: Long,
        userId: Long
    ) : LiveData<BaseResponse<Boolean>> {
        val service =
            ServiceFactory.create(ExpressionService::class.java)
        // The private-chat request carries just the uLive id and the user id, in that order.
        return service.sendExpressionULive(
            BaseParam(SendExpressionULiveParam(uLiveId,userId))
        )
    }

    /**
     * This overload of getListExpression is picked when a column id is passed. It calls
     * getExpressionList and yields one ExpressionInfo rather than a list of expressions.
     */
    fun getListExpression(column: Long) : LiveData<BaseResponse<ExpressionInfo>> {
        val service =
            ServiceFactory.create(ExpressionService::class.java)
        return service.getExpressionList(BaseParam(ExpressionColumnIdParam(column)))
    }

}
