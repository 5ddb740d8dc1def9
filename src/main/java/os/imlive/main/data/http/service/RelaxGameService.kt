/*
 * Declares suspend Retrofit POSTs for relaxGame init info, the preload list, single game info and
 * closing a game. Init and preload send untyped bodies. gameInfo and gameClose both take
 * CommonModuleParam, so the same parameter object can identify the game for both calls.
 */
package os.imlive.main.data.http.service

import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.CommonModuleParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.RelaxGameInitModel
import os.imlive.main.data.model.RelaxGameModel
import os.imlive.main.data.model.RelaxGamePreloadModel
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 休闲游戏
 */
interface RelaxGameService {

    /**
     * The nullable return means a successful response with an empty body comes back as null rather
     * than as an exception.
     */
    @POST("/relaxGame/initInfo")
    suspend fun gameInitInfo(@Body body: BaseParam<Any>): BaseResponse<RelaxGameInitModel>?

    @POST("/relaxGame/listGame/preload")
    suspend fun gamePreload(@Body body: BaseParam<Any>): BaseResponse<List<RelaxGamePreloadModel>>?

    @POST("/relaxGame/gameInfo")
    suspend fun gameInfo(@Body body: BaseParam<CommonModuleParam>): BaseResponse<RelaxGameModel>?

    @POST("/relaxGame/closeGame")
    suspend fun gameClose(@Body body: BaseParam<CommonModuleParam>): BaseResponse<Any>?

}
