/*
 * Declares the gift and gift-ranking calls, plus a few user and audience lookups. Some methods are
 * suspend functions: bag, fetchGifts, fetchPkGifts, getPkGiftConfig and sendPkGift. They return
 * BaseResponse directly and must be called from a coroutine. All the other methods return LiveData
 * and need a LiveData call adapter on the Retrofit instance. Every request posts its typed
 * parameters wrapped in BaseParam as the JSON body, and every reply comes back as a BaseResponse
 * around the model type. The rank calls all take GiftRankParam and return GiftRankInfo, so they
 * are interchangeable as types and only the path selects which ranking comes back.
 */
package os.imlive.main.data.http.service

import androidx.lifecycle.LiveData
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.GiftNewUserParam
import os.imlive.main.data.http.param.GiftParam
import os.imlive.main.data.http.param.GiftRankParam
import os.imlive.main.data.http.param.GiftReceivedParam
import os.imlive.main.data.http.param.GiftSendSuitParam
import os.imlive.main.data.http.param.SendBagGiftBlackParam
import os.imlive.main.data.http.param.SendBagGiftParam
import os.imlive.main.data.http.param.SendGiftBlackParam
import os.imlive.main.data.http.param.SendGiftParam
import os.imlive.main.data.http.param.UserInfoParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.BlindBoxInfo
import os.imlive.main.data.model.BlindBoxParam
import os.imlive.main.data.model.CommonInfo
import os.imlive.main.data.model.GiftList
import os.imlive.main.data.model.GiftNewUserList
import os.imlive.main.data.model.GiftPkConfig
import os.imlive.main.data.model.GiftPkConfigParams
import os.imlive.main.data.model.GiftRankInfo
import os.imlive.main.data.model.GiftReceive
import os.imlive.main.data.model.GiftSend
import os.imlive.main.data.model.LiveAudienceUser
import os.imlive.main.data.model.RoomGiftSend
import os.imlive.main.data.model.SendGiftPkParams
import os.imlive.main.data.model.UserInfo
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Several methods share a path and differ only in body type. /gift/send serves sendGift with
 * SendGiftParam and sendGiftBlack with SendGiftBlackParam, and /gift/send/activity pairs
 * sendGiftActivity with sendGiftActivityBlack the same way. /gift/send/bag serves sendGiftBag with
 * SendBagGiftParam and sendGiftBlackBag with SendBagGiftBlackParam. The server can tell these
 * variants apart only by the fields each body serializes, so changing one of those parameter
 * classes changes what the shared endpoint receives. fetchUserVip posts to /user/get and returns
 * the whole UserInfo. Paths start with a slash, so they resolve against the host root of the base
 * URL.
 */
interface GiftService {

    //bag 礼包
    @POST("/user/prop/listProp")
    suspend fun bag(@Body param: BaseParam<GiftNewUserParam>): BaseResponse<GiftNewUserList>


    //fetchCloseRanks 关于用户贡献排行
    @POST("/gift/list/receive/rank/jewel")
    fun fetchCloseRanks(@Body param: BaseParam<GiftRankParam>): LiveData<BaseResponse<GiftRankInfo>>

    //getVipDiscountUrl 获取vip充值url
    @POST("/live/get/live/chargeUrl")
    fun getVipDiscountUrl(@Body param: BaseParam<Any>): LiveData<BaseResponse<CommonInfo>>

    //fetchGifts 礼物列表
    @POST("/gift/list/live/v2")
    suspend fun fetchGifts(@Body param: BaseParam<GiftParam>): BaseResponse<GiftList>

    //fetchFamilyRanks 流水排行
    @POST("/gift/list/turnover/rank")
    fun fetchFamilyRanks(@Body param: BaseParam<GiftRankParam>): LiveData<BaseResponse<GiftRankInfo>>

    //fetchSentGiftRanks 送礼物贡献排行
    @POST("/gift/list/send/rank")
    fun fetchSentGiftRanks(@Body param: BaseParam<GiftRankParam>): LiveData<BaseResponse<GiftRankInfo>>

