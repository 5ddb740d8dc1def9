/*
 * Declares Retrofit suspend POST endpoints that read, save and switch the anchor's say-hi
 * settings. Every request body is wrapped in BaseParam.
 */
package os.imlive.main.data.http.service

import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.ui.dynamic.entity.SayHiConfig
import os.imlive.main.ui.dynamic.entity.SayHiConfigReq
import retrofit2.http.Body
import retrofit2.http.POST

interface SayHiService {
    /**
     * The reply type is nullable, so callers must handle a null response as well as the wrapped
     * SayHiConfig.
     */
    @POST("/user/anchor/sayHi/get")
    suspend fun getSayHiConfig(@Body param: BaseParam<Any>): BaseResponse<SayHiConfig>?

    @POST("/user/anchor/sayHi/save")
    suspend fun saveSayHiConfig(@Body param: BaseParam<SayHiConfigReq>): BaseResponse<Any>?

    @POST("/user/anchor/sayHi/state")
    suspend fun toggleAutoSayHi(@Body param: BaseParam<Any>): BaseResponse<Boolean>?
}
