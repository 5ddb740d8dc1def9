/*
 * Retrofit suspend calls for consumption limits: listing amount options, reading the user's
 * current limit and saving a new one.
 */
package os.imlive.main.data.http.service

import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.ConsumeAmount
import os.imlive.main.data.model.ConsumeLimitResp
import os.imlive.main.data.model.ConsumeLimitSaveReq

import retrofit2.http.Body
import retrofit2.http.POST

/**
 *消费熔断规则
 */
interface ConsumeService {

    /**
     * The response is nullable, so callers must handle null as well as failure.
     */
    @POST("/a/consume/limit/list")
    suspend fun getConsumeAmountList(@Body params: BaseParam<Any>): BaseResponse<List<ConsumeAmount>>?


    @POST("/a/consume/user/limit/get")
    suspend fun getConsumeInfo(@Body params: BaseParam<Any>): BaseResponse<ConsumeLimitResp>?


    @POST("/a/consume/user/limit/save")
    suspend  fun saveConsumeInfo(@Body params: BaseParam<ConsumeLimitSaveReq>): BaseResponse<Any>
}
