/*
 * Declares Retrofit POST endpoints for the social graph: following, blocking, fan and follow
 * lists, relation counts, user search and recommendations, chat sending and pre-checks, online
 * status, friend requests, quick chat content and a registration skip step. Each call posts a
 * BaseParam-wrapped payload and yields a LiveData of BaseResponse. preCheck, getCardInfo,
 * fetchUserInChat and fetchUserInChatPay all take UserInfoParam, so a single payload can feed that
 * whole set of lookups about one user.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CommonLastRecordIdParam;
import os.imlive.main.data.http.param.CommonPageParam;
import os.imlive.main.data.http.param.ContactPageParam;
import os.imlive.main.data.http.param.FriendApplyOptParam;
import os.imlive.main.data.http.param.FriendParam;
import os.imlive.main.data.http.param.LiveFollowParam;
import os.imlive.main.data.http.param.MultiFollowParam;
import os.imlive.main.data.http.param.OnoffParam;
import os.imlive.main.data.http.param.PageParam;
import os.imlive.main.data.http.param.QuitContent;
import os.imlive.main.data.http.param.RecomFriendsParam;
import os.imlive.main.data.http.param.SearchFriendsParam;
import os.imlive.main.data.http.param.SendMsgParam;
import os.imlive.main.data.http.param.UserInfoParam;
import os.imlive.main.data.http.param.VerifyOnlineParam;
import os.imlive.main.data.http.param.VerifyUserOnlineParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.AddFriendBean;
import os.imlive.main.data.model.ChatCardData;
import os.imlive.main.data.model.CommonInfo;
import os.imlive.main.data.model.FriendApplyListBean;
import os.imlive.main.data.model.FriendRecommendUser;
import os.imlive.main.data.model.LiveUser;
import os.imlive.main.data.model.RelationCount;
import os.imlive.main.data.model.SendMsgResp;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserChatCheckInfo;
import os.imlive.main.data.model.UserChatInfo;
import os.imlive.main.data.model.UserInChatPayInfo;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.UserOnline;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RelationService {
    // follow
    @POST("/relation/follow")
    LiveData<BaseResponse> follow(@Body BaseParam<OnoffParam> param);

    /**
     * multiFollow posts a MultiFollowParam to its own path, unlike follow, and like follow returns
     * a raw BaseResponse whose data is not mapped to a model.
     */
    @POST("/relation/follow/multi")
    LiveData<BaseResponse> multiFollow(@Body BaseParam<MultiFollowParam> param);

    // black
    @POST("/relation/black")
    LiveData<BaseResponse> black(@Body BaseParam<OnoffParam> param);

    // fetch relation list
    @POST("relation/list/black")
    LiveData<BaseResponse<List<LiveUser>>> fetchBlacklist(@Body BaseParam<PageParam> param);

    /**
     * fetchFans and fetchFollows take ContactPageParam, while fetchBlacklist takes PageParam; all
     * three return a list of LiveUser.
     */
    @POST("relation/list/fans")
    LiveData<BaseResponse<List<LiveUser>>> fetchFans(@Body BaseParam<ContactPageParam> param);

    @POST("relation/list/follow")
    LiveData<BaseResponse<List<LiveUser>>> fetchFollows(@Body BaseParam<ContactPageParam> param);

    /**
     * followForLive posts to the same /relation/follow path as follow but sends a LiveFollowParam
     * instead of OnoffParam, so one endpoint receives two differently shaped payloads.
     */
    @POST("/relation/follow")
    LiveData<BaseResponse> followForLive(@Body BaseParam<LiveFollowParam> param);

    // relation count
    @POST("/relation/count")
    LiveData<BaseResponse<RelationCount>> count(@Body BaseParam param);

    // 搜索用户
    @POST("/m/search/user/list")
    LiveData<BaseResponse<List<UserInfo>>> searchUser(@Body BaseParam<SearchFriendsParam> param);

    //推荐关注
    @POST("/relation/friend/recommend")
    LiveData<BaseResponse<List<FriendRecommendUser>>> recomFriends(@Body BaseParam<RecomFriendsParam> param);

    //发送消息
    @POST("/relation/in/chat/send")
    LiveData<BaseResponse<SendMsgResp>> sendMsg(@Body BaseParam<SendMsgParam> param);

    //批量检测是否在线
    @POST("/relation/verify/online")
    LiveData<BaseResponse<List<Boolean>>> verifyOnline(@Body BaseParam<VerifyOnlineParam> param);

    //获取用户在线信息
    @POST("/relation/get/user/onlineInfo")
    LiveData<BaseResponse<UserOnline>> verifyUserOnline(@Body BaseParam<VerifyUserOnlineParam> param);

    //检测
    @POST("/pr/chat/preCheck")
    LiveData<BaseResponse<UserChatCheckInfo>> preCheck(@Body BaseParam<UserInfoParam> param);
    //获取卡片信息
    @POST("/relation/get/user/cardInfo")
    LiveData<BaseResponse<ChatCardData>> getCardInfo(@Body BaseParam<UserInfoParam> param);

    /**
     * fetchUserInChat and fetchUserInChatPay use relative paths, so they pick up any path prefix
     * of the base URL, unlike the absolute /relation/get/user/cardInfo just above.
     */
    @POST("relation/get/user/in/chat")
    LiveData<BaseResponse<UserChatInfo>> fetchUserInChat(@Body BaseParam<UserInfoParam> param);
    /**
     * The pay variant takes the same UserInfoParam as fetchUserInChat and returns
     * UserInChatPayInfo instead of UserChatInfo.
     */
    @POST("relation/in/chat/pay/v2")
    LiveData<BaseResponse<UserInChatPayInfo>> fetchUserInChatPay(@Body BaseParam<UserInfoParam> param);


    //添加好友
    @POST("/relation/friend/apply")
    LiveData<BaseResponse<AddFriendBean>> addFriend(@Body BaseParam<FriendParam> param);

    //删除好友
    @POST("/relation/friend/delete")
    LiveData<BaseResponse<AddFriendBean>> delFriend(@Body BaseParam<FriendParam> param);

    /**
     * getFriendList reuses RecomFriendsParam, the payload type of recomFriends, but returns
     * UserBase entries rather than FriendRecommendUser.
     */
    @POST("/relation/friend/list")
    LiveData<BaseResponse<List<UserBase>>> getFriendList(@Body BaseParam<RecomFriendsParam> param);

    // 好友申请列表
    @POST("/relation/friend/apply/list")
    LiveData<BaseResponse<List<FriendApplyListBean>>> friendApplyList(@Body BaseParam<CommonPageParam> param);

    // 好友申请清空
    @POST("/relation/friend/apply/clear")
    LiveData<BaseResponse<Object>> friendApplyListClear(@Body BaseParam<CommonLastRecordIdParam> param);

    //好友申请处理
    @POST("/relation/friend/apply/opt")
    LiveData<BaseResponse<Object>> friendApplyOpt(@Body BaseParam<FriendApplyOptParam> param);

    /**
     * getQuitExpression reuses VerifyUserOnlineParam, the payload type of verifyUserOnline, and
     * returns a QuitContent read from the quick chat content path.
     */
    @POST("/relation/chat/quick/content")
    LiveData<BaseResponse<QuitContent>> getQuitExpression(@Body BaseParam<VerifyUserOnlineParam> param);

    //注册跳过界面接口
    @POST("/main/recommend/user/register/jump")
    LiveData<BaseResponse<CommonInfo>> registerJump(@Body BaseParam param);
}
