/*
 * Invite-related reads for share info, reward records and details. The first two send a raw
 * BaseParam, and only the detail list carries a typed param. The reward records arrive as a plain
 * list, while the details come wrapped in InviteDetailInfo.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.InviteDetailParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.InviteDetailInfo;
import os.imlive.main.data.model.InviteRewardRecordInfo;
import os.imlive.main.data.model.InviteShareInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InviteService {

    //获取邀请码信息
    @POST("/invite/infos")
    LiveData<BaseResponse<InviteShareInfo>> fetchInviteShareInfo(@Body BaseParam baseParam);

    //邀请奖励列表
    @POST("/invite/records")
    LiveData<BaseResponse<List<InviteRewardRecordInfo>>> fetchInviteRewardList(@Body BaseParam baseParam);

    //邀请明细列表
    @POST("/invite/details")
    LiveData<BaseResponse<InviteDetailInfo>> fetchInviteDetailList(@Body BaseParam<InviteDetailParam> baseParam);
}
