/*
 * Wraps each cross-room PK endpoint of RoomCrossFightService as a view-model call. Each method
 * wraps a request body in BaseParam, passes the service call as a lambda to the inherited request
 * or requestOnly helper, and forwards the result to the caller's callback. Methods using request
 * get the typed payload, while exit and match use requestOnly and work with the whole
 * BaseResponse. The list calls (anchorList, history, inviteBoard, sendRank) also take an error
 * callback for a failed call, and the calls that return no payload (addTime, inviteCancel,
 * inviteReject, matchCancel) hand on null when the server sends none. Room-scoped calls default
 * their room id to LiveVoiceManager.instance.unRoomId, and no state is kept apart from the lazily
 * created service.
 */
package os.imlive.main.vm

import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.RoomCrossFightAddTime
import os.imlive.main.data.http.param.RoomCrossFightExitReq
import os.imlive.main.data.http.param.RoomCrossFightInviteAcceptReq
import os.imlive.main.data.http.param.RoomCrossFightInviteReq
import os.imlive.main.data.http.param.RoomCrossFightPageReq
import os.imlive.main.data.http.param.RoomCrossFightSilenceReq
import os.imlive.main.data.http.param.RoomIdParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.RoomCrossFightService
import os.imlive.main.data.model.RoomAgoraToken
import os.imlive.main.data.model.RoomCrossFightAnchorResp
import os.imlive.main.data.model.RoomCrossFightBoard
import os.imlive.main.data.model.RoomCrossFightHistory
import os.imlive.main.data.model.RoomCrossFightInvite
import os.imlive.main.data.model.RoomCrossFightInviteBoard
import os.imlive.main.data.model.RoomCrossFightMatch
import os.imlive.main.data.model.RoomCrossFightRank
import os.imlive.main.data.model.RoomCrossFightSendRank
import os.imlive.main.mvvm.app.network.NetworkApi
import os.imlive.main.ui.live.manager.LiveVoiceManager

/**
 * 语音房-跨房PK
 */
class RoomCrossFightVM : BaseVM() {

