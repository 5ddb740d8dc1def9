/*
 * Retrofit calls for SMS codes, identity info, account-safety and certification checks, face-auth
 * config and results, and consumption settings. All of them post BaseParam bodies and reply with
 * BaseResponse envelopes through LiveData. Several return a raw BaseResponse, so only the code and
 * message carry meaning for them.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.http.param.AuthSafeParam;
import os.imlive.main.data.http.param.AuthSaveParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.ConsumeUserGiftSetParam;
import os.imlive.main.data.http.param.FaceAuthConfigResp;
import os.imlive.main.data.http.param.FaceAuthReq;
import os.imlive.main.data.http.param.FaceAuthResultReq;
import os.imlive.main.data.http.param.FaceAuthResultResp;
import os.imlive.main.data.http.param.SMSCheck;
import os.imlive.main.data.http.param.SMSParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.IdentityInfo;
import os.imlive.main.data.model.SMSCode;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AuthService {

    //获取短信验证码
    @POST("/auth/sendVerificationCode")
    LiveData<BaseResponse<SMSCode>> sms(@Body BaseParam<SMSParam> SMSParamBaseParam);

    //短信验证码校对
    @POST("/ptl/sms/check")
    LiveData<BaseResponse> smsCheck(@Body BaseParam<SMSCheck> SMSCheckData);

    /**
     * Uses a raw BaseParam body, so no typed payload is attached.
     */
    @POST("/auth/getAuthInfos")
    LiveData<BaseResponse<IdentityInfo>> fetchIdentityInfo(@Body BaseParam baseParam);

    /**
     * The check value is spliced directly after "/auth" with no separator, so "V2" yields
     * /authV2/saveAuthInfos. Retrofit URL-encodes the value by default, so a slash inside it
     * becomes %2F, and it rejects a null value before sending.
     */
    @POST("/auth{check}/saveAuthInfos")
    LiveData<BaseResponse> saveIdentityInfo(@Path("check") String check, @Body BaseParam<AuthSaveParam> param);

    /**
     * Returns a raw BaseResponse, so success or failure is read from the code alone.
     */
    @POST("/a/check/user/account/safe")
    LiveData<BaseResponse> checkAccountSafe(@Body BaseParam<AuthSafeParam> baseParam);

    //A/B配置，获取人脸识别开关状态
    @POST("/auth/faceAuth/config/get")
    LiveData<BaseResponse<FaceAuthConfigResp>> getFaceAuthConfig(@Body BaseParam baseParam);

    //A/B配置，获取人脸识别开关状态（带用户信息）
    @POST("/auth/faceAuth/config/withUserInfo/get")
    LiveData<BaseResponse<FaceAuthConfigResp>> getFaceAuthConfigWithUserInfo(@Body BaseParam<FaceAuthReq> baseParam);

    //人脸认证结果入库
    @POST("/auth/faceAuth/result/get")
    LiveData<BaseResponse<FaceAuthResultResp>> saveFaceAuthResult(@Body BaseParam<FaceAuthResultReq> baseParam);

    //记录消费设置
    @POST("/auth/consume/user/gift/set")
    LiveData<BaseResponse<Object>> consumeUserGiftSet(@Body BaseParam<ConsumeUserGiftSetParam> baseParam);

    /**
     * Takes the same AuthSaveParam as saveIdentityInfo but posts to a different endpoint and
     * returns a raw BaseResponse.
     */
    @POST("/a/check/user/certification")
    LiveData<BaseResponse> certificationCheck(@Body BaseParam<AuthSaveParam> param);

    /**
     * Returns the same SMSCode model as sms, but from a different endpoint.
     */
    @POST("/ptl/sms")
    LiveData<BaseResponse<SMSCode>> smsCan(@Body BaseParam<SMSParam> baseParamBaseParam);
}
