/*
 * Retrofit declarations for anchor lists, single-anchor lookups and follow-page data. Each call
 * posts a BaseParam wrapper as the JSON body and returns a LiveData of the parsed BaseResponse, so
 * Retrofit must be built with a call adapter that produces LiveData. Callers should check isSucces
 * or getCode on the emitted response before trusting getData. The follow-top add and remove calls
 * return a raw BaseResponse, so only their code and message carry meaning.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.AnchorParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CategoryLiveListParam;
import os.imlive.main.data.http.param.CommAnchorParam;
import os.imlive.main.data.http.param.FollowTopParam;
import os.imlive.main.data.http.param.PageParam;
import os.imlive.main.data.http.param.SearchParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.FollowAnchorModel;
import os.imlive.main.data.model.FollowTopBean;
import os.imlive.main.data.model.FollowTopModel;
import os.imlive.main.data.model.LiveCategoryBean;
import os.imlive.main.data.model.LiveHotData;
import os.imlive.main.data.model.LiveHotMixData;
import os.imlive.main.data.model.LiveHotPK;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AnchorService {

    //关注主播列表
    @POST("/mainFollow/list")
    LiveData<BaseResponse<FollowAnchorModel>> fetchFollowAnchors(@Body BaseParam<PageParam> pageParamBaseParam);

    /**
     * Shares /main/get with fetchCommAnchor; only the body type differs, so the server receives
     * whatever fields each param class serializes.
     */
    @POST("/main/get")
    LiveData<BaseResponse<Anchor>> fetchAnchor(@Body BaseParam<AnchorParam> AnchorParamBaseParam);

    //关注页置顶数据
    @POST("/mainFollow/list/top")
    LiveData<BaseResponse<FollowTopModel>> fetchFollowTop(@Body BaseParam baseParam);


    //关注页置顶排序
    @POST("/mainFollow/top/add")
    LiveData<BaseResponse> addFollowTop(@Body BaseParam<FollowTopParam> param);

    //关注页置顶取消
    @POST("/mainFollow/top/remove")
    LiveData<BaseResponse> removeFollowTop(@Body BaseParam<FollowTopParam> param);

    //热门主播列表
    @POST("/m/list/index/sort")
    LiveData<BaseResponse<LiveHotData>> fetchHotAnchorsV2(@Body BaseParam<PageParam> param);

    //热门主播列表新接口
    @POST("/main/list/hot/v3")
    LiveData<BaseResponse<LiveHotData>> fetchHotAnchorsV3(@Body BaseParam<PageParam> param);

    //首页列表新接口
    @POST("/m/list/index/mix")
    LiveData<BaseResponse<LiveHotMixData>> fetchIndexMix(@Body BaseParam<PageParam> param);

    //新晋主播榜列表
    @POST("/main/list/star")
    LiveData<BaseResponse<List<Anchor>>> fetchStarAnchors(@Body BaseParam<PageParam> param);

    /**
     * The typed payload is a plain list with no paging metadata, so the caller tracks the page
     * itself through the PageParam it sends.
     */
    @POST("/main/distance")
    LiveData<BaseResponse<List<Anchor>>> getNearbyAnchors(@Body BaseParam<PageParam> param);

    /**
     * Takes a SearchParam instead of a PageParam. followFilter sends the same param type to a
     * follow-page endpoint and returns FollowTopBean items rather than Anchor.
     */
    @POST("/main/search/user")
    LiveData<BaseResponse<List<Anchor>>> searchAnchors(@Body BaseParam<SearchParam> param);

    //关注页搜索
    @POST("/mainFollow/follow/filter")
    LiveData<BaseResponse<List<FollowTopBean>>> followFilter(@Body BaseParam<SearchParam> param);


    /**
     * First of three recommendation calls that share one request and reply shape and differ only
     * in the last path segment: register, attention and liveoff.
     */
    @POST("/main/recommend/user/register")
    LiveData<BaseResponse<List<Anchor>>> fetchRegisterRecommendAnchors(@Body BaseParam<PageParam> param);

    @POST("/main/recommend/user/attention")
    LiveData<BaseResponse<List<Anchor>>> fetchAttentionRecommendAnchors(@Body BaseParam<PageParam> param);

    @POST("/main/recommend/user/liveoff")
    LiveData<BaseResponse<List<Anchor>>> fetchLiveOffRecommendAnchors(@Body BaseParam<PageParam> param);

    /**
     * The body is typed Object, so any payload the caller wraps is serialized as is.
     */
    @POST("/live/category/list")
    LiveData<BaseResponse<List<LiveCategoryBean>>> liveCategoryList(@Body BaseParam<Object> param);

    @POST("/live/category/live")
    LiveData<BaseResponse<List<Anchor>>> categoryLiveList(@Body BaseParam<CategoryLiveListParam> categoryLiveListParamBaseParam);


    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's own path,
     * while the slash-prefixed paths here resolve against the host root. The two match only when
     * the base URL has no path.
     */
    @POST("main/list/pk/mix")
    LiveData<BaseResponse<List<LiveHotPK>>> fetchPKModuleAnchors(@Body BaseParam<PageParam> param);

    /**
     * Same endpoint as fetchAnchor, but with a CommAnchorParam body.
     */
    @POST("/main/get")
    LiveData<BaseResponse<Anchor>> fetchCommAnchor(@Body BaseParam<CommAnchorParam> AnchorParamBaseParam);

}
