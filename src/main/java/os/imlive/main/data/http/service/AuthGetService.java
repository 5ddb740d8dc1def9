/*
 * GET calls whose replies come back as raw strings rather than BaseResponse, so the caller does
 * the parsing and Retrofit needs a converter that can produce String.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * auth  get请求类
 */
public interface AuthGetService {

    /**
     * The query names follow the OAuth2 authorization-code exchange.
     */
    @GET("sns/oauth2/access_token")
    LiveData<String> getWxInfo(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);

    @GET("me")
    LiveData<String> getQqInfo(@Query("access_token") String accessToken, @Query("unionid") String unionId);
}
