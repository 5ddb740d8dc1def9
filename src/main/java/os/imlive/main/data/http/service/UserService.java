/*
 * Declares the user account, profile and settings HTTP calls as a Retrofit interface in the same
 * style as the other services: each method posts a BaseParam body to a host-rooted path and
 * returns LiveData of a BaseResponse typed by the expected data. Methods taking a raw BaseParam or
 * BaseParam<Object> send no call-specific payload type. The calls cover profile reads and writes,
 * exchange and live income records, relations, the phone number change flow, props and mounts,
 * visit and watch history, voice intro, guard data and the gift and medal walls. The interface
 * keeps no state.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CheckSMSParam;
import os.imlive.main.data.http.param.ClickSMSParam;
import os.imlive.main.data.http.param.CommonLastRecordIdParam;
import os.imlive.main.data.http.param.CommonPageParam;
import os.imlive.main.data.http.param.ExchangeListParam;
import os.imlive.main.data.http.param.ExchangeParam;
import os.imlive.main.data.http.param.ExchangeRecordParam;
import os.imlive.main.data.http.param.GiftWallListParam;
import os.imlive.main.data.http.param.LiveTimeIncomeParam;
import os.imlive.main.data.http.param.MedalWallParam;
import os.imlive.main.data.http.param.ModifyUserInfoParam;
import os.imlive.main.data.http.param.MountParam;
import os.imlive.main.data.http.param.RelationDetailParam;
import os.imlive.main.data.http.param.RelationHideParam;
import os.imlive.main.data.http.param.RelationListParam;
import os.imlive.main.data.http.param.SMSParam;
import os.imlive.main.data.http.param.ShortIdParam;
import os.imlive.main.data.http.param.ShowGiftEffectParam;
import os.imlive.main.data.http.param.TagUpdateParam;
import os.imlive.main.data.http.param.TidParam;
import os.imlive.main.data.http.param.UpdateFloatWindowParam;
import os.imlive.main.data.http.param.UpdateLocationParam;
import os.imlive.main.data.http.param.UpdateMyPropsParam;
import os.imlive.main.data.http.param.UpdatePrivacyParam;
import os.imlive.main.data.http.param.UserHomeEffectParam;
import os.imlive.main.data.http.param.UserInfoParam;
import os.imlive.main.data.http.param.VisitRecordParam;
import os.imlive.main.data.http.param.VoiceUpdateParam;
import os.imlive.main.data.http.param.WatchListParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.EffectConfig;
import os.imlive.main.data.model.ExchangeInfo;
import os.imlive.main.data.model.ExchangeRecordInfo;
import os.imlive.main.data.model.GiftWallInfo;
import os.imlive.main.data.model.GiftWallList;
import os.imlive.main.data.model.GuardListInfo;
import os.imlive.main.data.model.LiveAdvertisementInfo;
import os.imlive.main.data.model.LiveIncome;
import os.imlive.main.data.model.LiveTime;
import os.imlive.main.data.model.MedalWallInfo;
import os.imlive.main.data.model.MsgNoticeConfig;
import os.imlive.main.data.model.MsgNoticeParam;
import os.imlive.main.data.model.PropsListInfo;
import os.imlive.main.data.model.RecentlyVisitBean;
import os.imlive.main.data.model.SMSCode;
import os.imlive.main.data.model.UserBaseInfo;
import os.imlive.main.data.model.UserHomeEffect;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.UserLevelDetailInfo;
import os.imlive.main.data.model.UserMountInfo;
import os.imlive.main.data.model.UserPrivacy;
import os.imlive.main.data.model.UserRelationBean;
import os.imlive.main.data.model.UserRelationDetailBean;
import os.imlive.main.data.model.UserTagConfig;
import os.imlive.main.data.model.UserTrueLoveJoinList;
import os.imlive.main.data.model.UserWallStat;
import os.imlive.main.data.model.VisitRecordList;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户相关协议
 */
public interface UserService {

    /**
     * 获取用户信息
     */
    @POST("/user/get")
    LiveData<BaseResponse<UserInfo>> fetchUserInfo(@Body BaseParam<UserInfoParam> param);

    /**
     *获取用户基础信息
     */
    @POST("/user/get/base")
    LiveData<BaseResponse<UserBaseInfo>> fetchUserBaseInfo(@Body BaseParam<UserInfoParam> param);

    /**
     * 修改用户信息
     */ 
    @POST("/user/set")
    LiveData<BaseResponse<UserInfo>> modifyUserInfo(@Body BaseParam<ModifyUserInfoParam> param);

    /**
     * 修改座驾自动横穿设置
     */
    @POST("/userCar/showCarSwitch")
    LiveData<BaseResponse> showCarSwitch(@Body BaseParam<MountParam.CarSwitchParam> param);

    /**
     * 获取汇率信息
     */
    @POST("/user/exchange/list")
    LiveData<BaseResponse<ExchangeInfo>> fetchExchangeList(@Body BaseParam<ExchangeListParam> param);

