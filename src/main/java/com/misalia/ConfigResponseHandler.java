/*
 * Handles the SDK config reply and, on success, chains into the game-list request. A successful
 * reply with an OK body code stores the config in SdkManager and only then calls
 * CFGameSDK.getGameList for the target's appId, so the config is set before the list is requested.
 * Request failures and thrown exceptions log and call onConfigError on the main looper, a failed
 * status or null parse reports -1 to SdkManager, and an error body code is only logged.
 */
package com.misalia;

import android.os.Handler;
import android.os.Looper;

import com.misalia.gamelibrary.AppGameListCallback;
import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.SdkManager;
import com.misalia.gamelibrary.module.CFGetConfig;
import com.misalia.gamelibrary.utils.CFHttpUtil;
import com.misalia.gamelibrary.utils.CFL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public final class ConfigResponseHandler implements Callback {
   /**
    * Must be a SdkConfigTarget: every branch that uses it casts, so any other ConfigCallback
    * throws ClassCastException on the main thread.
    */
   public final ApiClient.ConfigCallback callback;

   public ConfigResponseHandler(ApiClient.ConfigCallback configCallback) {
      this.callback = configCallback;
   }

   /**
    * The request never got a reply; logging and the target's onConfigError both run on the main
    * looper.
    */
   @Override
   public void onFailure(Call call, IOException e) {
      (new Handler(Looper.getMainLooper())).post(new Runnable() {
         @Override
         public void run() {
            CFL.error(ApiClient.logTag, StringBuilderUtil.create("reqSDKConfig error: ").append(e.toString()).toString());
            ((SdkConfigTarget)callback).onConfigError();
         }
      });
   }

   @Override
   public void onResponse(Call call, Response response) {
      try {
         String e = response.body().string();
         // Parsed on the network thread; config is final so the posted Runnable can capture it.
         final CFGetConfig.GetConfigRes config = ApiClient.gson.fromJson(e, CFGetConfig.GetConfigRes.class);
         if(response.isSuccessful() && config != null) {
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
               @Override
               public void run() {
                  if(config != null) {
                     CFL.info(ApiClient.logTag, "reqSDKConfig success.");
                     if(CFHttpUtil.isHttpOk(config.code)) {
                        SdkManager.setConfig(config.data);
                        // Config is stored, go on with loading the game list
                        CFGameSDK.getGameList(new AppGameListCallback(((SdkConfigTarget)callback).appId));
                     } else {
                        CFL.info(ApiClient.logTag, StringBuilderUtil.create("reqSDKConfig 数据异常 code=").append(config.code).append(", msg=").append(config.msg).toString());
                     }

                  } else {
                     CFL.info(ApiClient.logTag, StringBuilderUtil.create("reqSDKConfig 请求异常 发送结果: ").append(config.msg).toString());
                     ((SdkConfigTarget)callback).onConfigError();
                  }
               }
            });
         } else {
            (new Handler(Looper.getMainLooper())).post(new ConfigNetErrorTask());
         }
      } catch (Exception exception) {
         // Reading or parsing failed; this is reported through the target's onConfigError rather
         // than through SdkManager.
         exception.printStackTrace();
         (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public void run() {
               CFL.error(ApiClient.logTag, StringBuilderUtil.create("reqSDKConfig 接口异常：").append(exception).toString());
               ((SdkConfigTarget)callback).onConfigError();
            }
         });
      }
   }
}
