/*
 * Exposes user-related server calls to the UI. Each public method packs its arguments into a
 * request param object, wraps it in a BaseParam and returns the LiveData from the matching
 * UserService method, without changing the response. Most methods reach the service through
 * getService, which builds one UserService per view model on first use and then reuses it. A group
 * of later methods instead call ServiceFactory.create directly every time. Apart from that cached
 * service the class keeps no state, so methods can be called in any order, and each call gives the
 * caller its own LiveData to observe.
 */
package os.imlive.main.vm;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.util.List;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import os.imlive.framework.utils.AesUtil;
import os.imlive.main.data.http.ServiceFactory;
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
import os.imlive.main.data.http.service.UserService;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.EffectConfig;
import os.imlive.main.data.model.ExchangeInfo;
import os.imlive.main.data.model.ExchangeRecordInfo;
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
import os.imlive.main.data.model.UserInfoEdit;
import os.imlive.main.data.model.UserLevelDetailInfo;
import os.imlive.main.data.model.UserMountInfo;
import os.imlive.main.data.model.UserPrivacy;
import os.imlive.main.data.model.UserRelationBean;
import os.imlive.main.data.model.UserRelationDetailBean;
import os.imlive.main.data.model.UserTagConfig;
import os.imlive.main.data.model.UserTrueLoveJoinList;
import os.imlive.main.data.model.UserWallStat;
import os.imlive.main.data.model.VisitRecordList;

public class UserViewModel extends BaseViewModel {

    /**
     * Cached service for this view model. It is volatile so that a reference written inside the
     * synchronized block in getService is fully visible to threads that read it without taking the
     * lock.
     */
    private volatile UserService service;

    /**
     * Creates the UserService on first use with double-checked locking. The field is read once
     * into a local, and the lock is taken and the field re-read only when that read is null, so
     * concurrent first calls build the service once. The lock is the UserService class object,
     * which every UserViewModel instance shares, even though each instance has its own field.
     */
    @NonNull
    private UserService getService() {
        UserService instance = service;
        if (instance == null) {
            synchronized (UserService.class) {
                // Re-read under the lock, because another thread may have set the field between
                // the first check and entering the monitor.
                instance = service;
                if (instance == null) {
                    // Assigns the field and the local in one step, so the value returned is the
                    // one just published.
                    instance = service = ServiceFactory.create(UserService.class);
                }
            }
        }
        return instance;
    }