    /**
     * Raw BaseParam body; the account is parsed into the same Account type that exchange returns.
     */
    @POST("/user/account")
    LiveData<BaseResponse<Account>> getUserAccount(@Body BaseParam param);


    /**
     * Returns Account, the same type getUserAccount yields, so one exchange response has the shape
     * of a fresh account read.
     */
    @POST("/user/exchange")
    LiveData<BaseResponse<Account>> exchange(@Body BaseParam<ExchangeParam> param);


    /**
     * 获取汇率兑换列表
     */
    @POST("/user/exchange/record/list")
    LiveData<BaseResponse<ExchangeRecordInfo>> fetchExchangeRecordList(@Body BaseParam<ExchangeRecordParam> param);

    /**
     * Takes a raw BaseParam, so no payload type is required to fetch level info.
     */
    @POST("/user/level/list")
    LiveData<BaseResponse<UserLevelDetailInfo>> fetchLevelInfo(@Body BaseParam param);

    /**
     * Shares LiveTimeIncomeParam with fetchLiveIncomeRecord; only the path and the response type
     * differ.
     */
    @POST("/user/live/time")
    LiveData<BaseResponse<LiveTime>> fetchLiveTimeRecord(@Body BaseParam<LiveTimeIncomeParam> param);

    @POST("/user/live/income")
    LiveData<BaseResponse<LiveIncome>> fetchLiveIncomeRecord(@Body BaseParam<LiveTimeIncomeParam> param);


    /**
     * Setting privacy returns an untyped BaseResponse, while getPrivacy parses into UserPrivacy.
     */
    @POST("/user/set/privacy")
    LiveData<BaseResponse> updatePrivacy(@Body BaseParam<UpdatePrivacyParam> param);

    @POST("/user/get/privacy")
    LiveData<BaseResponse<UserPrivacy>> getPrivacy(@Body BaseParam param);

    /**
     * Posts to /pr/, while fetchRelationListAll uses the /relation/ prefix with the same
     * RelationListParam and list type.
     */
    @POST("/pr/levelRelation/list")
    LiveData<BaseResponse<List<UserRelationBean>>> fetchRelationList(@Body BaseParam<RelationListParam> param);

    @POST("/pr/levelRelation/detail")
    LiveData<BaseResponse<UserRelationDetailBean>> fetchRelationDetail(@Body BaseParam<RelationDetailParam> param);

    @POST("/relation/levelRelation/list/all")
    LiveData<BaseResponse<List<UserRelationBean>>> fetchRelationListAll(@Body BaseParam<RelationListParam> param);

    /**
     * Returns a Boolean in the response data, not an untyped BaseResponse.
     */
    @POST("/relation/levelRelation/hidden")
    LiveData<BaseResponse<Boolean>> relationHidden(@Body BaseParam<RelationHideParam> param);




    /**
     * Sends SMSParam and parses an SMSCode; updateNumber takes a separate CheckSMSParam.
     */
    @POST("/user/updateNumber/sendSms")
    LiveData<BaseResponse<SMSCode>> sms(@Body BaseParam<SMSParam> param);


    /**
     * Returns an untyped BaseResponse, so the outcome of the number change is read only from the
     * common envelope.
     */
    @POST("/user/updateNumber")
    LiveData<BaseResponse> updateNumber(@Body BaseParam<CheckSMSParam> param);

    @POST("/user/set/location")
    LiveData<BaseResponse> updateLocation(@Body BaseParam<UpdateLocationParam> param);


    /**
     * Headwear props come back as a list of PropsListInfo, which can be empty.
     */
    @POST("/headwearRecord/list")
    LiveData<BaseResponse<List<PropsListInfo>>> getPropsList(@Body BaseParam param);


    @POST("/headwearRecord/update")
    LiveData<BaseResponse> UpdateHeadProps(@Body BaseParam<UpdateMyPropsParam> param);

    /**
     * The data is a list of Long, so a short id lookup may yield no uid or several.
     */
    @POST("/user/get/uid")
    LiveData<BaseResponse<List<Long>>> getUidByShortId(@Body BaseParam<ShortIdParam> param);

    @POST("/user/visit/record")
    LiveData<BaseResponse<Object>> visitRecord(@Body BaseParam<VisitRecordParam> param);

    /**
     * Paged with CommonPageParam, while the clear call below takes CommonLastRecordIdParam.
     */
    @POST("/user/visit/record/list")
    LiveData<BaseResponse<VisitRecordList>> visitRecordList(@Body BaseParam<CommonPageParam> param);

    @POST("/user/visit/record/clear")
    LiveData<BaseResponse<Object>> visitRecordListClear(@Body BaseParam<CommonLastRecordIdParam> param);

    /**
     * Mount calls use nested MountParam types; showCarSwitch above uses MountParam.CarSwitchParam
     * as well.
     */
    @POST("/userCar/list")
    LiveData<BaseResponse<UserMountInfo>> getMountList(@Body BaseParam param);

