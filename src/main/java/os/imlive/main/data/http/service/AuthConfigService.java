/*
 * Retrofit calls for reading the authentication config and for checking a user's name, phone and
 * auth status, each replying with a BaseResponse envelope through LiveData.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.AuthConfigListInfo;
import os.imlive.main.data.model.AuthName;
import os.imlive.main.data.model.AuthNameInfo;
import os.imlive.main.data.model.AuthPhoneInfo;
import os.imlive.main.data.model.AuthUserInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthConfigService {

    /**
     * Uses a raw BaseParam body, so the signature attaches no typed payload.
     */
    @POST("/a/get/userAuthInfo")
    LiveData<BaseResponse<AuthUserInfo>> getCheckUser(@Body BaseParam baseParamBaseParam);

    @POST("/a/get/authentication/config")
    LiveData<BaseResponse<AuthConfigListInfo>> getAuthConfig(@Body BaseParam<Object> baseParamBaseParam);

    @POST("/a/verify/user/name")
    LiveData<BaseResponse<AuthNameInfo>> checkName(@Body BaseParam<AuthName> baseParamBaseParam);

    /**
     * Unlike the other calls, this posts AuthPhoneInfo directly as the body, without the BaseParam
     * wrapper.
     */
    @POST("/a/check/user/phone")
    LiveData<BaseResponse<AuthNameInfo>> checkPhone(@Body AuthPhoneInfo authPhoneInfo);
}
