/*
 * Wraps the gift-related endpoints of GiftService behind one repository, turning each caller's
 * arguments into a param object wrapped in BaseParam. There are two call styles. Suspend methods
 * run their request inside withIO from BaseRepository, get a fresh GiftService from
 * NetworkApi.INSTANCE against RequestConfig.BASE_URL on every call, and return a nullable
 * BaseResponse. Plain methods return LiveData from the shared giftService, which ServiceFactory
 * builds once. The send methods choose an endpoint from their inviteId and freeGiftUsed arguments,
 * while the rank methods differ only in the endpoint they call.
 */
package os.imlive.main.data.repository

import androidx.lifecycle.LiveData
import os.imlive.framework.base.BaseRepository
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.GiftNewUserParam
import os.imlive.main.data.http.param.GiftParam
import os.imlive.main.data.http.param.GiftRankParam
import os.imlive.main.data.http.param.GiftSendSuitParam
import os.imlive.main.data.http.param.SendBagGiftBlackParam
import os.imlive.main.data.http.param.SendBagGiftParam
import os.imlive.main.data.http.param.SendGiftBlackParam
import os.imlive.main.data.http.param.SendGiftParam
import os.imlive.main.data.http.param.UserInfoParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.GiftService
import os.imlive.main.data.model.BlindBoxInfo
import os.imlive.main.data.model.BlindBoxParam
import os.imlive.main.data.model.CommonInfo
import os.imlive.main.data.model.GiftList
import os.imlive.main.data.model.GiftNewUserList
import os.imlive.main.data.model.GiftPkConfig
import os.imlive.main.data.model.GiftPkConfigParams
import os.imlive.main.data.model.GiftRankInfo
import os.imlive.main.data.model.GiftSend
import os.imlive.main.data.model.LiveAudienceUser
import os.imlive.main.data.model.LiveOnlineUserListRequest
import os.imlive.main.data.model.RankPeriod
import os.imlive.main.data.model.RoomGiftSend
import os.imlive.main.data.model.SendGiftPkParams
import os.imlive.main.data.model.UserInfo
import os.imlive.main.mvvm.app.network.NetworkApi
import os.imlive.main.ui.live.manager.LiveLinkerManager

class GiftRepository : BaseRepository() {
    /**
     * 获取礼物背包
     */
    suspend fun bag(): BaseResponse<GiftNewUserList> {
        return withIO {
            // Both values are fixed and the caller supplies nothing, so every bag request sends
            // the same GiftNewUserParam.
            val giftNewUserParam = GiftNewUserParam(1000, 0)
            // A new service proxy is requested from NetworkApi on each call instead of reusing
            // giftService, and the block's value becomes this method's result.
            NetworkApi.INSTANCE.getApi(
                GiftService::class.java, RequestConfig.BASE_URL
            ).bag(BaseParam(giftNewUserParam))
        }
    }

    /**
     * 获取盲盒详情
     */
    fun fetchBlindBoxDetail(uid: Long): LiveData<BaseResponse<BlindBoxInfo>> {
        val blindBoxParam = BlindBoxParam(uid)
        // No work happens here beyond handing the wrapped param to giftService; the response
        // arrives only through the returned LiveData, which the caller has to observe.
        return giftService.fetchBlindBoxDetail(BaseParam(blindBoxParam))
    }

    /**
     * 近期贡献榜
     */
    fun fetchCloseRanks(
        uid: Long?,
        period: RankPeriod?,
        page: Int,
        size: Int,
        type: Int
    ): LiveData<BaseResponse<GiftRankInfo>> {
        // The constructor receives size ahead of page, the reverse of this method's parameter
        // order, so keep that order when editing; type is the one field the four-argument rank
        // calls leave out.
        val param = GiftRankParam(uid, period, size, page, type)
        return giftService.fetchCloseRanks(BaseParam(param))
    }

