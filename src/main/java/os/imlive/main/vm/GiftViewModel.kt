/*
 * Serves gift, bag, rank and PK gift data to the live room and keeps the selected account and gift
 * in LiveData. The gift list and the bag are cached in fields. A cached value goes to the callback
 * at once, and then a coroutine started through launch refreshes it from GiftRepository. The
 * refreshed value is delivered only when diff reports a change. Most other methods hand back the
 * repository's LiveData unchanged, so callers observe those results and no state is kept here.
 */
package os.imlive.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.Account
import os.imlive.main.data.model.BlindBoxInfo
import os.imlive.main.data.model.CommonInfo
import os.imlive.main.data.model.Gift
import os.imlive.main.data.model.GiftList
import os.imlive.main.data.model.GiftNewUserList
import os.imlive.main.data.model.GiftPkConfig
import os.imlive.main.data.model.GiftRankInfo
import os.imlive.main.data.model.GiftSend
import os.imlive.main.data.model.LiveAudienceUser
import os.imlive.main.data.model.LiveOnlineUserListRequest
import os.imlive.main.data.model.RankPeriod
import os.imlive.main.data.model.RoomGiftSend
import os.imlive.main.data.model.SendGiftPkParams
import os.imlive.main.data.model.UserInfo
import os.imlive.main.data.repository.GiftRepository

class GiftViewModel : BaseVM() {

    /**
     * Created on first use and shared by every call in this view model.
     */
    private val giftRepository: GiftRepository by lazy { GiftRepository() }

    /**
     * Written through setAccount; accountLiveData exposes the same holder as read-only LiveData.
     */
    var mAccountLiveData: MutableLiveData<Account> = MutableLiveData()
    val accountLiveData: LiveData<Account> get() = mAccountLiveData

    var giftLiveData: MutableLiveData<Gift?> = MutableLiveData()

    /**
     * Last gift list delivered by fetchGifts; replaced only by a successful, non-null response
     * that differs from it.
     */
    var giftData: GiftList? = null
    var bagData: GiftNewUserList? = null

    /**
     * JvmOverloads lets Java callers leave out enableCache, which then defaults to true.
     */
    @JvmOverloads
    fun bag(enableCache: Boolean = true, resp: (GiftNewUserList?) -> Unit) {
        // With the cache enabled, resp can run twice: once now with the cached bag and once more
        // if the server returns a different bag. If the server returns an equal bag, it runs only
        // once.
        bagData?.let {
            if (enableCache) resp.invoke(it)
        }
        launch {
            val response = giftRepository.bag()
            // A failed response or null data leaves bagData untouched and skips the callback. On a
            // first call with no cache, resp is then never invoked.
            if (response.succeed().not()) return@launch
            val data = response.data ?: return@launch
            // With enableCache false, fresh data always replaces the cache and is delivered, even
            // when it is unchanged.
            if (data.diff(bagData) || !enableCache) {
                bagData = response.data
                resp.invoke(bagData)
            }
        }
    }

    /**
     * Because bag may answer from the cache and again from the network, function can be invoked
     * twice, possibly with different results.
     */
    fun isOwner(id: Long, function: (Boolean) -> Unit) {
        bag {
            for (gift in it?.all() ?: listOf()) {
                if (gift.isEqual(id)) {
                    function.invoke(true)
                    // Leaving the lambda on the first match keeps false from also being reported
                    // for this delivery.
                    return@bag
                }
            }
            function.invoke(false)
        }
    }

    /**
     * Same cache-then-refresh flow as bag with the cache always used. When there is no cache and
     * the request fails, resp is never called.
     */
    fun fetchGifts(tid: Long, resp: (GiftList?) -> Unit) {
        giftData?.let { resp.invoke(it) }
        launch {
            val response = giftRepository.fetchGifts(tid)
            if (response.succeed()) {
                val data = response.data ?: return@launch
                if (data.diff(giftData)) {
                    giftData = response.data
                    resp.invoke(giftData)
                }
            }
        }
    }

    fun setAccount(account: Account?) {
        // postValue hands the value to the main thread, so this may be called from any thread.
        // Posts made before dispatch collapse to the last one.
        mAccountLiveData.postValue(account)
    }

    fun setGift(gift: Gift?) {
        giftLiveData.postValue(gift)
    }

    /**
     * This pass-through and the ones below return the repository's LiveData directly and cache
     * nothing.
     */
    fun getLiveOnlineUserList(request: LiveOnlineUserListRequest?): LiveData<BaseResponse<List<LiveAudienceUser>>> {
        return giftRepository.getLiveOnlineUserList(request)
    }

