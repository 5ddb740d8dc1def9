/*
 * Declares suspend Retrofit POSTs for permission limit, permission check and sound retrieval under
 * the /mystery path. The return types are nullable, so Retrofit yields null instead of throwing
 * when a successful response has no body. Callers must handle that null as well as the exceptions
 * thrown on failure.
 */
package os.imlive.main.data.http.service

import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.MysteryPermissionCheckReq
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.MysteryPermissionCheckResp
import os.imlive.main.data.model.MysteryPermissionLimitResp
import os.imlive.main.data.model.MysterySoundGetResp
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 神秘人
 */
interface MysteryService {

    @POST("/mystery/permission/limit")
    suspend fun permissionLimit(@Body body: BaseParam<Any>): BaseResponse<MysteryPermissionLimitResp>?

    @POST("/mystery/permission/check")
    suspend fun permissionCheck(@Body body: BaseParam<MysteryPermissionCheckReq>): BaseResponse<MysteryPermissionCheckResp>?

    @POST("/mystery/sound/get")
    suspend fun soundGet(@Body body: BaseParam<Any>): BaseResponse<MysterySoundGetResp>?
}