    //fetchReceivedGiftRanks 收礼物贡献排行
    @POST("/gift/list/receive/rank")
    fun fetchReceivedGiftRanks(@Body param: BaseParam<GiftRankParam>): LiveData<BaseResponse<GiftRankInfo>>

    //fetchNewCloseRanks 新的 房主贡献排行
    @POST("/g/list/receive/rank/integral")
    fun fetchNewCloseRanks(@Body param: BaseParam<GiftRankParam>): LiveData<BaseResponse<GiftRankInfo>>

    //sendGift 发送礼物
    @POST("/gift/send")
    fun sendGift(@Body param: BaseParam<SendGiftParam>): LiveData<BaseResponse<GiftSend>>

    //fetchPkGifts pk礼物列表
    @POST("/gift/crossPk/list")
    suspend fun fetchPkGifts(@Body param: BaseParam<Any>): BaseResponse<GiftList>

    //sendGiftActivityBlack 黑名单发送送活动礼物
    @POST("/gift/send/activity")
    fun sendGiftActivityBlack(@Body param: BaseParam<SendGiftBlackParam>): LiveData<BaseResponse<GiftSend>>

    //sendGiftActivity 发送送活动礼物
    @POST("/gift/send/activity")
    fun sendGiftActivity(@Body param: BaseParam<SendGiftParam>): LiveData<BaseResponse<GiftSend>>


    //sendGiftSuit  发送礼包礼物
    @POST("/gift/giftSuit/send")
    fun sendGiftSuit(@Body bodyBody: BaseParam<GiftSendSuitParam>): LiveData<BaseResponse<RoomGiftSend>>


    //sendGiftBag 背包礼物
    @POST("/gift/send/bag")
    fun sendGiftBag(@Body bodyBody: BaseParam<SendBagGiftParam>): LiveData<BaseResponse<GiftSend>>


    //rank 背包礼物排行
    @POST("/gift/list/bag/rank")
    fun rank(@Body bodyBody: BaseParam<GiftRankParam>): LiveData<BaseResponse<GiftRankInfo>>


    //getLiveOnlineUserList 在线用户列表
    @POST("/l/get/online/user")
    fun getLiveOnlineUserList(@Body bodyBody: BaseParam<Any>): LiveData<BaseResponse<List<LiveAudienceUser>>>


    //sendGiftBlack 黑名单发送礼物
    @POST("/gift/send")
    fun sendGiftBlack(@Body param: BaseParam<SendGiftBlackParam>): LiveData<BaseResponse<GiftSend>>


    //sendGiftBlackBag 黑名单发送背包礼物
    @POST("/gift/send/bag")
    fun sendGiftBlackBag(@Body bodyBody: BaseParam<SendBagGiftBlackParam>): LiveData<BaseResponse<GiftSend>>


    //getPkGiftConfig 获取pk配置
    @POST("/gift/crossPk/config")
    suspend fun getPkGiftConfig(@Body param: BaseParam<GiftPkConfigParams>): BaseResponse<GiftPkConfig>

    //sendPkGift 发送pk礼物
    @POST("/gift/crossPk/send")
    suspend fun sendPkGift(@Body bodyBody: BaseParam<SendGiftPkParams>): BaseResponse<GiftSend>

    //fetchLuckRanks 幸运排行
    @POST("/gift/list/luck/rank")
    fun fetchLuckRanks(@Body param: BaseParam<GiftRankParam>): LiveData<BaseResponse<GiftRankInfo>>

    //fetchReceivedGifts 收到的礼物
    @POST("/gift/list/receive/summary")
    fun fetchReceivedGifts(@Body param: BaseParam<GiftReceivedParam>): LiveData<BaseResponse<List<GiftReceive>>>

    //fetchBlindBoxDetail 盲盒详情
    @POST("/activity/normal/getBags")
    fun fetchBlindBoxDetail(@Body param: BaseParam<BlindBoxParam>): LiveData<BaseResponse<BlindBoxInfo>>

    //fetchUserVip vip信息
    @POST("/user/get")
    fun fetchUserVip(@Body param: BaseParam<UserInfoParam>): LiveData<BaseResponse<UserInfo>>
}