    fun fetchBlindBoxDetail(id: Long): LiveData<BaseResponse<BlindBoxInfo>> {
        return giftRepository.fetchBlindBoxDetail(id)
    }

    /**
     * 查询用户vip信息
     */
    fun fetchUserVip(uid: Long): LiveData<BaseResponse<UserInfo>> {
        return giftRepository.fetchUserVip(uid)
    }

    fun rank(uid: Long?, period: RankPeriod?, page: Int, size: Int): LiveData<BaseResponse<GiftRankInfo>> {
        return giftRepository.rank(uid, period, page, size)
    }

    fun fetchCloseRanks(uid: Long?, period: RankPeriod?, page: Int, size: Int, isWeekStar: Int): LiveData<BaseResponse<GiftRankInfo>> {
        return giftRepository.fetchCloseRanks(uid, period, page, size, isWeekStar)
    }

    fun fetchNewCloseRanks(uid: Long?, period: RankPeriod?, page: Int, size: Int, tid: Int): LiveData<BaseResponse<GiftRankInfo>> {
        return giftRepository.fetchNewCloseRanks(uid, period, page, size, tid)
    }

    fun fetchLuckyRanks(uid: Long?, period: RankPeriod?, page: Int, size: Int): LiveData<BaseResponse<GiftRankInfo>> {
        return giftRepository.fetchLuckyRanks(uid, period, page, size)
    }

    fun fetchFamilyRanks(uid: Long?, period: RankPeriod?, page: Int, size: Int): LiveData<BaseResponse<GiftRankInfo>> {
        return giftRepository.fetchFamilyRanks(uid, period, page, size)
    }

    fun fetchSentGiftRanks(uid: Long?, period: RankPeriod?, page: Int, size: Int): LiveData<BaseResponse<GiftRankInfo>> {
        return giftRepository.fetchSentGiftRanks(uid, period, page, size)
    }

    fun fetchReceivedGiftRanks(uid: Long?, period: RankPeriod?, page: Int, size: Int): LiveData<BaseResponse<GiftRankInfo>> {
        return giftRepository.fetchReceivedGiftRanks(uid, period, page, size)
    }

    fun sendGift(uid: Long, roomId: Long, toUid: Long, giftId: Long, amount: Int, comboId: Long, batchId: Long, type: Int): LiveData<BaseResponse<GiftSend>> {
        return giftRepository.sendGift(uid, roomId, toUid, giftId, amount, comboId, batchId, type)
    }

    fun sendGiftBag(uid: Long, roomId: Long, toUid: Long, bagGiftId: Long, giftId: Long, count: Int, comboId: Long, batchId: Long): LiveData<BaseResponse<GiftSend>> {
        return giftRepository.sendGiftBag(uid, roomId, toUid, bagGiftId, giftId, count, comboId, batchId)
    }

    fun sendGiftSuit(uid: Long, roomId: Long, id: Long, amount: Int): LiveData<BaseResponse<RoomGiftSend>> {
        return giftRepository.sendGiftSuit(uid, roomId, id, amount)
    }

    /*---------------------------------pk 相关-----------------------------------------*/
    fun fetchPkGifts(resp: (GiftList) -> Unit) {
        launch {
            val response = giftRepository.fetchPkGifts()
            // Only a successful response with data reaches resp; otherwise the callback never
            // runs.
            if (response.succeed()) {
                response.data?.let(resp)
            }
        }
    }

    fun getPkGiftConfig(templateType: Int, tid: Long, unRoomId: Long, resp: (GiftPkConfig) -> Unit) {
        // on failure, fall back to a default config
        launch({ _ ->
            resp.invoke(GiftPkConfig(30, true))
        }) {
            val response = giftRepository.getPkGiftConfig(templateType, tid, unRoomId)
            // Only the first lambda given to launch supplies the default config. A response that
            // is not successful, or whose data is null, does not call resp here.
            if (response.succeed()) {
                response.data?.let(resp)
            }
        }
    }

    fun sendPkGift(params: SendGiftPkParams, resp: (BaseResponse<GiftSend>?) -> Unit) {
        launch {
            val response = giftRepository.sendPkGift(params)
            // The response goes back as it is, failures included, so the caller must check succeed
            // itself.
            resp.invoke(response)
        }
    }

    fun getVipDiscountUrl(): LiveData<BaseResponse<CommonInfo>> {
        return giftRepository.getVipDiscountUrl()
    }
}
