/*
 * Exposes the voice-call feature's server endpoints to the UI as callback-style methods. Each
 * method wraps its arguments in a payload inside BaseParam and passes a lambda that calls the
 * lazily created service to BaseVM's request or requestOnly helper. No method keeps state of its
 * own, and the only shared member is the service instance, built once on first use. Methods routed
 * through request hand the caller the typed payload, while those routed through requestOnly hand
 * back the whole BaseResponse wrapper for the caller to read. Every callback defaults to a no-op,
 * so a call can be fired without listening for its result.
 */
package os.imlive.main.vm

import os.imlive.main.data.http.RequestConfig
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
import os.imlive.main.data.http.service.BelovedVoiceService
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
import os.imlive.main.mvvm.app.network.NetworkApi

/**
 * Extends BaseVM, whose request and requestOnly helpers run every call here; the loading and
 * timeout flags each method passes are forwarded to them unchanged.
 */
class BelovedVoiceVM : BaseVM() {

    /**
     * With SYNCHRONIZED, the first method to touch apiService creates it, and if two threads reach
     * it at once only one getApi call runs and both see the same instance.
     */
    private val apiService: BelovedVoiceService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NetworkApi.INSTANCE.getApi(BelovedVoiceService::class.java, RequestConfig.BASE_URL)
    }

    //话题助手
    fun topicAssistant(resp: (List<String>?) -> Unit = {}) {
        // The callback's list type is nullable, so a caller must handle a null list as well as an
        // empty one.
        request({
            apiService.topicAssistant(BaseParam(Any()))
        }, isShowLoading = false, isTimeOut = true) {
            resp.invoke(it)
        }
    }

    //主播是否正忙
    fun isAnchorLiving(module: String?, unModuleId: Long, anchorUuid: Long, resp: (Boolean) -> Unit = {}) {
        // The three arguments are packed into ModuleAnchorInfo in the order module, unModuleId,
        // anchorUuid, and a null module is forwarded as is.
        request({
            apiService.isAnchorLiving(BaseParam(ModuleAnchorInfo(module, unModuleId, anchorUuid)))
        }, isShowLoading = true, isTimeOut = true) {
            resp.invoke(it)
        }
    }
    
    //会话呼入选择
    fun callInvite(belovedVoiceTid: Long, resp: (BaseResponse<CallInvite>) -> Unit = {}) {
        // Goes through requestOnly, so the callback gets the BaseResponse<CallInvite> wrapper
        // rather than the CallInvite inside it; unlike most methods here it also passes isTimeOut
        // = false.
        requestOnly({
            apiService.callInvite(BaseParam(BelovedVoiceTid(belovedVoiceTid)))
        }, isShowLoading = true, isTimeOut = false) {
            resp.invoke(it)
        }
    }
    
    //结束电话
    fun endCall(resp: (BaseResponse<EndCall>) -> Unit = {}) {
        // endCall likewise returns the full wrapper, so the caller receives the response envelope
        // and not only an EndCall.
        requestOnly({
            apiService.endCall(BaseParam(Any()))
        }, isShowLoading = true, isTimeOut = true) {
            resp.invoke(it)
        }
    }
    
    //切换主播
    fun changeAnchor(freeWindow: Boolean, resp: (Any) -> Unit = {}) {
        // The callback is typed Any, so whatever payload request yields is passed on with no
        // specific type for the caller to rely on.
        request({
            apiService.changeAnchor(BaseParam(BelovedVoiceChangeAnchor(freeWindow)))
        }, isShowLoading = true, isTimeOut = true) {
            resp.invoke(it)
        }
    }
    
    //切换主播准备
    fun changeAnchorPrepare(resp: (ChangeAnchorPrepare) -> Unit = {}) {
        // Neither changeAnchorPrepare nor addTimePrepare is tied to its follow-up call in this
        // class, so any order between a prepare step and changeAnchor or addTime must be kept by
        // the caller.
        request({
            apiService.changeAnchorPrepare(BaseParam(Any()))
        }, isShowLoading = true, isTimeOut = true) {
            resp.invoke(it)
        }
    }
    
    //加时
    fun addTime(resp: (AddTime) -> Unit = {}) {
        request({
            apiService.addTime(BaseParam(Any()))
        }, isShowLoading = true, isTimeOut = true) {
            resp.invoke(it)
        }
    }
    
    //加时预备
    fun addTimePrepare(resp: (AddTimePrepare) -> Unit = {}) {
        request({
            apiService.addTimePrepare(BaseParam(Any()))
        }, isShowLoading = true, isTimeOut = true) {
            resp.invoke(it)
        }
    }
    
    //会话主播信息
    fun callInfo(resp: (CallAccept?) -> Unit = {}) {
        // Unlike callSelect, callPopup and callAccept, this callback's CallAccept is nullable, so
        // callers must check it before use.
        request({
            apiService.callInfo(BaseParam(Any()))
        }, isShowLoading = true, isTimeOut = true) {
            resp.invoke(it)
        }
    }
    
    //列表
    fun index(
        entrance: Int = 1, limit: Int, offset: Int, resp: (BaseResponse<BelovedVoiceIndex>) -> Unit = {}
    ) {
        // entrance comes first and has a default, but limit and offset do not, so a caller wanting
        // the default must name the later arguments; index(limit = 20, offset = 0) sends entrance
        // 1, limit 20, offset 0.
        requestOnly({
            apiService.index(BaseParam(BelovedVoiceListParam(entrance, limit, offset)))
        }, isShowLoading = false, isTimeOut = false) {
            resp.invoke(it)
        }
    }
    
    //选择情感语音
    fun callSelect(belovedVoiceTid: Long, resp: (CallAccept) -> Unit = {}, error: (String) -> Unit = {}) {
        // callSelect, callPopup and callAccept are the only methods that pass showError, giving
        // the caller the error message string through the error callback; every other method
        // leaves errors to request's default handling.
        request({
            apiService.callSelect(BaseParam(BelovedVoiceTid(belovedVoiceTid)))
        }, isShowLoading = true, isTimeOut = true, error = error) {
            resp.invoke(it)
        }
    }
    
    //入场弹窗
    fun callPopup(resp: (CallAccept) -> Unit = {}, error: (String) -> Unit = {}) {
        request({
            apiService.callPopup(BaseParam(Any()))
        }, isShowLoading = true, isTimeOut = true, error = error) {
            resp.invoke(it)
        }
    }
    
    //接听呼出
    fun callAccept(belovedVoiceTid: Long, resp: (CallAccept) -> Unit = {}, error: (String) -> Unit = {}) {
        request({
            apiService.callAccept(BaseParam(BelovedVoiceTid(belovedVoiceTid)))
        }, isShowLoading = true, isTimeOut = true, error = error) {
            resp.invoke(it)
        }
    }
    
    //会话放弃
    fun callAbandon(resp: (Boolean) -> Unit = {}) {
        // callAbandon, callCancel and callRefuse send only an empty Any() body and report back a
        // single Boolean from request.
        request({
            apiService.callAbandon(BaseParam(Any()))
        }, isShowLoading = true, isTimeOut = true) {
            resp.invoke(it)
        }
    }
    
    //会话取消
    fun callCancel(resp: (Boolean) -> Unit = {}) {
        request({
            apiService.callCancel(BaseParam(Any()))
        }, isShowLoading = true, isTimeOut = true) {
            resp.invoke(it)
        }
    }
    
    //呼出准备
    fun callPrepare(belovedVoiceTid: Long, resp: (CallPrepare) -> Unit = {}) {
        request({
            apiService.callPrepare(BaseParam(BelovedVoiceTid(belovedVoiceTid)))
        }, isShowLoading = true, isTimeOut = true) {
            resp.invoke(it)
        }
    }
    
    //拒绝
    fun callRefuse(resp: (Boolean) -> Unit = {}) {
        request({
            apiService.callRefuse(BaseParam(Any()))
        }, isShowLoading = true, isTimeOut = true) {
            resp.invoke(it)
        }
    }
    
    //会话评价
    fun callEvaluation(
        recordId: Long,
        assessment: Int,
        complainContent: String = "",
        complainRemark: String = "",
        resp: (Boolean) -> Unit = {}
    ) {
        // callEvaluation and callComplaint build the identical BelovedVoiceEvaluation payload from
        // the same four values; they differ only in which service endpoint receives it.
        request({
            apiService.callEvaluation(BaseParam(BelovedVoiceEvaluation(recordId, assessment, complainContent, complainRemark)))
        }, isShowLoading = true, isTimeOut = true) {
            resp.invoke(it)
        }
    }
    
    //举报投诉
    fun callComplaint(
        recordId: Long, assessment: Int, complainContent: String = "", complainRemark: String = "", resp: (Boolean) -> Unit = {}
    ) {
        request({
            apiService.callComplaint(BaseParam(BelovedVoiceEvaluation(recordId, assessment, complainContent, complainRemark)))
        }, isShowLoading = true, isTimeOut = true) {
            resp.invoke(it)
        }
    }
    
    //双人匹配列表
    fun matchCardList(selectGender: Int, cardId: Long, resp: (MatchCardInfo) -> Unit = {}) {
        // selectGender and cardId go into BelovedVoiceSelectGender in that order.
        request({
            apiService.matchCardList(BaseParam(BelovedVoiceSelectGender(selectGender, cardId)))
        }, isShowLoading = true, isTimeOut = true) {
            resp.invoke(it)
        }
    }
    
    //双人匹配进入排队
    fun callJoin(cardId: Long, toneId: Long, resp: (CallJoin) -> Unit = {}) {
        // Joining and cancelling a match both wrap cardId and toneId in BelovedVoiceToneId, so the
        // cancel call carries the same pair shape as the join.
        request({
            apiService.callJoin(BaseParam(BelovedVoiceToneId(cardId, toneId)))
        }, isShowLoading = true, isTimeOut = true) {
            resp.invoke(it)
        }
    }
    
    //双人匹配取消
    fun callMatchCancel(cardId: Long, toneId: Long, resp: (Boolean) -> Unit = {}) {
        request({
            apiService.callMatchCancel(BaseParam(BelovedVoiceToneId(cardId, toneId)))
        }, isShowLoading = true, isTimeOut = true) {
            resp.invoke(it)
        }
    }
    
    //排队中的会话列表
    fun callQueue(resp: (List<CallQueue>) -> Unit = {}) {
        request({
            apiService.callQueue(BaseParam(Any()))
        }, isShowLoading = true, isTimeOut = true) {
            resp.invoke(it)
        }
    }
    
    //线路简要信息
    fun lineInfoSimple(resp: (BaseResponse<LineInfoSimple>) -> Unit = {}) {
        // Like index, this runs through requestOnly with loading and timeout both off, and returns
        // the full BaseResponse<LineInfoSimple>.
        requestOnly({
            apiService.lineInfoSimple(BaseParam(Any()))
        }, isShowLoading = false, isTimeOut = false) {
            resp.invoke(it)
        }
    }
    
    //呼入会话记录
    fun callRecord(lastRecordId: Long?, limit: Int, resp: (List<CallRecord>) -> Unit = {}) {
        // lastRecordId is nullable and forwarded unchanged into BelovedVoiceRecord together with
        // limit, so how a null is treated is decided by that payload and the server.
        request({
            apiService.callRecord(BaseParam(BelovedVoiceRecord(lastRecordId, limit)))
        }, isShowLoading = true, isTimeOut = true) {
            resp.invoke(it)
        }
    }
    
    //从聊天进入情感语音
    fun entryFromChat(belovedVoiceTid: Long, resp: (Boolean) -> Unit = {}) {
        request({
            apiService.entryFromChat(BaseParam(BelovedVoiceTid(belovedVoiceTid)))
        }, isShowLoading = true, isTimeOut = true) {
            resp.invoke(it)
        }
    }
    
    //从首页进入情感语音
    fun entryFromHome(resp: (BelovedVoiceEntry) -> Unit = {}) {
        request({
            // Unlike the other argument-free calls, which wrap a fresh Any(), this one builds
            // BaseParam through its no-argument constructor with an explicit Any type argument.
            apiService.entryFromHome(BaseParam<Any>())
        }, isShowLoading = true, isTimeOut = true) {
            resp.invoke(it)
        }
    }
    
    //查询会话结束详情页
    fun endCallInfo(recordId: Long?, resp: (EndCall?) -> Unit = {}) {
        // A null recordId is passed through BelovedVoiceRecordId unchanged, and the callback's
        // EndCall is nullable too, so callers must check it.
        request({
            apiService.endCallInfo(BaseParam(BelovedVoiceRecordId(recordId)))
        }, isShowLoading = true, isTimeOut = true) {
            resp.invoke(it)
        }
    }
}