    @POST("/userCar/purchaseCar")
    LiveData<BaseResponse> purchaseCar(@Body BaseParam<MountParam.PurchaseCarParam> param);

    @POST("/userCar/update")
    LiveData<BaseResponse> update(@Body BaseParam<MountParam.UpdateParam> param);

    /**
     * Sends BaseParam<Object>, so any payload compiles; updateMsgNoticeSwitch takes MsgNoticeParam
     * from the model package.
     */
    @POST("/pu/getMsgNoticeSwitch")
    LiveData<BaseResponse<MsgNoticeConfig>> getMsgNoticeSwitch(@Body BaseParam<Object> baseParam);

    @POST("/pu/updateMsgNoticeSwitch")
    LiveData<BaseResponse> updateMsgNoticeSwitch(@Body BaseParam<MsgNoticeParam> param);

    /**
     * Takes ClickSMSParam under /pu/, a type apart from the SMSParam and CheckSMSParam used by the
     * number change calls.
     */
    @POST("/pu/click/updateNumber")
    LiveData<BaseResponse> updateClickNumber(@Body BaseParam<ClickSMSParam> param);

    @POST("/user/info/tag/config")
    LiveData<BaseResponse<UserTagConfig>> getTagConfig(@Body BaseParam param);

    @POST("/user/info/tag/update")
    LiveData<BaseResponse<Boolean>> tagUpdate(@Body BaseParam<TagUpdateParam> param);


    /**
     * getWatchList parses into RecentlyVisitBean; watchListClear below takes BaseParam<Object>.
     */
    @POST("/module/watch/list")
    LiveData<BaseResponse<RecentlyVisitBean>> getWatchList(@Body BaseParam<WatchListParam> param);

    @POST("/module/watch/clear")
    LiveData<BaseResponse<Object>> watchListClear(@Body BaseParam<Object> param);

    @POST("/user/info/voice/update")
    LiveData<BaseResponse<Object>> voiceUpdate(@Body BaseParam<VoiceUpdateParam> param);

    /**
     * The tips come back as a String in the response data.
     */
    @POST("/user/info/voice/tips")
    LiveData<BaseResponse<String>> voiceTips(@Body BaseParam baseParam);

    /**
     * The audit state comes back as a Boolean.
     */
    @POST("/user/info/voice/audit")
    LiveData<BaseResponse<Boolean>> voiceAudit(@Body BaseParam baseParam);

    @POST("/user/giftEffect/switch")
    LiveData<BaseResponse<Object>> showGiftEffectSwitch(@Body BaseParam<ShowGiftEffectParam> param);

    /**
     * Parses into GuardListInfo, the same type as getGuardDataByMe; only the path differs.
     */
    @POST("/guard/info/getMyGuardData")
    LiveData<BaseResponse<GuardListInfo>> getMyGuardData(@Body BaseParam baseParam);

    @POST("/guard/info/getGuardDataByMe")
    LiveData<BaseResponse<GuardListInfo>> getGuardDataByMe(@Body BaseParam baseParam);

    @POST("/pm/indexAdvertisement")
    LiveData<BaseResponse<List<LiveAdvertisementInfo>>> indexAdvertisement(@Body BaseParam baseParam);

    @POST("/user/info/update/float/window")
    LiveData<BaseResponse<Boolean>> updateFloatWindow(@Body BaseParam<UpdateFloatWindowParam> param);

    /**
     * Paged with CommonPageParam, the same body type as visitRecordList.
     */
    @POST("/true/love/user/joinList")
    LiveData<BaseResponse<UserTrueLoveJoinList>> trueLoveJoinList(@Body BaseParam<CommonPageParam> param);

    /**
     * Posts to the same path as fetchGiftWallList2, which parses the reply into GiftWallInfo
     * instead; the caller picks the model by the method it calls.
     */
    @POST("/giftWall/list")
    LiveData<BaseResponse<GiftWallList>> fetchGiftWallList(@Body BaseParam<GiftWallListParam> param);

    @POST("/giftWall/list")
    LiveData<BaseResponse<GiftWallInfo>> fetchGiftWallList2(@Body BaseParam<GiftWallListParam> param);

    @POST("/user/get/effectConfig")
    LiveData<BaseResponse<EffectConfig>> effectConfig(@Body BaseParam<Object> param);

    /**
     * Takes TidParam and parses into UserWallStat.
     */
    @POST("/user/wall/stat")
    LiveData<BaseResponse<UserWallStat>> userWallStat(@Body BaseParam<TidParam> param);

    @POST("/user/home/effect")
    LiveData<BaseResponse<UserHomeEffect>> userHomeEffect(@Body BaseParam<UserHomeEffectParam> param);

    /**
     * The medal wall is read from /user/labelWall/light with MedalWallParam.
     */
    @POST("/user/labelWall/light")
    LiveData<BaseResponse<MedalWallInfo>> fetchMedalWallInfo(@Body BaseParam<MedalWallParam> param);
}
