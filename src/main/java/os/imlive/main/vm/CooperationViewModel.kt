/*
 * Acts as a shared hub for a cooperation session: some UI parts push state through setter methods,
 * and others observe the matching read-only LiveData. One-shot moments (start, end, start
 * animation) are posted as new Event objects. Visibility, mute, follow, zoom, gift shake, score
 * and countdown hold their latest value, which LiveData delivers to observers that attach later.
 * Server calls build a CooperationService from ServiceFactory on each call and return its LiveData
 * directly, so the view model keeps no request results. All setters use setValue, so they must be
 * called on the main thread.
 */
package os.imlive.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.CooperationService
import os.imlive.main.data.model.AnchorCooperationItem
import os.imlive.main.data.model.CooperateAwardInfo
import os.imlive.main.data.model.CooperateAwardParam
import os.imlive.main.data.model.CooperateAwardsInfo
import os.imlive.main.data.model.CooperateScoreIM
import os.imlive.main.data.model.CooperationAgreeInviteInfo
import os.imlive.main.data.model.CooperationAnchorInfo
import os.imlive.main.data.model.CooperationInviteInfo
import os.imlive.main.data.model.CooperationPartnerItem
import os.imlive.main.data.model.CooperationTid
import os.imlive.main.data.model.CooperationWarriorInfo
import os.imlive.main.data.model.InviteParam
import os.imlive.main.data.model.PartnerParam

/**
 * 连麦合作业务的视图模型，承载各种UI事件触发器和业务接口请求
 *
 * 统一管理合作相关的状态（如合作开始、结束、倒计时、动画、评分等）和UI展示控制，
 * 允许多个组件订阅同一个合作状态。
 */
class CooperationViewModel : ViewModel() {
    /** 合作开始状态触发器 */
    private val _cooperationStartTrigger = MutableLiveData<Event<Unit>>()
    /**
     * Wrapped in Event rather than a plain Unit so every start produces a distinct value, while
     * the payload itself is always only Unit.
     */
    val cooperationStartTrigger: LiveData<Event<Unit>> = _cooperationStartTrigger

    /** 合作结束状态触发器 */
    private val _cooperationEndTrigger = MutableLiveData<Event<Unit>>()
    val cooperationEndTrigger: LiveData<Event<Unit>> = _cooperationEndTrigger

    /** 合作动画触发器 */
    private val _cooperationAnimTrigger = MutableLiveData<Event<Unit>>()
    val cooperationAnimLiveData: LiveData<Event<Unit>> = _cooperationAnimTrigger

    /** 面板显示隐藏控制 */
    private val _cooperationVisibleTrigger = MutableLiveData<Boolean>()
    /**
     * A plain Boolean keeps its last value, so a panel observer created later immediately receives
     * whether it should be shown.
     */
    val cooperationVisibleLiveData: LiveData<Boolean> = _cooperationVisibleTrigger

    /** 静音变化 */
    private val _updateSilenceTrigger = MutableLiveData<Boolean>()
    val updateSlienceLiveData: LiveData<Boolean> = _updateSilenceTrigger

    /** 关注状态变化 */
    private val _updateFollowStateTrigger = MutableLiveData<Boolean>()
    val updateFollowStateLiveData: LiveData<Boolean> = _updateFollowStateTrigger

    /** 周期性强调/缩放 */
    private val _updatePeriodZoomTrigger = MutableLiveData<Boolean>()
    val updatePeriodLiveData: LiveData<Boolean> = _updatePeriodZoomTrigger

    /** 礼物震动控制 */
    private val _updateGiftShakeTrigger = MutableLiveData<Boolean>()
    val updateGiftShakeLiveData: LiveData<Boolean> = _updateGiftShakeTrigger

    /** 合作分数变更 */
    private val _updateScoreTrigger = MutableLiveData<CooperateScoreIM>()
    /**
     * Observers that are inactive while several scores are set receive only the latest one when
     * they become active.
     */
    val updateScoreLiveData: LiveData<CooperateScoreIM> = _updateScoreTrigger

