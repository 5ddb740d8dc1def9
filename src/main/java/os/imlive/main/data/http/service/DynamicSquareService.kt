/*
 * Declares the moment-square REST calls as Retrofit suspend functions. Each call posts its request
 * object wrapped in BaseParam as the JSON body and returns the decoded BaseResponse directly, so
 * callers must run inside a coroutine. Many calls share one body type. MomentDetailReq serves the
 * detail, stat-count, delete, share, watermark and video-log endpoints alike. CommentReq drives
 * both the first-floor and sub-floor comment pages, which return the same CommentResp shape.
 * Because these suspend functions return the body type, a non-2xx HTTP status is thrown as an
 * HttpException and a transport failure as an IOException, never handed back as a BaseResponse.
 */
package os.imlive.main.data.http.service

import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.ui.dynamic.entity.CommentIdReq
import os.imlive.main.ui.dynamic.entity.CommentReq
import os.imlive.main.ui.dynamic.entity.CommentResp
import os.imlive.main.ui.dynamic.entity.DynamicBanner
import os.imlive.main.ui.dynamic.entity.DynamicTopic
import os.imlive.main.ui.dynamic.entity.LikeComment
import os.imlive.main.ui.dynamic.entity.LikeMoment
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.entity.MomentDetailReq
import os.imlive.main.ui.dynamic.entity.MomentReq
import os.imlive.main.ui.dynamic.entity.MomentResp
import os.imlive.main.ui.dynamic.entity.MomentStatCount
import os.imlive.main.ui.dynamic.entity.NoticeReq
import os.imlive.main.ui.dynamic.entity.NoticeResp
import os.imlive.main.ui.dynamic.entity.PublishMomentReq
import os.imlive.main.ui.dynamic.entity.ReplyCommentReq
import os.imlive.main.ui.dynamic.entity.TopicIdReq
import os.imlive.main.ui.dynamic.entity.WaterMarkResp
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The calls typed BaseParam<Any> are clearNotice, unreadMessages, fetchTopicList,
 * fetchTopicSummary and banner. Their payload is untyped, so whatever object the caller supplies
 * is serialized as it is. Liking and unliking a moment share one path, and so do liking and
 * unliking a comment, so the LikeMoment or LikeComment body alone tells the server which action is
 * meant. The banner call is the only one outside the /square prefix, and the stat-count path sits
 * under getMoment. Every path starts with a slash, so it resolves against the host root of the
 * Retrofit base URL and drops any path segment the base URL carries.
 */
interface DynamicSquareService {

    /**
     * 发布朋友圈
     */
    @POST("/square/moment/publishMoment")
    suspend fun publishMoment(@Body param: BaseParam<PublishMomentReq>): BaseResponse<Boolean>


    /**
     * 清除未读消息
     *
     */
    @POST("/square/notice/clearNotice")
    suspend fun clearNotice(@Body param: BaseParam<Any>): BaseResponse<Any>

    /**
     * 获取未读角标
     *
     */
    @POST("/square/notice/unreadMessages")
    suspend fun unreadMessages(@Body param: BaseParam<Any>): BaseResponse<Boolean>

    /**
     * 朋友圈列表
     */
    @POST("/square/moment/listMoment")
    suspend fun getMomentList(@Body param: BaseParam<MomentReq>): BaseResponse<MomentResp>

    /**
     * 朋友圈详情
     */
    @POST("/square/moment/getMomentDetail")
    suspend fun getMomentDetail(@Body param: BaseParam<MomentDetailReq>): BaseResponse<Moment>

    /**
     * 朋友圈数统计
     */
    @POST("/square/moment/getMoment/statCount")
    suspend fun fetchMomentStatCount(@Body param: BaseParam<MomentDetailReq>): BaseResponse<MomentStatCount>

    /**
     * 删除朋友圈
     */
    @POST("/square/moment/delMoment")
    suspend fun delMoment(@Body param: BaseParam<MomentDetailReq>): BaseResponse<Boolean>

    /**
     * 朋友圈分享
     */
    @POST("/square/moment/shareMoment")
    suspend fun shareMoment(@Body param: BaseParam<MomentDetailReq>): BaseResponse<Boolean>

    /**
     *点赞/取消点赞
     */
    @POST("/square/moment/likeMoment")
    suspend fun likeMoment(@Body param: BaseParam<LikeMoment>): BaseResponse<Boolean>

    /**
     * 热门话题详情
     */
    @POST("/square/moment/getTopicDetail")
    suspend fun fetchTopicDetail(@Body param: BaseParam<TopicIdReq>): BaseResponse<DynamicTopic>

    /**
     *话题列表
     */
    @POST("/square/moment/listTopic")
    suspend fun fetchTopicList(@Body param: BaseParam<Any>): BaseResponse<List<DynamicTopic>>

    /**
     *话题列表摘要
     */
    @POST("/square/moment/topicSummary")
    suspend fun fetchTopicSummary(@Body param: BaseParam<Any>): BaseResponse<List<DynamicTopic>>


    /**
     * 获取通知消息列表
     */
    @POST("/square/notice/pageNotice")
    suspend fun getNoticeList(@Body param: BaseParam<NoticeReq>): BaseResponse<NoticeResp>


    /**
     * 获取banner列表（横幅）
     *
     */
    @POST("/m/banner/list")
    suspend fun banner(@Body param: BaseParam<Any>): BaseResponse<List<DynamicBanner>>


    /**
     * 获取视频水印地址
     *
     */
    @POST("/square/moment/obtainVideoWaterMarkUrl")
    suspend fun obtainVideoWaterMarkUrl(@Body param: BaseParam<MomentDetailReq>): BaseResponse<WaterMarkResp>


    /**
     * 加载视频上报
     *
     */
    @POST("/square/moment/videoMoment/log")
    suspend fun momentVideoLog(@Body param: BaseParam<MomentDetailReq>): BaseResponse<Any>


    /**
     * 评论
     *
     */
    @POST("/square/comment/replayComment")
    suspend fun replayComment(@Body param: BaseParam<ReplyCommentReq>): BaseResponse<Boolean>


    /**
     * 获取评论列表
     *
     */
    @POST("/square/comment/pageFirstFloorComment")
    suspend fun getCommentList(@Body param: BaseParam<CommentReq>): BaseResponse<CommentResp>


    /**
     * 获取评论子楼层列表
     *
     */
    @POST("/square/comment/pageSubFloorComment")
    suspend fun getCommentSubList(@Body param: BaseParam<CommentReq>): BaseResponse<CommentResp>

    /**
     * 点赞/取消点赞评论
     */
    @POST("/square/comment/likeComment")
    suspend fun likeComment(@Body param: BaseParam<LikeComment>): BaseResponse<Boolean>

    /**
     * 删除评论
     */
    @POST("/square/comment/delComment")
    suspend fun delComment(@Body param: BaseParam<CommentIdReq>): BaseResponse<Boolean>

}
