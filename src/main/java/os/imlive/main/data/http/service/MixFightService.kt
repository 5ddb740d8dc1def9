/*
 * Declares suspend Retrofit calls for a mixed fight feature: a cross token, the fight user list,
 * the board, the scuffle contribution rank and the anchor status list. All are POSTs with a
 * BaseParam body. Retrofit returns the BaseResponse directly and throws on network failure or a
 * non-2xx status, so callers run these in a coroutine and catch errors.
 */
package os.imlive.main.data.http.service

import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.CrossFightModule
import os.imlive.main.data.http.param.CrossFightToken
import os.imlive.main.data.http.param.MixFightBoard
import os.imlive.main.data.http.param.MixScuffleModuleParam
import os.imlive.main.data.http.param.ModuleLimitParam
import os.imlive.main.data.http.param.ModuleParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.PKContribution
import os.imlive.main.data.model.UnionAnchorFollowBean
import retrofit2.http.Body
import retrofit2.http.POST

interface MixFightService {

    @POST("/module/agora/cross/token/get")
    suspend fun getCrossFightToken(@Body body: BaseParam<CrossFightModule>): BaseResponse<CrossFightToken>

    /**
     * This user list and the scuffle contribution rank both decode List<PKContribution>, so they
     * share one element type.
     */
    @POST("/module/fight/fight/user/list")
    suspend fun getFightUserList(@Body body: BaseParam<ModuleLimitParam>): BaseResponse<List<PKContribution>>

    @POST("/module/fight/board")
    suspend fun getFightBoard(@Body body: BaseParam<ModuleParam>): BaseResponse<MixFightBoard>

    @POST("/module/scuffle/contribution/rank")
    suspend fun getMixScuffleContribution(@Body body: BaseParam<MixScuffleModuleParam>): BaseResponse<List<PKContribution>>

    @POST("/module/fight/anchor/status/list")
    suspend fun getAnchorFollow(@Body body: BaseParam<ModuleParam>): BaseResponse<List<UnionAnchorFollowBean>>
}
