package os.imlive.main.data.http.service

import androidx.lifecycle.LiveData
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.AnchorCooperationItem
import os.imlive.main.data.model.CooperateAwardInfo
import os.imlive.main.data.model.CooperateAwardParam
import os.imlive.main.data.model.CooperateAwardsInfo
import os.imlive.main.data.model.CooperationAgreeInviteInfo
import os.imlive.main.data.model.CooperationAnchorInfo
import os.imlive.main.data.model.CooperationInviteInfo
import os.imlive.main.data.model.CooperationPartnerItem
import os.imlive.main.data.model.CooperationTid
import os.imlive.main.data.model.CooperationWarriorInfo
import os.imlive.main.data.model.InviteParam
import os.imlive.main.data.model.PartnerParam
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 主播合作
 */
interface CooperationService {

    //agreeInvite 同意邀请
    @POST("/live/cooperate/accept")
    fun agreeInvite(@Body param: BaseParam<Any>): LiveData<BaseResponse<CooperationAgreeInviteInfo>>

    //agoraCDNDelete 删除CDN
    @POST("/live/cooperate/agoraCdn/del")
    fun agoraCDNDelete(@Body param: BaseParam<Any>): LiveData<BaseResponse<Any>>

    //agoraCDNAdd 添加CDN
    @POST("/live/cooperate/agoraCdn/add")
    fun agoraCDNAdd(@Body param: BaseParam<Any>): LiveData<BaseResponse<Any>>

    //rejectInvite 拒绝邀请
    @POST("/live/cooperate/reject")
    fun rejectInvite(@Body param: BaseParam<Any>): LiveData<BaseResponse<Any>>

    //endCooperate 结束合作
    @POST("/live/cooperate/end")
    fun endCooperate(@Body param: BaseParam<Any>): LiveData<BaseResponse<Any>>

    //cooperateTouch
    @POST("/live/cooperate/touch")
    fun cooperateTouch(@Body param: BaseParam<Any>): LiveData<BaseResponse<Any>>

    //invite 邀请合作
    @POST("/live/cooperate/invite")
    fun invite(@Body param: BaseParam<InviteParam>): LiveData<BaseResponse<CooperationInviteInfo>>

    //fetchCooperateAnchorsInfo 拉取合作主播信息
    @POST("/live/cooperate/get")
    fun fetchCooperateAnchorsInfo(@Body param: BaseParam<CooperationTid>): LiveData<BaseResponse<CooperationAnchorInfo>>

    //getWordList 合作任务列表
    @POST("/live/cooperate/taskList")
    fun getWordList(@Body param: BaseParam<Any>): LiveData<BaseResponse<MutableList<AnchorCooperationItem>>>

    //cooperationWarrior 合作榜排名
    @POST("/live/cooperate/warriorAward")
    fun cooperationWarrior(@Body param: BaseParam<CooperateAwardParam>): LiveData<BaseResponse<CooperationWarriorInfo>>

    //getPartnerList 合作伙伴
    @POST("/live/cooperate/anchor/list")
    fun getPartnerList(@Body param: BaseParam<PartnerParam>): LiveData<BaseResponse<MutableList<CooperationPartnerItem>>>

    //--------------Award-------------------

    //cooperateUserAward 用户奖品
    @POST("/live/cooperate/userAward")
    fun cooperateUserAward(@Body param: BaseParam<CooperateAwardParam>): LiveData<BaseResponse<CooperateAwardsInfo>>

    //cooperatePrizeInfo 合作奖品
    @POST("/live/cooperate/prizeInfo")
    fun cooperatePrizeInfo(@Body param: BaseParam<CooperateAwardParam>): LiveData<BaseResponse<CooperateAwardInfo>>
}
