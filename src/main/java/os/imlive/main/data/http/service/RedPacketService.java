/*
 * Declares Retrofit POST endpoints for red packets in a live room, red-packet detail,
 * verification, prize lists and tasks, sign-in, invite-share info, receive status and thank-you
 * messages. Every method posts a BaseParam-wrapped payload and returns a LiveData of BaseResponse
 * holding the decoded model. The path prefixes are spelled differently (/lucky/redpack,
 * /redPacket, /redpack) and are sent exactly as written, so they must be kept character for
 * character.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.EntryLiveParam;
import os.imlive.main.data.http.param.ExitLiveParam;
import os.imlive.main.data.http.param.LiveRedPacketListParam;
import os.imlive.main.data.http.param.LiveRedPacketParam;
import os.imlive.main.data.http.param.LiveRedPacketTurningList;
import os.imlive.main.data.http.param.RedPacketDetailParam;
import os.imlive.main.data.http.param.RedPacketDoTaskParam;
import os.imlive.main.data.http.param.RedPacketPrizeUserInfo;
import os.imlive.main.data.http.param.RedPacketResultInfo;
import os.imlive.main.data.http.param.RedPacketResultParam;
import os.imlive.main.data.http.param.RedPacketThankParam;
import os.imlive.main.data.http.param.RedpacDetailResp;
import os.imlive.main.data.http.param.RedpackTaskResp;
import os.imlive.main.data.http.param.RedpackVerifyVo;
import os.imlive.main.data.http.param.ShareRedPacketParam;
import os.imlive.main.data.http.param.UserParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.LiveRedPacketInfo;
import os.imlive.main.data.model.LiveRedPacketResultInfo;
import os.imlive.main.data.model.LiveRedPacketRewardInfo;
import os.imlive.main.data.model.LuckyRedpackShareInfo;
import os.imlive.main.data.model.SignListInfo;
import os.imlive.main.data.model.UserRedPacketInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RedPacketService {

    /**
     * live and get both return LiveRedPacketInfo but differ in payload: live takes ExitLiveParam,
     * get takes LiveRedPacketParam.
     */
    @POST("/lucky/redpack/live")
    LiveData<BaseResponse<LiveRedPacketInfo>> live(@Body BaseParam<ExitLiveParam> param);

    @POST("/lucky/redpack/get")
    LiveData<BaseResponse<LiveRedPacketInfo>> get(@Body BaseParam<LiveRedPacketParam> param);

    /**
     * grab shares LiveRedPacketParam with get, so the payload used to read a packet can also be
     * sent to grab it; the reply is LiveRedPacketResultInfo rather than the packet itself.
     */
    @POST("/lucky/redpack/grab")
    LiveData<BaseResponse<LiveRedPacketResultInfo>> grab(@Body BaseParam<LiveRedPacketParam> param);

    @POST("/lucky/redpack/record")
    LiveData<BaseResponse<List<LiveRedPacketRewardInfo>>> getRedPacketRewardList(@Body BaseParam<LiveRedPacketListParam> param);

    @POST("/redPacket/detail")
    LiveData<BaseResponse<RedpacDetailResp>> redPacketDetail(@Body BaseParam<RedPacketDetailParam> param);

    /**
     * redPacketDetail and redPacketVerify take the same RedPacketDetailParam type but return
     * different models, RedpacDetailResp and RedpackVerifyVo.
     */
    @POST("/redPacket/verify")
    LiveData<BaseResponse<RedpackVerifyVo>> redPacketVerify(@Body BaseParam<RedPacketDetailParam> param);

    /**
     * getPrizeUserLists and obtainedRedPacket share RedPacketResultParam; one returns a list of
     * prize users, the other a single RedPacketResultInfo.
     */
    @POST("/redPacket/prizeUser")
    LiveData<BaseResponse<List<RedPacketPrizeUserInfo>>> getPrizeUserLists(@Body BaseParam<RedPacketResultParam> param);


    @POST("/redPacket/obtained")
    LiveData<BaseResponse<RedPacketResultInfo>> obtainedRedPacket(@Body BaseParam<RedPacketResultParam> param);

    @POST("/redPacket/turning/list")
    LiveData<BaseResponse<List<LiveRedPacketTurningList>>> getRedPacketTurningList(@Body BaseParam param);

    @POST("/sign/list/v2")
    LiveData<BaseResponse<SignListInfo>> getSignList(@Body BaseParam param);

    /**
     * The reply is decoded into the nested class SignListInfo.SignResultInfo, declared inside the
     * model that getSignList returns, and the payload reuses EntryLiveParam.
     */
    @POST("/sign/do/v2")
    LiveData<BaseResponse<SignListInfo.SignResultInfo>> doSign(@Body BaseParam<EntryLiveParam> param);

    @POST("/redpack/invite/infos")
    LiveData<BaseResponse<LuckyRedpackShareInfo>> infos(@Body BaseParam<ShareRedPacketParam> param);

    @POST("/redpack/isReceive")
    LiveData<BaseResponse<UserRedPacketInfo>> isReceive(@Body BaseParam<UserParam> param);

    @POST("/redPacket/doTask")
    LiveData<BaseResponse<RedpackTaskResp>> redPacketDoTask(@Body BaseParam<RedPacketDoTaskParam> param);

    @POST("/redPacket/thank")
    LiveData<BaseResponse<Object>> thankBoss(@Body BaseParam<RedPacketThankParam> param);
}
