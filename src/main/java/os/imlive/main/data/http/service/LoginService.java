/*
 * Declares the Retrofit endpoints for signing in by SMS, WeChat, QQ or one-click, switching users,
 * registering, SMS codes, random avatars and nicknames, permanent account logout, linked-account
 * lists and customer-service info. Each method maps to one POST whose body is a BaseParam wrapping
 * a request-specific payload, serialized by the Retrofit converter, and returns a LiveData of
 * BaseResponse carrying the decoded reply. Every login variant returns LoginData, and every
 * account-list variant returns AccountList<AccountBean>, so sign-in channels share one result
 * shape. Retrofit needs a registered call adapter that produces LiveData; without one these
 * methods cannot be invoked.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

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
import os.imlive.main.data.model.AccountBean;
import os.imlive.main.data.model.AccountList;
import os.imlive.main.data.model.CustomerInfo;
import os.imlive.main.data.model.LoginData;
import os.imlive.main.data.model.SMSCode;
import os.imlive.main.data.model.UserSetInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * All paths here start with '/', so Retrofit resolves each one against the root of the base URL
 * and drops any path segment the base URL carries. getUserList takes BaseParam<Object>, and
 * getMyAccountList and customer take a raw BaseParam, so their payload is not typed here.
 * checkLogin returns a raw BaseResponse, so its data is not mapped to a specific model. randomHead
 * and randomNickName share RandomNickNameParam, so the same payload object can be sent to both.
 */
public interface LoginService {

    //登录--短信
    @POST("/ptl/login/relation/account")
    LiveData<BaseResponse<LoginData>> smsLogin(@Body BaseParam<SMSLoginParam> param);

    //登录--微信
    @POST("/ptl/login/wx/relation/account")
    LiveData<BaseResponse<LoginData>> wxLogin(@Body BaseParam<WxLoginParam> param);

    //登录--qq
    @POST("/ptl/login/qq/relation/account")
    LiveData<BaseResponse<LoginData>> qqLogin(@Body BaseParam<QqLoginParam> param);

    //登录--一键登录
    @POST("/ptl/login/click/relation/account")
    LiveData<BaseResponse<LoginData>> quickLogin(@Body BaseParam<QuickLoginParam> param);

    //登录--切换用户
    @POST("/ptl/login/change/relation/account")
    LiveData<BaseResponse<LoginData>> changeUser(@Body BaseParam<AnchorParam> param);

    //注册
    @POST("/tour/register")
    LiveData<BaseResponse<LoginData>> register(@Body BaseParam<RegisterParam> param);

    //验证码
    @POST("/tour/sms")
    LiveData<BaseResponse<SMSCode>> sms(@Body BaseParam<SMSParam> param);

    //verify
    @POST("/tour/check")
    LiveData<BaseResponse> checkLogin(@Body BaseParam<CheckLoginParam> param);

    //随机取头像
    @POST("/tour/random/head")
    LiveData<BaseResponse<UserSetInfo>> randomHead(@Body BaseParam<RandomNickNameParam> param);

    //注销账号
    @POST("/ptl/permanent/logout/account")
    LiveData<BaseResponse<Object>> logoutAccount(@Body BaseParam<LogoutParam> param);

    //随机取昵称
    @POST("/tour/random/nickName")
    LiveData<BaseResponse<UserSetInfo>> randomNickName(@Body BaseParam<RandomNickNameParam> param);

    //获取账号列表
    @POST("/ptl/change/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getUserList(@Body BaseParam<Object> param);

    //一键登录
    @POST("/ptl/click/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getOneClickUserList(@Body BaseParam<OneClickListParam> param);

    //微信登录
    @POST("/ptl/wx/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getWechatUserList(@Body BaseParam<WechatUserListParam> param);

    //qq登录
    @POST("/ptl/qq/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getQQUserList(@Body BaseParam<QQUserListParam> param);

    //账号切换
    @POST("/ptl/relation/account/list")
    LiveData<BaseResponse<AccountList<AccountBean>>> getMyAccountList(@Body BaseParam param);

    //获取客服信息
    @POST("/misc/customer")
    LiveData<BaseResponse<CustomerInfo>> customer(@Body BaseParam param);
}
