/*
 * Runs login, registration, account lookup and logout against LoginService. Lookup and check calls
 * return the service LiveData for the caller to observe. Login, change-user and register calls
 * observe it themselves with the given owner. Their replies go through getLoginObserver, which
 * turns them into LoginResponse values in mLoginState, the LiveData the UI reads via
 * getLoginState. A successful login saves the token, the user, the IM settings and the
 * operateWhite flag. Logout clears those stores and, by default, leaves IM.
 */
package os.imlive.main.vm;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.tamic.statinterface.stats.core.TcStatInterface;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import os.imlive.framework.utils.AesUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.AnchorParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CheckLoginParam;
import os.imlive.main.data.http.param.LogoutParam;
import os.imlive.main.data.http.param.OneClickListParam;
import os.imlive.main.data.http.param.QQUserListParam;
import os.imlive.main.data.http.param.QqLoginParam;
import os.imlive.main.data.http.param.QuickLoginParam;
import os.imlive.main.data.http.param.RandomNickNameParam;
import os.imlive.main.data.http.param.RegisterParam;
import os.imlive.main.data.http.param.SMSLoginParam;
import os.imlive.main.data.http.param.SMSParam;
import os.imlive.main.data.http.param.WechatUserListParam;
import os.imlive.main.data.http.param.WxLoginParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.LoginResponse;
import os.imlive.main.data.http.service.LoginService;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.model.AccountBean;
import os.imlive.main.data.model.AccountList;
import os.imlive.main.data.model.CustomerInfo;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.IMSettings;
import os.imlive.main.data.model.LoginData;
import os.imlive.main.data.model.RegisterToken;
import os.imlive.main.data.model.SMSCode;
import os.imlive.main.data.model.ThirdPartRegisterInfo;
import os.imlive.main.data.model.UserFull;
import os.imlive.main.data.model.UserSetInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.IMSettingsRepo;
import os.imlive.main.data.repository.KV;
import os.imlive.main.data.repository.UserAppConfigSharedPreferences;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.task.HistoryMsgTask;
import os.imlive.main.ui.base.BaseActivity;

public class LoginViewModel extends BaseViewModel {
  private BaseActivity mActivity;
  private MutableLiveData<LoginResponse> mLoginState = new MutableLiveData<>();
  private MutableLiveData<SMSLoginParam> smsParam = new MutableLiveData<>();

  /**
   * Switching to account uid uses the normal login observer, so a successful switch saves the new
   * user exactly like a fresh login.
   */
  public void changeUser(LifecycleOwner owner,long uid) {
    AnchorParam anchorParam = new AnchorParam(uid);
    ServiceFactory.create(LoginService.class).changeUser(new BaseParam(anchorParam)).observe(owner, getLoginObserver());
  }

  /**
   * Unlike the login methods, this only returns the raw result; it never writes mLoginState or
   * saves a user.
   */
  public LiveData<BaseResponse> checkLogin(String userName, String password) {
    CheckLoginParam checkLoginParam = new CheckLoginParam(userName, password);
    return ServiceFactory.create(LoginService.class).checkLogin(new BaseParam(checkLoginParam));
  }

  public LiveData<BaseResponse<CustomerInfo>> customer() {
    return ServiceFactory.create(LoginService.class).customer(new BaseParam<>());

  }

  public MutableLiveData<LoginResponse> getLoginState() {
    return mLoginState;
  }

  public LiveData<BaseResponse<AccountList<AccountBean>>> getMyAccountList(String mobile,
      String password, String verifyCode
      , String deviceId) {
    // The password is AES-encrypted before sending, and uid is fixed at 0L. smsLogin builds the
    // same param with a real uid.
    SMSLoginParam smsLoginParam = new SMSLoginParam(mobile, AesUtil.encrypt(password), verifyCode, deviceId, 0L);
    return ServiceFactory.create(LoginService.class).getMyAccountList(new BaseParam<>(smsLoginParam));

  }

  public LiveData<BaseResponse<AccountList<AccountBean>>> getOneClickUserList(String accessToken,String channel) {
    OneClickListParam oneClickListParam = new OneClickListParam(accessToken,channel);
    return ServiceFactory.create(LoginService.class).getOneClickUserList(new BaseParam<>(oneClickListParam));

  }

  public LiveData<BaseResponse<AccountList<AccountBean>>> getQQUserList(String oauthCode,
      String state, int loginType) {
    QQUserListParam qqUserListParam = new QQUserListParam(oauthCode,state,loginType);
    return ServiceFactory.create(LoginService.class).getQQUserList(new BaseParam<>(qqUserListParam));
  }

  public MutableLiveData<SMSLoginParam> getSmsParam() {
    return smsParam;
  }

  public LiveData<BaseResponse<AccountList<AccountBean>>> getUserList() {
    // The body wraps a bare Object, so the request itself carries no account fields.
    Object o = new Object();
    return ServiceFactory.create(LoginService.class).getUserList(new BaseParam<>(o));
  }

