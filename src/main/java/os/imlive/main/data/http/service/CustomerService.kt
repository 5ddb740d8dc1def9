/*
 * Declares one suspend Retrofit call that posts a CustomerParam wrapped in BaseParam and reads
 * back a String payload inside BaseResponse.
 */
package os.imlive.main.data.http.service

import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.CustomerParam
import os.imlive.main.data.http.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface CustomerService {

    //customer 联系客服
    @POST("/main/redirectCustomer")
    suspend fun redirectCustomer(@Body param: BaseParam<CustomerParam>): BaseResponse<String>

}