    /**
     * Built on the first endpoint call and shared by all later calls; SYNCHRONIZED mode makes
     * concurrent first calls build only one instance.
     */
    private val apiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NetworkApi.INSTANCE.getApi(RoomCrossFightService::class.java, RequestConfig.BASE_URL)
    }

    // 跨房PK - 增加PK时间
    fun addTime(duration: Int, resp: (Any?) -> Unit = {}) {
        // The callback gets whatever payload request delivers, typed as Any? (null when none
        // came), so callers that need no result can rely on the empty default lambda.
        request({ apiService.crossFightAddTime(BaseParam(RoomCrossFightAddTime(duration))) }, true, isShowErrorToast = true, resp = { it: Any? -> resp(it) })
    }

    // 跨房PK - 获RTC Token
    fun agoraToken(unRoomId: Long = LiveVoiceManager.instance.unRoomId, resp: (RoomAgoraToken) -> Unit) {
        // When unRoomId is omitted, the default is read from LiveVoiceManager on each call, so it
        // follows the room held there at that moment.
        request({ apiService.crossFightAgoraToken(BaseParam(RoomIdParam(unRoomId))) }, true, isShowErrorToast = true, resp = { resp(it) })
    }

    // 【首页多人陪聊,语音房】 主播匹配列表
    fun anchorList(type: Int, limit: Int, offset: Int, error: (String) -> Unit = {}, resp: (List<RoomCrossFightAnchorResp>) -> Unit = {}) {
        // Arguments arrive as type, limit, offset, but RoomCrossFightPageReq takes limit and then
        // offset, with type passed by name; anchorList(1, 20, 40) sends limit 20 and offset 40.
        // A failed or refused call goes to error.
        request(
            { apiService.anchorList(BaseParam(RoomCrossFightPageReq(limit, offset, type = type))) },
            false, isShowErrorToast = true, error = error,
            resp = { resp(it) })
    }

    // 【首页多人陪聊,语音房】 跨房PK - 获取房间排行榜
    fun board(unRoomId: Long = LiveVoiceManager.instance.unRoomId, resp: (RoomCrossFightBoard) -> Unit) {
        request(
            { apiService.crossFightBoard(BaseParam(RoomIdParam(unRoomId))) }, true, isShowErrorToast = true, resp = { resp(it) })
    }


    // 【首页多人陪聊,语音房】 跨房PK - 结束 || 退出
    fun exit(empty: Boolean, resp: (String) -> Unit) {
        // requestOnly hands over the full response, and only its msg text reaches the caller.
        requestOnly(
            { apiService.crossFightExit(BaseParam(RoomCrossFightExitReq(empty))) },
            true, isShowErrorToast = true,
            resp = { resp(it.msg) })
    }

    // 【首页多人陪聊,语音房】 跨房PK - 结果列表
    fun history(offset: Int, limit: Int = 20, error: (String) -> Unit = {}, resp: (RoomCrossFightHistory) -> Unit) {
        // Offset comes before limit in this signature, the reverse of anchorList and rank, and
        // limit defaults to 20. A failed or refused call goes to error.
        request(
            { apiService.crossFightHistory(BaseParam(RoomCrossFightPageReq(limit, offset))) },
            true, isShowErrorToast = true, error = error,
            resp = { resp(it) })
    }

    // 【首页多人陪聊,语音房】 跨房PK - 向主播发起邀请
    fun invite(
        unRoomId: Long = LiveVoiceManager.instance.unRoomId,
        targetUuid: Long = 0L,
        targetUnRoomId: Long = 0L,
        resp: (RoomCrossFightInvite) -> Unit
    ) {
        // If the caller omits the target ids, they are sent as 0L; the caller's own room goes in
        // the first field.
        request(
            { apiService.crossFightInvite(BaseParam(RoomCrossFightInviteReq(unRoomId, targetUuid, targetUnRoomId))) },
            false, isShowErrorToast = true,
            resp = { resp(it) })
    }

    // 【首页多人陪聊,语音房】 跨房PK - 接受邀请
    fun inviteAccept(pkId: String, resp: (RoomCrossFightInvite) -> Unit) {
        request(
            { apiService.crossFightInviteAccept(BaseParam(RoomCrossFightInviteAcceptReq(pkId))) },
            false, isShowErrorToast = true,
            resp = { resp(it) })
    }

    // 【首页多人陪聊,语音房】 跨房- 邀请主播榜单
    fun inviteBoard(offset: Int, limit: Int = 20, error: (String) -> Unit = {}, resp: (RoomCrossFightInviteBoard) -> Unit) {
        // A failed or refused call goes to error.
        request(
            {
                apiService.crossFightInviteBoard(
                    BaseParam(RoomCrossFightPageReq(limit, offset))
                )
            },
            false, isShowErrorToast = true, error = error,
            resp = { resp(it) })
    }

    // 【首页多人陪聊,语音房】 跨房PK - 取消邀请
    fun inviteCancel(empty: Boolean, resp: (Any?) -> Unit) {
        // Reuses the exit request body, so cancelling carries the same empty flag as exit.
        request(
            { apiService.crossFightInviteCancel(BaseParam(RoomCrossFightExitReq(empty))) },
            false, isShowErrorToast = true,
            resp = { it: Any? -> resp(it) })
    }

    // 【首页多人陪聊,语音房】 跨房PK - 拒绝邀请
    fun inviteReject(pkId: String, resp: (Any?) -> Unit) {
        // Sends pkId in the same body type as inviteAccept, so both calls identify the invitation
        // in the same way.
        request(
            { apiService.crossFightInviteReject(BaseParam(RoomCrossFightInviteAcceptReq(pkId))) },
            false, isShowErrorToast = true,
            resp = { it: Any? -> resp(it) })
    }

    // 【首页多人陪聊,语音房】 跨房PK - 匹配
    fun match(unRoomId: Long = LiveVoiceManager.instance.unRoomId, resp: (BaseResponse<RoomCrossFightMatch>) -> Unit) {
        // The callback gets the whole BaseResponse rather than the unwrapped RoomCrossFightMatch,
        // so the caller can inspect the wrapper as well as the data.
        requestOnly({ apiService.crossFightMatch(BaseParam(RoomIdParam(unRoomId))) }, false, isShowErrorToast = true) {
            resp(it)
        }
    }

    // 【首页多人陪聊,语音房】 跨房PK - 取消匹配
    fun matchCancel(unRoomId: Long = LiveVoiceManager.instance.unRoomId, resp: (Any?) -> Unit) {
        request(
            { apiService.crossFightMatchCancel(BaseParam(RoomIdParam(unRoomId))) },
            false, isShowErrorToast = true,
            resp = { it: Any? -> resp(it) })
    }

    // 【首页多人陪聊,语音房】 跨房PK - 语音静音
    fun micSilence(open: Boolean, resp: (Boolean) -> Unit) {
        // The open flag becomes the RoomCrossFightSilenceReq body, and the callback receives the
        // Boolean payload.
        request({ apiService.crossFightMicSilence(BaseParam(RoomCrossFightSilenceReq(open))) }, true, isShowErrorToast = true, resp = {
            resp(it)
        })
    }

    // 【首页多人陪聊,语音房】 跨房PK - 下播结束排行榜
    fun rank(limit: Int, offset: Int, resp: (RoomCrossFightRank) -> Unit) {
        request({ apiService.crossFightRank(BaseParam(RoomCrossFightPageReq(limit, offset))) }, true, isShowErrorToast = true, resp = {
            resp(it)
        })
    }

    // 跨房PK - 消耗赠送榜
    fun sendRank(unRoomId: Long = LiveVoiceManager.instance.unRoomId, error: (String) -> Unit = {}, resp: (RoomCrossFightSendRank) -> Unit) {
        // A failed or refused call goes to error.
        request({ apiService.crossFightSendRank(BaseParam(RoomIdParam(unRoomId))) }, false, isShowErrorToast = true, error = error, resp = {
            resp(it)
        })
    }

}