    /** 合作倒计时 */
    private val _updateCountDownTrigger = MutableLiveData<CooperateCountDown>()
    /**
     * One CooperateCountDown replaces title, remaining seconds and result flag together, so
     * observers never see a mix of old and new fields.
     */
    val updateCountDownLiveData: LiveData<CooperateCountDown> = _updateCountDownTrigger

    // region 对外业务接口方法封装

    /**
     * 获取搭档列表数据
     * @param pageSize 分页大小
     * @param pageNo 当前页码
     * @return LiveData包裹的搭档响应
     */
    fun getPartnerList(pageSize: Int = 20, pageNo: Int = 0): LiveData<BaseResponse<MutableList<CooperationPartnerItem>>> {
        // With the defaults this builds PartnerParam(20, 0), so paging starts from pageNo 0.
        val partnerParam = PartnerParam(pageSize, pageNo)
        // The returned LiveData comes straight from the service, so the caller observes it and
        // owns the result.
        return ServiceFactory.create(CooperationService::class.java).getPartnerList(BaseParam(partnerParam))
    }

    /**
     * 通知服务端添加 CDN 转推
     * @return LiveData包裹的BaseResponse
     */
    fun agoraCDNAdd(): LiveData<BaseResponse<Any>> =
        ServiceFactory.create(CooperationService::class.java).agoraCDNAdd(BaseParam(Any()))

    /**
     * 通知服务端删除 CDN 转推
     * @return LiveData包裹的BaseResponse
     */
    fun agoraCDNDelete(): LiveData<BaseResponse<Any>> =
        ServiceFactory.create(CooperationService::class.java).agoraCDNDelete(BaseParam(Any()))

    /**
     * 同意合作
     * @return LiveData包裹的BaseResponse CooperationAgreeInviteInfo
     */
    fun agreeInvite(): LiveData<BaseResponse<CooperationAgreeInviteInfo>> =
        ServiceFactory.create(CooperationService::class.java).agreeInvite(BaseParam(Any()))

    /**
     * 通知各处合作已开始
     */
    fun cooperateBegin() {
        // Each call sets a new Event even if a session already started, so observers are notified
        // every time.
        _cooperationStartTrigger.value = Event(Unit)
    }

    /**
     * 合作倒计时显示
     * @param countdown 倒计时业务对象
     */
    fun cooperateCountDown(countdown: CooperateCountDown) {
        // Replaces the whole countdown. For example, CooperateCountDown(title, 30, false) followed
        // by one with isResult true moves observers from counting to the result state.
        _updateCountDownTrigger.value = countdown
    }

    /**
     * 通知各处合作已结束
     */
    fun cooperateEnd() {
        // Uses its own LiveData, separate from the start trigger, so following a whole session
        // means observing both.
        _cooperationEndTrigger.value = Event(Unit)
    }

    /**
     * 获取合作奖品信息
     * @param awardId 奖励参数
     * @return LiveData包裹的BaseResponse
     */
    fun cooperatePrizeInfo(awardId: String?): LiveData<BaseResponse<CooperateAwardInfo>> =
        ServiceFactory.create(CooperationService::class.java)
            .cooperatePrizeInfo(BaseParam(CooperateAwardParam(awardId)))

    /**
     * 更新合作分数
     * @param score 分数业务对象
     */
    fun cooperateScore(score: CooperateScoreIM) {
        // The score object is stored as given, so later changes to the same instance are not
        // re-announced unless cooperateScore is called again.
        _updateScoreTrigger.value = score
    }

    /**
     * 合作开始的动画点缀
     */
    fun cooperateStartAnim() {
        // Separate from cooperateBegin, so the start animation can be fired independently of the
        // start notification.
        _cooperationAnimTrigger.value = Event(Unit)
    }

    /**
     * 合作触摸接口
     * @return LiveData包裹的BaseResponse
     */
    fun cooperateTouch(): LiveData<BaseResponse<Any>> =
        ServiceFactory.create(CooperationService::class.java).cooperateTouch(BaseParam(Any()))