    /**
     * 家族贡献榜
     */
    fun fetchFamilyRanks(
        uid: Long?,
        period: RankPeriod?,
        page: Int,
        size: Int
    ): LiveData<BaseResponse<GiftRankInfo>> {
        // Builds the same four-argument GiftRankParam as fetchLuckyRanks, fetchReceivedGiftRanks,
        // fetchSentGiftRanks and rank; only the service endpoint differs.
        val param = GiftRankParam(uid, period, size, page)
        return giftService.fetchFamilyRanks(BaseParam(param))
    }

    /**
     * 获取礼物列表
     */
    suspend fun fetchGifts(tid: Long): BaseResponse<GiftList> {
        return withIO {
            val param = GiftParam(tid)
            NetworkApi.INSTANCE.getApi(
                GiftService::class.java, RequestConfig.BASE_URL
            ).fetchGifts(BaseParam(param))
        }
    }

    /**
     * 幸运值贡献榜
     */
    fun fetchLuckyRanks(
        uid: Long?,
        period: RankPeriod?,
        page: Int,
        size: Int
    ): LiveData<BaseResponse<GiftRankInfo>> {
        val param = GiftRankParam(uid, period, size, page)
        return giftService.fetchLuckRanks(BaseParam(param))
    }

    /**
     * 近期贡献榜
     */
    fun fetchNewCloseRanks(
        uid: Long?,
        period: RankPeriod?,
        page: Int,
        size: Int,
        type: Int
    ): LiveData<BaseResponse<GiftRankInfo>> {
        val param = GiftRankParam(uid, period, size, page, type)
        // Builds the same five-field param as fetchCloseRanks and differs only by calling
        // fetchNewCloseRanks on the service.
        return giftService.fetchNewCloseRanks(BaseParam(param))
    }

    /**
     * 获取PK礼物列表
     */
    suspend fun fetchPkGifts(): BaseResponse<GiftList> {
        return withIO {
            // The body is BaseParam wrapping null, since this list takes no caller input.
            NetworkApi.INSTANCE.getApi(
                GiftService::class.java, RequestConfig.BASE_URL
            ).fetchPkGifts(BaseParam(null))
        }
    }

    /**
     * 收礼贡献榜
     */
    fun fetchReceivedGiftRanks(
        uid: Long?,
        period: RankPeriod?,
        page: Int,
        size: Int
    ): LiveData<BaseResponse<GiftRankInfo>> {
        val param = GiftRankParam(uid, period, size, page)
        return giftService.fetchReceivedGiftRanks(BaseParam(param))
    }

    /**
     * 送礼贡献榜
     */
    fun fetchSentGiftRanks(
        uid: Long?,
        period: RankPeriod?,
        page: Int,
        size: Int
    ): LiveData<BaseResponse<GiftRankInfo>> {
        val param = GiftRankParam(uid, period, size, page)
        return giftService.fetchSentGiftRanks(BaseParam(param))
    }

    /**
     * 获取用户VIP信息
     */
    fun fetchUserVip(tid: Long): LiveData<BaseResponse<UserInfo>> {
        val param = UserInfoParam(tid)
        return giftService.fetchUserVip(BaseParam(param))
    }

    /**
     * 房间用户列表
     */
    fun getLiveOnlineUserList(request: LiveOnlineUserListRequest?): LiveData<BaseResponse<List<LiveAudienceUser>>> {
        // request is wrapped exactly as given, so a null request is forwarded inside BaseParam
        // rather than rejected here.
        return giftService.getLiveOnlineUserList(BaseParam(request))
    }

    /**
     * 获取pkGift的配置
     */
    suspend fun getPkGiftConfig(
        templateType: Int, tid: Long, unRoomId: Long
    ): BaseResponse<GiftPkConfig> {
        return withIO {
            // The three arguments go into GiftPkConfigParams in the order received.
            val giftPkConfigParams = GiftPkConfigParams(templateType, tid, unRoomId)
            NetworkApi.INSTANCE.getApi(
                GiftService::class.java, RequestConfig.BASE_URL
            ).getPkGiftConfig(BaseParam(giftPkConfigParams))
        }
    }

    /**
     * 获取Vip尊享详情url
     */
    fun getVipDiscountUrl(): LiveData<BaseResponse<CommonInfo>> {
        // Uses the no-argument BaseParam constructor, as this lookup sends no fields.
        return giftService.getVipDiscountUrl(BaseParam())
    }

