/*
 * Two calls about uploaded files. fetchUploadToken returns a FileUploadToken for the given param,
 * and auditResource submits a resource for review and answers with a bare status envelope.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.http.param.AuditResourceParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.FileUploadTokenParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.FileUploadToken;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FileUploadService {

    @POST("/file/get/token/v2")
    LiveData<BaseResponse<FileUploadToken>> fetchUploadToken(@Body BaseParam<FileUploadTokenParam> param);

    /**
     * Returns a raw BaseResponse, so only the code and message are meaningful.
     */
    @POST("/review/resource")
    LiveData<BaseResponse> auditResource(@Body BaseParam<AuditResourceParam> param);
}
