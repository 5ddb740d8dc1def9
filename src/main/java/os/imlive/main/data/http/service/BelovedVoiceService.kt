package os.imlive.main.data.http.service

import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.BelovedVoiceChangeAnchor
import os.imlive.main.data.http.param.BelovedVoiceEvaluation
import os.imlive.main.data.http.param.BelovedVoiceListParam
import os.imlive.main.data.http.param.BelovedVoiceRecord
import os.imlive.main.data.http.param.BelovedVoiceRecordId
import os.imlive.main.data.http.param.BelovedVoiceSelectGender
import os.imlive.main.data.http.param.BelovedVoiceTid
import os.imlive.main.data.http.param.BelovedVoiceToneId
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.AddTime
import os.imlive.main.data.model.AddTimePrepare
import os.imlive.main.data.model.BelovedVoiceEntry
import os.imlive.main.data.model.BelovedVoiceIndex
import os.imlive.main.data.model.CallAccept
import os.imlive.main.data.model.CallInvite
import os.imlive.main.data.model.CallJoin
import os.imlive.main.data.model.CallPrepare
import os.imlive.main.data.model.CallQueue
import os.imlive.main.data.model.CallRecord
import os.imlive.main.data.model.ChangeAnchorPrepare
import os.imlive.main.data.model.EndCall
import os.imlive.main.data.model.LineInfoSimple
import os.imlive.main.data.model.MatchCardInfo
import os.imlive.main.data.model.ModuleAnchorInfo

import retrofit2.http.Body
import retrofit2.http.POST

/**
 *心动语音接口
 */
interface BelovedVoiceService {

    /**
     * 进入心动语音(首页)
     */
    @POST("/heartbeat/line/entry")
    suspend fun entryFromHome(@Body params: BaseParam<Any>): BaseResponse<BelovedVoiceEntry>?

    /**
     * 进入心动语音(聊天页)
     */
    @POST("/heartbeat/line/chat/entry")
    suspend fun entryFromChat(@Body params: BaseParam<BelovedVoiceTid>): BaseResponse<Boolean>?

    /**
     * 主播主动来电生效提醒信息
     */
    @POST("/heartbeat/line/index/anchor/living")
    suspend fun isAnchorLiving(@Body params: BaseParam<ModuleAnchorInfo>): BaseResponse<Boolean>?

    /**
     * 点击心动语音后,获取推荐信息
     */
    @POST("/heartbeat/line/index")
    suspend fun index(@Body params: BaseParam<BelovedVoiceListParam>): BaseResponse<BelovedVoiceIndex>?

    /**
     * 获取推荐聊天列表
     */
    @POST("/heartbeat/line/topic/assistant")
    suspend fun topicAssistant(@Body params: BaseParam<Any>): BaseResponse<List<String>>?

    /**
     * 用户提交评价
     */
    @POST("/heartbeat/infos/evaluation")
    suspend fun callEvaluation(@Body params: BaseParam<BelovedVoiceEvaluation>): BaseResponse<Boolean>?

    /**
     * 用户提交投诉
     */
    @POST("/heartbeat/infos/complaint")
    suspend fun callComplaint(@Body params: BaseParam<BelovedVoiceEvaluation>): BaseResponse<Boolean>?

    /**
     * 挂断通话
     */
    @POST("/heartbeat/line/call/end/do")
    suspend fun endCall(@Body params: BaseParam<Any>): BaseResponse<EndCall>?

    /**
     * 挂断通话(app内)
     */
    @POST("/heartbeat/line/call/end/info")
    suspend fun endCallInfo(@Body params: BaseParam<BelovedVoiceRecordId>): BaseResponse<EndCall?>?

    /**
     * 心动语音--加时准备
     */
    @POST("/heartbeat/line/call/addTime/prepare")
    suspend fun addTimePrepare(@Body params: BaseParam<Any>): BaseResponse<AddTimePrepare>?

