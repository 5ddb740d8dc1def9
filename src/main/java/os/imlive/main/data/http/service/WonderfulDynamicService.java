/*
 * Retrofit endpoints for the dynamic feed: a paged list fetch taking PageParam and a publish call
 * taking PublishDynamicParam, both POSTing a BaseParam body and returning LiveData, with
 * publishing yielding an untyped BaseResponse.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.PageParam;
import os.imlive.main.data.http.param.PublishDynamicParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.WonderfulDynamicModel;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WonderfulDynamicService {

    /**
     * 潮妹动态
     */
    @POST("/dynamic/list")
    LiveData<BaseResponse<List<WonderfulDynamicModel>>> getDynamicData(@Body BaseParam<PageParam> baseParam);

    /**
     * 发布动态
     */
    @POST("/dynamic/submit")
    LiveData<BaseResponse> publishDynamic(@Body BaseParam<PublishDynamicParam> baseParam);
}