    /**
     * 礼物排行榜
     */
    fun rank(
        uid: Long?,
        period: RankPeriod?,
        page: Int,
        size: Int
    ): LiveData<BaseResponse<GiftRankInfo>> {
        val param = GiftRankParam(uid, period, size, page)
        return giftService.rank(BaseParam(param))
    }

    /**
     * 发送普通礼物
     */
    fun sendGift(
        uid: Long,
        tid: Long,
        sid: Long,
        type: Long,
        num: Int,
        comboId: Long,
        inviteId: Long,
        freeGiftUsed: Int
    ): LiveData<BaseResponse<GiftSend>> {
        // Two tests choose among four endpoints: a nonzero inviteId selects the param type that
        // carries inviteId, and freeGiftUsed above zero selects the activity variant. For example,
        // inviteId 0 with freeGiftUsed 2 goes to sendGiftActivity with SendGiftParam, while
        // inviteId 7 with freeGiftUsed 0 goes to sendGiftBlack with SendGiftBlackParam.
        if (inviteId != 0L) {
            val param = SendGiftBlackParam(uid, tid, sid, type, num, comboId, inviteId)
            return if (freeGiftUsed > 0) {
                giftService.sendGiftActivityBlack(BaseParam(param))
            } else {
                giftService.sendGiftBlack(BaseParam(param))
            }
        } else {
            val param = SendGiftParam(uid, tid, sid, type, num, comboId)
            // A freeGiftUsed of zero or below falls to the plain sendGift endpoint, so a negative
            // count behaves like zero.
            return if (freeGiftUsed > 0) {
                giftService.sendGiftActivity(BaseParam(param))
            } else {
                giftService.sendGift(BaseParam(param))
            }
        }
    }

    /**
     * 发送背包礼物
     */
    fun sendGiftBag(
        uid: Long,
        tid: Long,
        sid: Long,
        ownId: Long,
        type: Long,
        num: Int,
        comboId: Long,
        inviteId: Long
    ): LiveData<BaseResponse<GiftSend>> {
        // Unlike sendGift there is no free-gift check and only inviteId decides: a nonzero value
        // routes to sendGiftBlackBag with inviteId in the param, and zero routes to sendGiftBag
        // without it. ownId is passed in both cases.
        if (inviteId != 0L) {
            val param = SendBagGiftBlackParam(uid, tid, sid, ownId, type, num, comboId, inviteId)
            return giftService.sendGiftBlackBag(BaseParam(param))
        } else {
            val param = SendBagGiftParam(uid, tid, sid, ownId, type, num, comboId)
            return giftService.sendGiftBag(BaseParam(param))
        }
    }

    /**
     * 送礼物组合
     */
    fun sendGiftSuit(
        uid: Long, id: Long, sid: Long, suitid: Int
    ): LiveData<BaseResponse<RoomGiftSend>> {
        // The single id becomes a one-element list for the tids field, and the third field and the
        // "LIVE" string are fixed. The anchor uid is read from LiveLinkerManager.instance at call
        // time, so the suit goes with whichever anchor the manager holds at that moment.
        val param = GiftSendSuitParam(
            uid, suitid, 0, sid, "LIVE", tids = listOf(id), unModuleId = LiveLinkerManager.instance.anchorUid
        )
        return giftService.sendGiftSuit(BaseParam(param))
    }

    /**
     * 发送PK内礼物
     */
    suspend fun sendPkGift(params: SendGiftPkParams): BaseResponse<GiftSend>? {
        return withIO {
            // params is sent unchanged inside BaseParam, and no field is checked or filled in
            // here.
            NetworkApi.INSTANCE.getApi(
                GiftService::class.java, RequestConfig.BASE_URL
            ).sendPkGift(BaseParam(params))
        }
    }

    /**
     * This is declared after the methods that use it, but by lazy delays creation until the first
     * LiveData method runs. Kotlin's default lazy mode then builds it only once, even when threads
     * race. The suspend methods never touch it.
     */
    private val giftService: GiftService by lazy { ServiceFactory.create(GiftService::class.java) }

}