    /**
     * 获取用户奖励
     * @param awardId 奖励参数
     * @return LiveData包裹的BaseResponse CooperateAwardsInfo
     */
    fun cooperateUserAward(awardId: String?): LiveData<BaseResponse<CooperateAwardsInfo>> =
        ServiceFactory.create(CooperationService::class.java)
            .cooperateUserAward(BaseParam(CooperateAwardParam(awardId)))

    /**
     * 礼物震动显示控制
     * @param value 是否展示震动
     */
    fun cooperateUserGiftShake(value: Boolean) {
        // Setting the same Boolean twice still notifies observers, since setValue dispatches
        // without comparing to the previous value.
        _updateGiftShakeTrigger.value = value
    }

    /**
     * 面板可见性切换
     * @param value 是否显示
     */
    fun cooperateVisible(value: Boolean) {
        _cooperationVisibleTrigger.value = value
    }

    /**
     * 合作勇士接口，返回合作勇士信息
     * @param awardId 奖励参数
     * @return LiveData包裹的BaseResponse
     */
    fun cooperationWarrior(awardId: String?): LiveData<BaseResponse<CooperationWarriorInfo>> =
        ServiceFactory.create(CooperationService::class.java)
            .cooperationWarrior(BaseParam(CooperateAwardParam(awardId)))

    /**
     * 结束合作接口，通知服务端本次结束
     * @return LiveData包裹的BaseResponse
     */
    fun endCooperate(): LiveData<BaseResponse<Any>> =
        ServiceFactory.create(CooperationService::class.java).endCooperate(BaseParam(Any()))

    /**
     * 获取合作连麦主播的信息
     * @param tid 合作标识
     * @return LiveData包裹的BaseResponse
     */
    fun fetchCooperateAnchorsInfo(tid: Long): LiveData<BaseResponse<CooperationAnchorInfo>> =
        ServiceFactory.create(CooperationService::class.java).fetchCooperateAnchorsInfo(BaseParam(
            CooperationTid(tid)))

    /**
     * 获取文案列表
     * @return LiveData包裹的BaseResponse List<AnchorCooperationItem>
     */
    fun getWordList(): LiveData<BaseResponse<MutableList<AnchorCooperationItem>>> =
        ServiceFactory.create(CooperationService::class.java).getWordList(BaseParam(Any()))

    /**
     * 邀请连麦
     * @param inviteType 邀请类型
     * @param revertTid 被邀请人ID
     * @return LiveData包裹的BaseResponse CooperationInviteInfo
     */
    fun inviter(inviteType: Int, revertTid: Long): LiveData<BaseResponse<CooperationInviteInfo>> =
        ServiceFactory.create(CooperationService::class.java)
            .invite(BaseParam(InviteParam(inviteType, revertTid)))

    /**
     * 拒绝邀请
     * @return LiveData包裹的BaseResponse
     */
    fun rejectInvite(): LiveData<BaseResponse<Any>> =
        ServiceFactory.create(CooperationService::class.java).rejectInvite(BaseParam(Any()))

    /**
     * 设置周期性缩放/强调状态
     * @param value 是否开启
     */
    fun setPeriodZoom(value: Boolean) {
        // Once any call has been made, a newly attached observer gets the last flag set here.
        // Before the first call it gets nothing, not a default false.
        _updatePeriodZoomTrigger.value = value
    }

    /**
     * 更新关注状态
     * @param value 是否已关注
     */
    fun updateFollowState(value: Boolean) {
        // Only the local follow flag is published here, and no request is sent to the server.
        _updateFollowStateTrigger.value = value
    }

    /**
     * 静音状态变更
     * @param value 是否静音
     */
    fun updateSilence(value: Boolean) {
        // Only publishes the mute flag to observers; the call itself changes no audio state.
        _updateSilenceTrigger.value = value
    }
    // endregion
}
