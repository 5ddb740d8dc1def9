/*
 * Declares the Retrofit endpoint that posts one ReportData as the JSON request body to the report
 * path and returns the raw response body.
 */
package com.tamic.statinterface.stats.http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit请求接口
 */

public interface APIService {

    String BASE_URL = "https://datacollect.example";
    String DEBUGBASE_URL = "http://tdatacollect.example";
    @POST("/data-collect/api-report")
    Call<ResponseBody> reportSingleEvent(@Body ReportData reportData);



}