  public LiveData<BaseResponse<AccountList<AccountBean>>> getWechatUserList(String oauthCode,
      String state, String deviceId) {
    WechatUserListParam wechatUserListParam = new WechatUserListParam(oauthCode,state,deviceId);
    return ServiceFactory.create(LoginService.class).getWechatUserList(new BaseParam<>(wechatUserListParam));
  }

  /**
   * Login state is judged only by whether UserRepo has a stored user; the server is not asked.
   */
  public boolean isLogin() {
      return null != new UserRepo().load();
  }

  public void logout() {
    // The no-argument form always leaves IM as well, because false makes logout(boolean) call
    // quitIM.
    logout(false);
  }

  public LiveData<BaseResponse<Object>> logoutAccount(String token, String deviceId, String userName,String avatar,String oauthCode,
      String channel,String appid,String userid,int loginType) {

    LogoutParam logoutParam = new LogoutParam(token,deviceId,userName,avatar,oauthCode,channel,appid,userid,loginType);
    return ServiceFactory.create(LoginService.class).logoutAccount(new BaseParam<>(logoutParam));
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  public void qqLogin(LifecycleOwner owner,String oauthCode, String state,long userId) {
    QqLoginParam qqLoginParam = new QqLoginParam(oauthCode,state,userId);
    ServiceFactory.create(LoginService.class).qqLogin(new BaseParam<>(qqLoginParam)).observe(owner,getLoginObserver());
  }

  public void quickLogin(LifecycleOwner owner,String token, String deviceId, String mobile,long userId) {

    QuickLoginParam quickLoginParam = new QuickLoginParam(token, deviceId, mobile, userId);
    ServiceFactory.create(LoginService.class).quickLogin(new BaseParam<>(quickLoginParam)).observe(owner, getLoginObserver());
  }

  /**
   * Every topic subscription is dropped, including the one keyed by the application's unLiveId,
   * before IMClient.quit runs.
   */
  public void quitIM(){
    TopicSubscriber.unsubAppTopic();
    TopicSubscriber.unsubChatTopic();
    TopicSubscriber.unsubLiveTopic();
    TopicSubscriber.unsubULiveTopic(FloatingApplication.getInstance().unLiveId);
    IMClient.quit();
  }

  public LiveData<BaseResponse<UserSetInfo>> randomHead(String sex) {
    RandomNickNameParam randomNickNameParam = new RandomNickNameParam(sex);
    return ServiceFactory.create(LoginService.class).randomHead(new BaseParam<>(randomNickNameParam));
  }

  public LiveData<BaseResponse<UserSetInfo>> randomNickName(String sex) {
    RandomNickNameParam randomNickNameParam = new RandomNickNameParam(sex);
    return ServiceFactory.create(LoginService.class).randomNickName(new BaseParam<>(randomNickNameParam));
  }

  public void register(LifecycleOwner owner,String nickName, Gender sex, long uid, String headImg, String registerToken,String deviceId) {
    // Two tokens are sent: the static RegisterToken.sToken and the registerToken argument, both
    // inside RegisterParam.
    RegisterParam registerParam = new RegisterParam(nickName, sex, uid, headImg, RegisterToken.sToken, registerToken,deviceId);
    ServiceFactory.create(LoginService.class).register(new BaseParam<>(registerParam)).observe(owner,getLoginObserver());
  }

  public LiveData<BaseResponse<SMSCode>> sms(String mobile, String sign, String timestamp) {
    // Only sign is encrypted; mobile and timestamp go as given.
    SMSParam smsParam = new SMSParam(mobile, AesUtil.encrypt(sign),timestamp);
    return ServiceFactory.create(LoginService.class).sms(new BaseParam<>(smsParam));
  }

  public void smsLogin(LifecycleOwner owner,String mobile, String password, String verifyCode,String deviceId, long uid) {
    SMSLoginParam smsLoginParam = new SMSLoginParam(mobile, AesUtil.encrypt(password), verifyCode, deviceId, uid);
    ServiceFactory.create(LoginService.class).smsLogin(new BaseParam<>(smsLoginParam)).observe(owner, getLoginObserver());
  }

  public void wxLogin(LifecycleOwner owner,String oauthCode,String state,long userId) {
    WxLoginParam wxLoginParam = new WxLoginParam(oauthCode,state,userId);
    ServiceFactory.create(LoginService.class).wxLogin(new BaseParam<>(wxLoginParam)).observe(owner,getLoginObserver());
  }

  /**
   * A new observer is made per request. Server response codes map to LoginResponse codes as
   * follows: S_OK gives 5 or 11 then 1, F_NEED_REG gives 5, F_ONE_CLICK_AUTH gives 6, and anything
   * else gives 2.
   */
  private Observer<BaseResponse<LoginData>> getLoginObserver() {
    return new Observer<BaseResponse<LoginData>>() {
      @Override
      public void onChanged(BaseResponse<LoginData> response) {
        final String msg = response.getMsg();
        switch (response.getCode()) {
          case S_OK:
            LoginData loginData = response.getData();
            // A success with no data posts nothing, so the UI sees no state change.
            if (null == loginData) { return; }
            // In the "LACK_INFO" state the login token is copied in as the register token,
            // together with name, avatar and gender. Code 5 is posted with both the info and the
            // raw LoginData, and nothing is saved.
            if("LACK_INFO".equals(loginData.getState())){

              ThirdPartRegisterInfo thirdPartRegisterInfo = new ThirdPartRegisterInfo();
              thirdPartRegisterInfo.setRegisterToken(loginData.getToken());
              thirdPartRegisterInfo.setUsername(loginData.getUserName());
              thirdPartRegisterInfo.setAvatar(loginData.getAvatar());
              thirdPartRegisterInfo.setGender(loginData.getGender());
              thirdPartRegisterInfo.setState(loginData.getState());
              mLoginState.postValue(new LoginResponse(5,thirdPartRegisterInfo, loginData, msg));
            }else {
              // onChanged runs on the main thread, so setValue delivers 11 at once, before
              // saveUser. Code 1 is posted only after saving, so an observer handling 1 finds the
              // user stored. If both were posted, LiveData could keep only the later one.
              mLoginState.setValue(new LoginResponse(11, msg));
              saveUser(response);
              mLoginState.postValue(new LoginResponse(1, msg));
            }

            break;

          case F_NEED_REG:
            // Here the register token comes from getRegisterToken, unlike the LACK_INFO path. Null
            // data still posts code 5 with an empty info object.
            LoginData regInfo = response.getData();
            ThirdPartRegisterInfo info = new ThirdPartRegisterInfo();
            if (null != regInfo) {
              info.setRegisterToken(regInfo.getRegisterToken());
              info.setUsername(regInfo.getUserName());
              info.setAvatar(regInfo.getAvatar());
              info.setGender(regInfo.getGender());
            }
            mLoginState.postValue(new LoginResponse(5, info, msg));
            break;

          case F_ONE_CLICK_AUTH:
            mLoginState.postValue(new LoginResponse(6, msg));
            break;

          default:
            // Every other code, including F_ONE_CLICK_AUTH's neighbours, posts 2 with the server's
            // message.
            mLoginState.postValue(new LoginResponse(2, msg));
            break;
        }
      }
    };
  }

  /**
   * Used only by register(owner, RegisterParam). S_OK saves and posts 1 without looking at the
   * LoginData state. If the data is null, saveUser returns early, yet 1 is still posted.
   */
  private Observer<BaseResponse<LoginData>> getLoginObserverCode() {
    return new Observer<BaseResponse<LoginData>>() {
      @Override
      public void onChanged(BaseResponse<LoginData> response) {
        final String msg = response.getMsg();
        switch (response.getCode()) {
          case S_OK:
            saveUser(response);
            mLoginState.postValue(new LoginResponse(1, msg));
            break;
          case F_NEED_REG:
            LoginData regInfo = response.getData();
            ThirdPartRegisterInfo info = new ThirdPartRegisterInfo();
            if (null != regInfo) {
              info.setRegisterToken(regInfo.getRegisterToken());
              info.setUsername(regInfo.getUserName());
              info.setAvatar(regInfo.getAvatar());
              info.setGender(regInfo.getGender());
            }
            mLoginState.postValue(new LoginResponse(5, info,msg));
            break;
          default:
            mLoginState.postValue(new LoginResponse(2,msg));
            break;
        }
      }
    };
  }

  /**
   * The database is closed and preferences cleared first. IM is left only when jumpToImLogin is
   * false. Then the user manager, the stored user, the IM settings and the application's user info
   * are reset, and the history-message flag is set back to false.
   */
  public void logout(boolean jumpToImLogin) {
    FloatingApplication.getInstance().CloseDb();
    UserInfoSharedPreferences.clear();
    if(!jumpToImLogin){
      quitIM();
    }
    UserManager.getInstance().reset();
    new UserRepo().deleteAll();
    new IMSettingsRepo().deleteAll();
    FloatingApplication.getInstance().setUserInfo(null);
    KV.setBoolean(HistoryMsgTask.Companion.getHistoryMsgKEY(),false);

  }

  /**
   * This overload takes a ready RegisterParam and uses getLoginObserverCode, so a success never
   * goes through the LACK_INFO check.
   */
  public void register(LifecycleOwner owner, RegisterParam registerParam) {
    ServiceFactory.create(LoginService.class).register(new BaseParam<>(registerParam)).observe(owner,getLoginObserverCode());
  }

  /**
   * Does nothing for null data. Otherwise it stores the token with the full user, the IM settings
   * and the operateWhite flag, then sets the stats user ID from the nested user's uid.
   * getFullUser() and its getUser() must be non-null at that point.
   */
  private void saveUser(BaseResponse<LoginData> response) {
    LoginData data = response.getData();
    if (null == data) { return; }
    String token = data.getToken();
    UserFull user = data.getFullUser();
    IMSettings setting = data.getIMSettings();
    new UserRepo().save(token, user);
    new IMSettingsRepo().save(setting);
   boolean operateWhite = data.isOperateWhite();
    UserAppConfigSharedPreferences.setAppInfoBoolean("operateWhite", operateWhite);
    TcStatInterface.setUserId(String.valueOf(user.getUser().getUid()));
  }
}
