/*
 * Room management calls that list admins, kicked users, blacklisted users and anchor fans, and
 * that set mute, kick and admin status. Every setter shares AdminStatusParam and returns a raw
 * BaseResponse, so callers learn only the outcome code. The listing calls differ in param type and
 * in whether the reply is a wrapper model or a plain list.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.AdminStatusParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CommonFollowFansParam;
import os.imlive.main.data.http.param.ForbidTalkParam;
import os.imlive.main.data.http.param.PagingParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.CommonFollowFansInfo;
import os.imlive.main.data.model.ManageMemberInfo;
import os.imlive.main.data.model.ManageMemberListInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getListAdminByPage returns a ManageMemberListInfo wrapper, while getListBlackUser takes the same
 * PagingParam but returns a plain list of ManageMemberInfo.
 */
public interface LiveManageService {


    //管理员列表
    @POST("/live/user/listAdminByPage")
    LiveData<BaseResponse<ManageMemberListInfo>> getListAdminByPage(@Body BaseParam<PagingParam> baseParam);

    //设置禁言
    @POST("/live/user/newForbid")
    LiveData<BaseResponse> setForbidStatus(@Body BaseParam<AdminStatusParam> baseParam);

    //踢人列表
    @POST("/live/user/user/listKick")
    LiveData<BaseResponse<List<ManageMemberInfo>>> getListKick(@Body BaseParam<ForbidTalkParam> baseParam);

    //踢人设置
    @POST("/live/user/kick")
    LiveData<BaseResponse> setKickStatus(@Body BaseParam<AdminStatusParam> baseParam);

    //黑名单
    @POST("/relation/listBlackUser")
    LiveData<BaseResponse<List<ManageMemberInfo>>> getListBlackUser(@Body BaseParam<PagingParam> baseParam);

    //设置管理员
    @POST("/live/user/setAdmin")
    LiveData<BaseResponse> setAdminStatus(@Body BaseParam<AdminStatusParam> baseParam);

    //查询关注粉丝
    @POST("/relation/listAnchorFans")
    LiveData<BaseResponse<List<CommonFollowFansInfo>>> getListAnchorFans(@Body BaseParam<CommonFollowFansParam> baseParam);
}