    /**
     * Sends a UserInfoParam for uid and returns the base profile; fetchUserInfo below sends the
     * same param shape to a different endpoint that returns UserInfo.
     */
    public LiveData<BaseResponse<UserBaseInfo>> fetchUserBaseInfo(long uid) {
        UserInfoParam param = new UserInfoParam(uid);
        return getService().fetchUserBaseInfo(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<UserInfo>> fetchUserInfo(long uid) {
        UserInfoParam param = new UserInfoParam(uid);
        return getService().fetchUserInfo(new BaseParam<>(param));
    }

    /**
     * Copies the editable fields from edit into a ModifyUserInfoParam. edit must be non-null
     * because its getters are called unconditionally, and most fields are copied even when they
     * are null.
     */
    public LiveData<BaseResponse<UserInfo>> modifyUserInfo(UserInfoEdit edit) {
        ModifyUserInfoParam param = new ModifyUserInfoParam();
        param.setAvatar(edit.getmAvatar());
        param.setBio(edit.getmBio());
        // The path is always the fixed value head, whatever the edit contains.
        param.setPath("head");
        // Birthday is the only profile field with a null check, so a null birthday leaves the
        // param's own value in place instead of overwriting it.
        if (edit.getmBirthday() != null) {
            param.setBirthday(edit.getmBirthday());
        }
        param.setCountry(edit.getmCountry());
        param.setCovers(edit.getmCovers());
        param.setUsername(edit.getmUsername());
        param.setGender(edit.getGender());
        param.setHeight(edit.getHeight());
        param.setWeight(edit.getWeight());
        param.setVocation(edit.getVocation());
        param.setHomeProvince(edit.getHomeProvince());
        param.setHomeCity(edit.getHomeCity());
        BaseParam<ModifyUserInfoParam> baseParam = new BaseParam<>(param);
        // The wrapper's uid and token are overridden only when the edit carries a positive uid or
        // a non-empty token; otherwise BaseParam keeps the values it was built with. For example,
        // uid 0 and a null token leave both untouched.
        if (edit.getUid() > 0) {
            baseParam.setmUid(edit.getUid());
        }
        if (!TextUtils.isEmpty(edit.getToken())) {
            baseParam.setmToken(edit.getToken());
        }
        return getService().modifyUserInfo(baseParam);
    }

    /**
     * The coin amount is sent as a string exactly as given, and the response carries an Account.
     */
    public LiveData<BaseResponse<Account>> exchange(String coin) {
        ExchangeParam param = new ExchangeParam(coin);
        return getService().exchange(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<Account>> fetchUserAccount() {
        return getService().getUserAccount(new BaseParam<>());
    }

    public LiveData<BaseResponse<ExchangeInfo>> fetchExchangeList(String uid) {
        ExchangeListParam param = new ExchangeListParam(uid);
        return getService().fetchExchangeList(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<ExchangeRecordInfo>> fetchExchangeRecordList(int p, int ps, String uid) {
        ExchangeRecordParam param = new ExchangeRecordParam(ps, p, uid);
        return getService().fetchExchangeRecordList(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<MedalWallInfo>> fetchMedalWallInfo(long uid) {
        return getService().fetchMedalWallInfo(new BaseParam<>(new MedalWallParam(uid)));
    }

    public LiveData<BaseResponse<GiftWallList>> fetchGiftWallList(int type, long uid) {
        return getService().fetchGiftWallList(new BaseParam<>(new GiftWallListParam(type, uid)));
    }

    public LiveData<BaseResponse<UserLevelDetailInfo>> fetchLevelInfo() {
        return getService().fetchLevelInfo(new BaseParam<>());
    }
    
    public LiveData<BaseResponse<UserMountInfo>> getMountList(){
        return getService().getMountList(new BaseParam<>());
    }

    /**
     * The day flag travels in a LiveTimeIncomeParam, the same param type fetchLiveIncomeRecord
     * uses; only the endpoint and the response type differ.
     */
    public LiveData<BaseResponse<LiveTime>> fetchLiveTimeRecord(boolean day) {
        LiveTimeIncomeParam param = new LiveTimeIncomeParam(day);
        return getService().fetchLiveTimeRecord(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<LiveIncome>> fetchLiveIncomeRecord(boolean day) {
        LiveTimeIncomeParam param = new LiveTimeIncomeParam(day);
        return getService().fetchLiveIncomeRecord(new BaseParam<>(param));
    }

    /**
     * Adds the current time in milliseconds as the fourth RelationListParam argument, so two
     * otherwise identical page requests still differ in that field.
     */
    public LiveData<BaseResponse<List<UserRelationBean>>> fetchRelationList(int p, int ps, long uid) {
        return getService().fetchRelationList(new BaseParam<>(new RelationListParam(p, ps, uid, System.currentTimeMillis())));
    }

    /**
     * Builds the same param as fetchRelationList, including a fresh timestamp, but sends it to the
     * relationListAll endpoint.
     */
    public LiveData<BaseResponse<List<UserRelationBean>>> fetchRelationListAll(int p, int ps, long uid) {
        return getService().fetchRelationListAll(new BaseParam<>(new RelationListParam(p, ps, uid, System.currentTimeMillis())));
    }

    public LiveData<BaseResponse<UserRelationDetailBean>> fetchRelationDetail(long uid) {
        return getService().fetchRelationDetail(new BaseParam<>(new RelationDetailParam(uid)));
    }

    /**
     * Passes tid and status unchanged into RelationHideParam, and the response carries a Boolean.
     */
    public LiveData<BaseResponse<Boolean>> relationHidden(long tid, boolean status) {
        return getService().relationHidden(new BaseParam<>(new RelationHideParam(tid, status)));
    }

    /**
     * Returns a raw BaseResponse, so callers get only the response envelope with no typed payload;
     * showCarSwitch and update below do the same.
     */
    public LiveData<BaseResponse> purchaseCar(int carId) {
        MountParam.PurchaseCarParam param = new MountParam.PurchaseCarParam(carId);
        return getService().purchaseCar(new BaseParam<>(param));
    }

    public LiveData<BaseResponse> showCarSwitch(int carId) {
        MountParam.CarSwitchParam param = new MountParam.CarSwitchParam(carId);
        return getService().showCarSwitch(new BaseParam<>(param));
    }


    /**
     * Carries id and openStatus through MountParam.UpdateParam, the third nested MountParam type
     * after purchase and switch.
     */
    public LiveData<BaseResponse> update(int id, int openStatus) {
        MountParam.UpdateParam param = new MountParam.UpdateParam(id, openStatus);
        return getService().update(new BaseParam<>(param));
    }

    /**
     * Fills the param through its two-argument constructor.
     */
    public LiveData<BaseResponse> updateHeadProps(long id, int status){
        UpdateMyPropsParam param = new UpdateMyPropsParam(id, status);
        return getService().UpdateHeadProps(new BaseParam<>(param));
    }

    /**
     * Reaches the same UpdateHeadProps endpoint as updateHeadProps, but fills the param through
     * its no-argument constructor and setters, with id set as the headwear id.
     */
    public LiveData<BaseResponse> updateHeadProps2(long id, int status){
        UpdateMyPropsParam param = new UpdateMyPropsParam();
        param.setHeadwearId(id);
        param.setStatus(status);
        return getService().UpdateHeadProps(new BaseParam<>(param));
    }

    
    public LiveData<BaseResponse<List<PropsListInfo>>> getPropsList(){
        return getService().getPropsList(new BaseParam<>());
    }

    public LiveData<BaseResponse<List<LiveAdvertisementInfo>>> indexAdvertisement() {
        return getService().indexAdvertisement(new BaseParam<>());
    }

    public LiveData<BaseResponse<GuardListInfo>> getMyGuardData() {
        return getService().getMyGuardData(new BaseParam<>());
    }

    public LiveData<BaseResponse<GuardListInfo>> getGuardDataByMe() {
        return getService().getGuardDataByMe(new BaseParam<>());
    }

    public LiveData<BaseResponse<MsgNoticeConfig>> getMsgNoticeSwitch(){
        // Wraps an empty Object in BaseParam rather than using the no-argument BaseParam;
        // getTagConfig, voiceTips and voiceAudit do the same, while methods such as fetchLevelInfo
        // use the no-argument form.
        return getService().getMsgNoticeSwitch(new BaseParam<>(new Object()));
    }

    public LiveData<BaseResponse> updateMsgNoticeSwitch(int type, int status){
        return getService().updateMsgNoticeSwitch(new BaseParam<>(new MsgNoticeParam(type, status)));
    }

    public LiveData<BaseResponse<UserTagConfig>> getTagConfig() {
        return getService().getTagConfig(new BaseParam<>(new Object()));
    }

    public LiveData<BaseResponse<Boolean>> tagUpdate(List<Long> ids){
       // The id list goes into TagUpdateParam as given, with no check here for an empty or null
       // list.
       return getService().tagUpdate(new BaseParam<>(new TagUpdateParam(ids)));
    }

    public LiveData<BaseResponse<SMSCode>> sms(String phone, String pwd,String nationCode) {
        // pwd is passed through AesUtil.encrypt before it goes into the SMSParam, while phone and
        // nationCode go in unchanged.
        SMSParam param = new SMSParam(phone, AesUtil.encrypt(pwd),nationCode);
        return getService().sms(new BaseParam<>(param));
    }

    public LiveData<BaseResponse> updateNumber(String phone, String code, String nationCode) {
        // The SMS code is likewise passed through AesUtil.encrypt before sending, and phone and
        // nationCode are sent as given.
        CheckSMSParam param = new CheckSMSParam(phone, AesUtil.encrypt(code),nationCode);
        return getService().updateNumber(new BaseParam<>(param));
    }

    public LiveData<BaseResponse> updateClickNumber(String phone,String nationCode, String type) {
        // Unlike updateNumber, nothing here goes through AesUtil.encrypt, and type is forwarded as a
        // plain string.
        ClickSMSParam param = new ClickSMSParam(phone, nationCode, type);
        return getService().updateClickNumber(new BaseParam<>(param));
    }
    /**
     * longitude and latitude are boxed Doubles, so callers can pass null, and this method forwards
     * it unchanged.
     */
    public LiveData<BaseResponse> updateLocation(String location, Double longitude, Double latitude){
        UpdateLocationParam param = new UpdateLocationParam(location,longitude,latitude);
        return getService().updateLocation(new BaseParam<>(param));
    }

    /**
     * 访客记录
     */
    public LiveData<BaseResponse<Object>> visitRecord(long id) {
        return getService().visitRecord(new BaseParam<>(new VisitRecordParam(id)));
    }

    /**
     * 访客记录列表
     */
    public LiveData<BaseResponse<VisitRecordList>> visitRecordList(int p, int ps) {
        // Pages by p and ps and adds the current time, the same CommonPageParam shape that
        // trueLoveJoinList uses.
        return getService().visitRecordList(
                new BaseParam<>(
                        new CommonPageParam(p, ps, System.currentTimeMillis())));
    }

    /**
     * 清除访客记录
     */
    public LiveData<BaseResponse<Object>> visitRecordListClear(long clearId) {
        // clearId is sent as the value of a CommonLastRecordIdParam.
        return getService().visitRecordListClear(new BaseParam<>(new CommonLastRecordIdParam(clearId)));
    }

    public LiveData<BaseResponse<Boolean>> updateFloatWindow(boolean isFloat) {
        // From here through trueLoveJoinList, each method asks ServiceFactory for a new
        // UserService on every call instead of going through getService, so these methods neither
        // use nor fill the cached field.
        return ServiceFactory.create(UserService.class)
                .updateFloatWindow(new BaseParam<>(new UpdateFloatWindowParam(isFloat)));
    }

    /**
     * 礼物特效开关
     */
    public LiveData<BaseResponse<Object>> showGiftEffectSwitch(int flag) {
        return ServiceFactory.create(UserService.class)
                .showGiftEffectSwitch(new BaseParam<>(new ShowGiftEffectParam(flag)));
    }

    /**
     * 主页特效
     */
    public LiveData<BaseResponse<UserHomeEffect>> userHomeEffect(boolean showPark, long uid) {
        // showPark and uid are forwarded together in one UserHomeEffectParam.
        return ServiceFactory.create(UserService.class)
                .userHomeEffect(new BaseParam<>(new UserHomeEffectParam(showPark, uid)));
    }

    /**
     * 用户动态礼物数据统计
     */
    public LiveData<BaseResponse<UserWallStat>> userWallStat(long uid) {
        return ServiceFactory.create(UserService.class)
                .userWallStat(new BaseParam<>(new TidParam(uid)));
    }

    public LiveData<BaseResponse<Object>> watchListClear() {
        return ServiceFactory.create(UserService.class)
                .watchListClear(new BaseParam<>());
    }

    public LiveData<BaseResponse<RecentlyVisitBean>> getWatchList(long cid, int cour) {
        // cid and cour are forwarded with a fixed 10 between them in WatchListParam, and callers
        // cannot change that value.
        return ServiceFactory.create(UserService.class)
                .getWatchList(new BaseParam<>(new WatchListParam(cid, 10, cour)));
    }

    public LiveData<BaseResponse<EffectConfig>> effectConfig() {
        return ServiceFactory.create(UserService.class)
                .effectConfig(new BaseParam<>());
    }

    public LiveData<BaseResponse<UserTrueLoveJoinList>> trueLoveJoinList(int p, int ps) {
        return ServiceFactory.create(UserService.class)
                .trueLoveJoinList(new BaseParam<>(new CommonPageParam(p, ps, System.currentTimeMillis())));
    }

    public LiveData<BaseResponse<String>> voiceTips() {
        // The voice and privacy methods from here on use the cached service from getService again.
        return getService()
                .voiceTips(new BaseParam<>(new Object()));
    }

    public LiveData<BaseResponse<Boolean>> voiceAudit() {
        return getService()
                .voiceAudit(new BaseParam<>(new Object()));
    }

    public LiveData<BaseResponse<Object>> voiceUpdate(String url, int duration) {
        // url and duration are forwarded unchanged in VoiceUpdateParam, with no check on either
        // value here.
        return getService()
                .voiceUpdate(new BaseParam<>(new VoiceUpdateParam(url, duration)));
    }

    public LiveData<BaseResponse<UserPrivacy>> getPrivacy(){
        return getService()
                .getPrivacy(new BaseParam<>());
    }

    public LiveData<BaseResponse> updatePrivacy(UpdatePrivacyParam param){
        // The caller builds the UpdatePrivacyParam, and this method only wraps it.
        return getService()
                .updatePrivacy(new BaseParam<>(param));
    }
}
