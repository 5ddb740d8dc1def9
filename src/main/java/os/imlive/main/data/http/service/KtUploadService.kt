/*
 * Declares two upload calls. fetchUploadToken posts a wrapped FileUploadTokenParam and gets back a
 * FileUploadToken, and upload sends raw bytes with HTTP PUT.
 */
package os.imlive.main.data.http.service

import okhttp3.RequestBody
import okhttp3.ResponseBody
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.FileUploadTokenParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.FileUploadToken
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface KtUploadService {

    @POST("/file/get/token/v2")
    suspend fun fetchUploadToken(@Body param: BaseParam<FileUploadTokenParam>): BaseResponse<FileUploadToken>

    @PUT
    suspend fun upload(@Url url: String, @Body body: RequestBody): ResponseBody?
}
