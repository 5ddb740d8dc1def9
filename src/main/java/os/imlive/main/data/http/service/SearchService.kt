/*
 * Declares Retrofit POST endpoints for hot search terms and user or room search. Both return
 * LiveData, so observers receive the results.
 */
package os.imlive.main.data.http.service

import androidx.lifecycle.LiveData
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.SearchUserRoomParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.SearchHotModel
import os.imlive.main.data.model.SearchUserRoom
import retrofit2.http.Body
import retrofit2.http.POST

interface SearchService {
    @POST("/pms/search/hot/search")
    fun hotSearch(@Body param: BaseParam<Any>): LiveData<BaseResponse<List<SearchHotModel>>>

    /**
     * Sends a SearchUserRoomParam wrapped in BaseParam and yields a single SearchUserRoom result.
     */
    @POST("/pms/search/user/v2")
    fun search(@Body param: BaseParam<SearchUserRoomParam>): LiveData<BaseResponse<SearchUserRoom>>
}
