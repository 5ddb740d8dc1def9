/*
 * Declares Retrofit POST endpoints for acting on a user inside a live room (setting admin,
 * kicking, forbidding) and for fetching that user's profile. Each body is a typed BaseParam, and
 * each reply is LiveData of BaseResponse, decoded into LiveUserInfo for the two lookups.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.KickParam;
import os.imlive.main.data.http.param.LiveNewUserInfoParam;
import os.imlive.main.data.http.param.LiveUserInfoParam;
import os.imlive.main.data.http.param.SetAdminParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.LiveUserInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LiveUserService {
    @POST("/live/user/setadmin")
    LiveData<BaseResponse> setAdmin(@Body BaseParam<SetAdminParam> baseParam);

    @POST("/live/user/kick")
    LiveData<BaseResponse> kick(@Body BaseParam<KickParam> baseParam);

    /**
     * Reuses SetAdminParam as its body, so both calls send the same fields.
     */
    @POST("/live/user/forbid")
    LiveData<BaseResponse> setForbid(@Body BaseParam<SetAdminParam> baseParam);

    /**
     * Differs from fetchUserInfo only in path and request type; both decode LiveUserInfo.
     */
    @POST("/live/user/cardInfo")
    LiveData<BaseResponse<LiveUserInfo>> fetchNewUserInfo(@Body BaseParam<LiveNewUserInfoParam> baseParam);

    @POST("/live/user/get")
    LiveData<BaseResponse<LiveUserInfo>> fetchUserInfo(@Body BaseParam<LiveUserInfoParam> baseParam);
}
