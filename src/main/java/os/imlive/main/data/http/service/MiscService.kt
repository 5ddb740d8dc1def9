/*
 * Declares a Retrofit interface in which each method is one POST endpoint for app-wide data:
 * configuration and switches, launch pages, windows, skins, notices, youth mode, feedback,
 * reports, sharing, logout and device codes. Every call sends a BaseParam wrapper as the request
 * body and decodes a BaseResponse wrapper. Most methods return LiveData, which Retrofit supports
 * only through a call adapter registered on the instance that creates this interface. The two
 * suspend methods return the response directly. Paths begin with a slash, so Retrofit resolves
 * them from the host root and drops any path segment in the base URL.
 */
package os.imlive.main.data.http.service

import androidx.lifecycle.LiveData
import os.imlive.main.data.http.param.ActivitySubEventParam
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.FeedbackParam
import os.imlive.main.data.http.param.GameDialogResParam
import os.imlive.main.data.http.param.GetShareInfoParam
import os.imlive.main.data.http.param.PropertyInfo
import os.imlive.main.data.http.param.RecallEventCollectParam
import os.imlive.main.data.http.param.ReportParam
import os.imlive.main.data.http.param.YouthModeCheckParam
import os.imlive.main.data.http.param.YouthModeParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.im.payload.live.AppCountdown
import os.imlive.main.data.im.payload.live.WorldNotice
import os.imlive.main.data.model.ActRankNoticeUrl
import os.imlive.main.data.model.BottomIconInfo
import os.imlive.main.data.model.ConfigUrl
import os.imlive.main.data.model.DefaultMainTab
import os.imlive.main.data.model.DialogRes
import os.imlive.main.data.model.EventTrigger
import os.imlive.main.data.model.InviteShareLinkInfo
import os.imlive.main.data.model.IpToCountry
import os.imlive.main.data.model.LaunchPageInfo
import os.imlive.main.data.model.MobileControls
import os.imlive.main.data.model.RankConfigBean
import os.imlive.main.data.model.SkinConfigBean
import os.imlive.main.data.model.SwitchConfig
import os.imlive.main.data.model.VersionInfo
import os.imlive.main.data.model.WindowInfo
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Methods taking BaseParam<Any> accept any payload at compile time, so nothing here checks what
 * the caller wraps.
 */
interface MiscService {

    @POST("/main/event/trigger")
    fun eventTrigger(@Body body: BaseParam<Any>): LiveData<BaseResponse<EventTrigger>>

    @POST("/main/configURL")
    fun fetchConfigUrl(@Body body: BaseParam<Any>): LiveData<BaseResponse<ConfigUrl>>

    @POST("/res/webp")
    fun fetchWebpRes(@Body body: BaseParam<Any>): LiveData<BaseResponse<List<String>>>

    @POST("/version")
    fun fetchVersionInfo(@Body body: BaseParam<Any>): LiveData<BaseResponse<VersionInfo>>

    @POST("/main/getLaunchPage")
    fun getLaunchPage(@Body body: BaseParam<Any>): LiveData<BaseResponse<List<LaunchPageInfo>>>

    @POST("/main/window/list/v2")
    fun getWindowList(@Body body: BaseParam<Any>): LiveData<BaseResponse<List<WindowInfo>>>

    @POST("/main/getAppSkin/v2")
    fun getAppSkin(@Body body: BaseParam<Any>): LiveData<BaseResponse<SkinConfigBean>>

    @POST("/tour/random/createDeviceCode")
    fun createDeviceCode(@Body body: BaseParam<Any>): LiveData<BaseResponse<String>>

    @POST("/feedback")
    fun addFeedback(@Body body: BaseParam<FeedbackParam>): LiveData<BaseResponse<Any>>

    @POST("/misc/init/config")
    fun getRankConfig(@Body body: BaseParam<Any>): LiveData<BaseResponse<RankConfigBean>>

    /**
     * Suspend call: Retrofit returns the BaseResponse directly and throws on network failure or a
     * non-2xx HTTP status, so callers must run it in a coroutine and catch those errors.
     */
    @POST("/misc/world/notices")
    suspend fun getNoticeList(@Body body: BaseParam<Any>): BaseResponse<List<WorldNotice>>

    @POST("/activity/normal/luckBag/get")
    fun getActivityNormalLuckBag(@Body body: BaseParam<Any>): LiveData<BaseResponse<AppCountdown>>

    @POST("/misc/actRank/noticeUrl")
    fun getActRankNoticeUrl(@Body body: BaseParam<Any>): LiveData<BaseResponse<ActRankNoticeUrl>>

    @POST("/country")
    fun ipToCountry(@Body body: BaseParam<Any>): LiveData<BaseResponse<IpToCountry>>

    @POST("/main/misc/defaultTab")
    fun defaultTab(@Body body: BaseParam<Any>): LiveData<BaseResponse<DefaultMainTab>>

    @POST("/misc/switch/config")
    fun getSwitchConfig(@Body body: BaseParam<Any>): LiveData<BaseResponse<SwitchConfig>>

    /**
     * Also suspend, with the same throwing behaviour; the GameDialogResParam body is the only
     * argument selecting which DialogRes comes back.
     */
    @POST("/misc/resources/get")
    suspend fun getResByKey(@Body body: BaseParam<GameDialogResParam>): BaseResponse<DialogRes>

    @POST("/youthMode/check")
    fun youthModeCheck(@Body body: BaseParam<YouthModeCheckParam>): LiveData<BaseResponse<Any>>

    /**
     * The path sits under a logout account route, and the result is decoded as PropertyInfo, a
     * type from the param package used here as a response.
     */
    @POST("/ptl/logout/account/info")
    fun getPropertyList(@Body body: BaseParam<Any>): LiveData<BaseResponse<PropertyInfo>>

    @POST("/logout")
    fun logout(@Body body: BaseParam<Any>): LiveData<BaseResponse<Any>>

    @POST("/share/getInfo")
    fun getShareInfo(@Body body: BaseParam<GetShareInfoParam>): LiveData<BaseResponse<InviteShareLinkInfo>>

    /**
     * Returns the same YouthModeCheckParam type that youthModeCheck sends, so a value read here
     * can be wrapped in a BaseParam and passed to that call.
     */
    @POST("/youthMode/modePwd/get")
    fun getYouthPwd(@Body body: BaseParam<Any>): LiveData<BaseResponse<YouthModeCheckParam>>

    @POST("/youthMode/setMode")
    fun setYouthMode(@Body body: BaseParam<YouthModeParam>): LiveData<BaseResponse<Any>>

    @POST("/report")
    fun report(@Body body: BaseParam<ReportParam>): LiveData<BaseResponse<Any>>

    @POST("/recall/recallEventCollect")
    fun recallEventCollect(@Body body: BaseParam<RecallEventCollectParam>): LiveData<BaseResponse<Any>>

    @POST("/pm/getBottomIcon")
    fun getBottomIcon(@Body body: BaseParam<Any>): LiveData<BaseResponse<BottomIconInfo>>

    /**
     * The only call here whose payload is a Boolean; the other write calls decode Any, which
     * leaves them no typed result beyond the wrapper.
     */
    @POST("/activity/normal/actSub/event")
    fun activitySubEvent(@Body body: BaseParam<ActivitySubEventParam>): LiveData<BaseResponse<Boolean>>

    @POST("/main/misc/mobileControls/v2")
    fun getMobileControls(@Body body: BaseParam<Any>): LiveData<BaseResponse<MobileControls>>
}
