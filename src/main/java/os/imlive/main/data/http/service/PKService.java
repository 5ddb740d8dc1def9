/*
 * Declares the Retrofit POST endpoints behind PK sessions: sending, accepting and rejecting
 * invites, reading invite lists and opponents, touch, quit and give-up calls, contribution and
 * history lists, time limits, adding and deleting an Agora CDN entry, and system matching. Each
 * method sends a BaseParam-wrapped payload and yields a LiveData of BaseResponse. Calls about one
 * invite share PKInviteParam, while touch, quit and give-up share PKLidParam, so the payload type
 * shows which stage a call belongs to.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.PKContributionListParam;
import os.imlive.main.data.http.param.PKHistroyListParam;
import os.imlive.main.data.http.param.PKIdParam;
import os.imlive.main.data.http.param.PKInviteInfoParam;
import os.imlive.main.data.http.param.PKInviteListParam;
import os.imlive.main.data.http.param.PKInviteParam;
import os.imlive.main.data.http.param.PKLidParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.PKAgoraInfo;
import os.imlive.main.data.model.PKAnchorsInfo;
import os.imlive.main.data.model.PKContributionList;
import os.imlive.main.data.model.PKHistroyList;
import os.imlive.main.data.model.PKInvite;
import os.imlive.main.data.model.PKInviteInfo;
import os.imlive.main.data.model.PKInviteList;
import os.imlive.main.data.model.PKSystemMatchInfo;
import os.imlive.main.data.model.PkLimitTimeInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PKService {

    /**
     * pkInvite, pkAccept and pkReject all take the same PKInviteParam type; only accept returns a
     * model, PKAgoraInfo, while reject returns a raw BaseResponse.
     */
    @POST("/live/pk/invite")
    LiveData<BaseResponse<PKInvite>> pkInvite(@Body BaseParam<PKInviteParam> param);

    @POST("/live/pk/invite/accept")
    LiveData<BaseResponse<PKAgoraInfo>> pkAccept(@Body BaseParam<PKInviteParam> param);

    @POST("/live/pk/invite/reject")
    LiveData<BaseResponse> pkReject(@Body BaseParam<PKInviteParam> param);

    @POST("/live/pk/invite/list")
    LiveData<BaseResponse<List<PKInviteList>>> fetchPKInviteList(@Body BaseParam<PKInviteListParam> param);

    @POST("/live/pk/invite/get")
    LiveData<BaseResponse<PKInviteInfo>> getPKUserInfo(@Body BaseParam<PKInviteInfoParam> param);

    /**
     * Returns PKAgoraInfo just as pkAccept does, but is keyed by PKInviteInfoParam, the same
     * payload type as getPKUserInfo.
     */
    @POST("/live/pk/get/agoraChannelToken")
    LiveData<BaseResponse<PKAgoraInfo>> fetchAgoraInfo(@Body BaseParam<PKInviteInfoParam> param);

    @POST("/live/pk/get")
    LiveData<BaseResponse<PKAnchorsInfo>> fetchPKAnchorsInfo(@Body BaseParam<PKInviteParam> param);

    @POST("/live/pk/touch")
    LiveData<BaseResponse<String>> pkTouch(@Body BaseParam<PKLidParam> param);

    @POST("/live/pk/quit")
    LiveData<BaseResponse<String>> pkQuit(@Body BaseParam<PKLidParam> param);

    @POST("/live/pk/giveup")
    LiveData<BaseResponse<String>> pkGiveup(@Body BaseParam<PKLidParam> param);

    @POST("/live/pk/list/contribution/rank")
    LiveData<BaseResponse<PKContributionList>> fetchPKContributionList(@Body BaseParam<PKContributionListParam> param);

    @POST("/live/pk/list/record")
    LiveData<BaseResponse<PKHistroyList>> fetchPKHistroyList(@Body BaseParam<PKHistroyListParam> param);

    @POST("/live/pk/config/get")
    LiveData<BaseResponse<PkLimitTimeInfo>> getPkLimitTime(@Body BaseParam param);

    @POST("/live/pk/agoraCdn/add")
    LiveData<BaseResponse> agoraCDNAdd(@Body BaseParam<PKIdParam> param);

    /**
     * Unlike agoraCDNAdd, which takes PKIdParam, the delete call sends a raw BaseParam, so no
     * payload type is enforced here.
     */
    @POST("/live/pk/agoraCdn/delete")
    LiveData<BaseResponse> agoraCDNDelete(@Body BaseParam param);

    /**
     * pkMatch and pkMatchCancel wrap a plain String as the payload rather than a dedicated param
     * class, so the converter serializes that string directly inside BaseParam.
     */
    @POST("/live/pk/match")
    LiveData<BaseResponse<PKSystemMatchInfo>> pkMatch(@Body BaseParam<String> param);

    @POST("/live/pk/match/cancel")
    LiveData<BaseResponse<String>> pkMatchCancel(@Body BaseParam<String> param);
}