    /**
     * 心动语音--加时
     */
    @POST("/heartbeat/line/call/addTime")
    suspend fun addTime(@Body params: BaseParam<Any>): BaseResponse<AddTime>?

    /**
     * 换主播获取预扣时间等信息
     */
    @POST("/heartbeat/line/call/change/prepare")
    suspend fun changeAnchorPrepare(@Body params: BaseParam<Any>): BaseResponse<ChangeAnchorPrepare>?

    /**
     * 匹配卡片信息
     */
    @POST("/heartbeat/line/match/card/list")
    suspend fun matchCardList(@Body params: BaseParam<BelovedVoiceSelectGender>): BaseResponse<MatchCardInfo>?

    /**
     * 换主播
     */
    @POST("/heartbeat/line/call/change/anchor")
    suspend fun changeAnchor(@Body params: BaseParam<BelovedVoiceChangeAnchor>): BaseResponse<Any>?

    /**
     * 查询等待队列
     */
    @POST("/heartbeat/line/match/call/queue")
    suspend fun callQueue(@Body params: BaseParam<Any>): BaseResponse<List<CallQueue>>?

    /**
     * 点击心动语音后,发起匹配
     */
    @POST("/heartbeat/line/match/call/popup")
    suspend fun callPopup(@Body params: BaseParam<Any>): BaseResponse<CallAccept>?

    /**
     * 心动语音发起通话
     */
    @POST("/heartbeat/line/match/call/select")
    suspend fun callSelect(@Body params: BaseParam<BelovedVoiceTid>): BaseResponse<CallAccept>?


    /**
     * 心动语音加入匹配池
     */
    @POST("/heartbeat/line/match/call/join")
    suspend fun callJoin(@Body params: BaseParam<BelovedVoiceToneId>): BaseResponse<CallJoin>?

    /**
     * 点击心动语音--取消匹配
     */
    @POST("/heartbeat/line/match/call/cancel")
    suspend fun callMatchCancel(@Body params: BaseParam<BelovedVoiceToneId>): BaseResponse<Boolean>?

    /**
     * 点击心动语音--放弃匹配
     */
    @POST("/heartbeat/line/match/call/abandon")
    suspend fun callAbandon(@Body params: BaseParam<Any>): BaseResponse<Boolean>?

    /**
     * 收到通话邀请
     */
    @POST("/heartbeat/line/chat/call/invite")
    suspend fun callInvite(@Body params: BaseParam<BelovedVoiceTid>): BaseResponse<CallInvite>?

    /**
     * 收到通话心跳信息
     */
    @POST("/heartbeat/line/info/get")
    suspend fun callInfo(@Body params: BaseParam<Any>): BaseResponse<CallAccept>?

    /**
     * 主播邀请房间准备
     */
    @POST("/heartbeat/line/chat/call/prepare")
    suspend fun callPrepare(@Body params: BaseParam<BelovedVoiceTid>): BaseResponse<CallPrepare>?

    /**
     * 接受通话
     */
    @POST("/heartbeat/line/chat/call/accept")
    suspend fun callAccept(@Body params: BaseParam<BelovedVoiceTid>): BaseResponse<CallAccept>?

    /**
     * 拒绝通话
     */
    @POST("/heartbeat/line/chat/call/refuse")
    suspend fun callRefuse(@Body params: BaseParam<Any>): BaseResponse<Boolean>

    /**
     * 取消通话
     */
    @POST("/heartbeat/line/chat/call/cancel")
    suspend fun callCancel(@Body params: BaseParam<Any>): BaseResponse<Boolean>

    /**
     * 心动语音通话记录表
     */
    @POST("/heartbeat/line/record")
    suspend fun callRecord(@Body params: BaseParam<BelovedVoiceRecord>): BaseResponse<List<CallRecord>>?

    /**
     * 心动语音聊天信息侧边更新
     */
    @POST("/heartbeat/line/info/simple")
    suspend fun lineInfoSimple(@Body params: BaseParam<Any>): BaseResponse<LineInfoSimple>?

}
