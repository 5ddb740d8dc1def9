/*
 * Declares the suspend Retrofit POSTs behind a room-to-room cross fight: finding an opponent by
 * list, invitation or random match, accepting, rejecting or cancelling an invite, reading the
 * board, ranks and history, adding time, silencing the mic and exiting. Every call wraps its
 * request in BaseParam and returns a nullable BaseResponse. A successful empty body therefore
 * arrives as null, while network failures and non-2xx statuses are thrown.
 */
package os.imlive.main.data.http.service

import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.RoomCrossFightAddTime
import os.imlive.main.data.http.param.RoomCrossFightExitReq
import os.imlive.main.data.http.param.RoomCrossFightInviteAcceptReq
import os.imlive.main.data.http.param.RoomCrossFightInviteReq
import os.imlive.main.data.http.param.RoomCrossFightPageReq
import os.imlive.main.data.http.param.RoomCrossFightSilenceReq
import os.imlive.main.data.http.param.RoomIdParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.RoomAgoraToken
import os.imlive.main.data.model.RoomCrossFightAnchorResp
import os.imlive.main.data.model.RoomCrossFightBoard
import os.imlive.main.data.model.RoomCrossFightHistory
import os.imlive.main.data.model.RoomCrossFightInvite
import os.imlive.main.data.model.RoomCrossFightInviteBoard
import os.imlive.main.data.model.RoomCrossFightMatch
import os.imlive.main.data.model.RoomCrossFightRank
import os.imlive.main.data.model.RoomCrossFightSendRank
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Calls keyed only by room use RoomIdParam: token, board, match, match cancel and send rank. Paged
 * reads use RoomCrossFightPageReq: anchor list, history, invite board and rank. Accept and reject
 * share RoomCrossFightInviteAcceptReq, and exit and invite cancel share RoomCrossFightExitReq, so
 * changing one of these types changes every call listed with it.
 */
interface RoomCrossFightService {

    /**
     * Invite and invite accept both decode RoomCrossFightInvite, and mic silence alone returns a
     * Boolean payload. This call and the other plain write calls return Any, so they carry no
     * typed result beyond the wrapper.
     */
    @POST("/room/cross/fight/add/time")
    suspend fun crossFightAddTime(@Body body: BaseParam<RoomCrossFightAddTime>): BaseResponse<Any>?

    @POST("/room/cross/fight/agora/token/get")
    suspend fun crossFightAgoraToken(@Body body: BaseParam<RoomIdParam>): BaseResponse<RoomAgoraToken>?

    @POST("/room/cross/fight/anchor/list")
    suspend fun anchorList(@Body body: BaseParam<RoomCrossFightPageReq>): BaseResponse<List<RoomCrossFightAnchorResp>>?

    @POST("/room/cross/fight/board")
    suspend fun crossFightBoard(@Body body: BaseParam<RoomIdParam>): BaseResponse<RoomCrossFightBoard>?

    @POST("/room/cross/fight/exit")
    suspend fun crossFightExit(@Body body: BaseParam<RoomCrossFightExitReq>): BaseResponse<Any>?

    @POST("/room/cross/fight/history")
    suspend fun crossFightHistory(@Body body: BaseParam<RoomCrossFightPageReq>): BaseResponse<RoomCrossFightHistory>?

    @POST("/room/cross/fight/invite")
    suspend fun crossFightInvite(@Body body: BaseParam<RoomCrossFightInviteReq>): BaseResponse<RoomCrossFightInvite>?

    @POST("/room/cross/fight/invite/accept")
    suspend fun crossFightInviteAccept(@Body body: BaseParam<RoomCrossFightInviteAcceptReq>): BaseResponse<RoomCrossFightInvite>?

    @POST("/room/cross/fight/invite/board")
    suspend fun crossFightInviteBoard(@Body body: BaseParam<RoomCrossFightPageReq>): BaseResponse<RoomCrossFightInviteBoard>?

    @POST("/room/cross/fight/invite/cancel")
    suspend fun crossFightInviteCancel(@Body body: BaseParam<RoomCrossFightExitReq>): BaseResponse<Any>?

    @POST("/room/cross/fight/invite/reject")
    suspend fun crossFightInviteReject(@Body body: BaseParam<RoomCrossFightInviteAcceptReq>): BaseResponse<Any>?

    @POST("/room/cross/fight/match")
    suspend fun crossFightMatch(@Body body: BaseParam<RoomIdParam>): BaseResponse<RoomCrossFightMatch>?

    @POST("/room/cross/fight/match/cancel")
    suspend fun crossFightMatchCancel(@Body body: BaseParam<RoomIdParam>): BaseResponse<Any>?

    @POST("/room/cross/fight/mic/silence")
    suspend fun crossFightMicSilence(@Body body: BaseParam<RoomCrossFightSilenceReq>): BaseResponse<Boolean>?

    @POST("/room/cross/fight/rank")
    suspend fun crossFightRank(@Body body: BaseParam<RoomCrossFightPageReq>): BaseResponse<RoomCrossFightRank>?

    @POST("/room/cross/fight/send/rank")
    suspend fun crossFightSendRank(@Body body: BaseParam<RoomIdParam>): BaseResponse<RoomCrossFightSendRank>?
}
