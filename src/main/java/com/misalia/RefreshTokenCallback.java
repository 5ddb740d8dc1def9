/*
 * Handles the reply to an access-token refresh. It parses the body on the calling thread, then
 * posts exactly one task to the main looper. RefreshSuccessTask handles a successful, parsed
 * reply; RefreshNetErrorTask a failed status or null parse; RefreshExceptionTask a throw while
 * reading or parsing; RefreshFailureTask a request that failed outright.
 */
package com.misalia;

import android.os.Handler;
import android.os.Looper;

import com.misalia.gamelibrary.module.CFRefreshToken;
import com.misalia.gamelibrary.utils.CFL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public final class RefreshTokenCallback implements Callback {
   @Override
   public void onFailure(Call call, IOException e) {
      CFL.error(ApiClient.logTag, StringBuilderUtil.create("\u53d1\u9001\u7ed3\u679c: ").append(e.toString()).toString());
      (new Handler(Looper.getMainLooper())).post(new RefreshFailureTask());
   }

   @Override
   public void onResponse(Call call, Response response) {
      try {
         // The body can be read only once, and any throw while reading or parsing lands in the
         // catch below.
         String e = response.body().string();
         CFRefreshToken.RefreshTokenRes tokenRes = ApiClient.gson.fromJson(e, CFRefreshToken.RefreshTokenRes.class);
         if(response.isSuccessful() && tokenRes != null) {
            (new Handler(Looper.getMainLooper())).post(new RefreshSuccessTask(tokenRes));
         } else {
            (new Handler(Looper.getMainLooper())).post(new RefreshNetErrorTask());
         }
      } catch (Exception exception) {
         exception.printStackTrace();
         (new Handler(Looper.getMainLooper())).post(new RefreshExceptionTask(exception));
      }
   }
}
