/*
 * Declares one suspend Retrofit POST that sends a ModuleInfo inside a BaseParam and returns
 * LiveHotMixData directly, throwing on failure.
 */
package os.imlive.main.data.http.service

import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.LiveHotMixData
import os.imlive.main.data.model.ModuleInfo
import retrofit2.http.Body
import retrofit2.http.POST

interface ModuleService {

    @POST("/moduleQuit/recommend/list")
    suspend fun getQuitRecommendList(@Body body: BaseParam<ModuleInfo>): BaseResponse<LiveHotMixData>
}
