/*
 * Handles the game-list reply. A successful reply that parses is handled on the main looper, where
 * the body code decides between storing the list in SdkManager and passing it to the caller, or
 * passing the code and message to the caller's onError. A failed status or null parse goes to
 * SdkManager as error -1 through GameListNetErrorTask, and a request failure or a thrown
 * exception is logged and reported the same way.
 */
package com.misalia;

import android.os.Handler;
import android.os.Looper;

import com.misalia.gamelibrary.SdkManager;
import com.misalia.gamelibrary.interfaces.ICFGameListCallback;
import com.misalia.gamelibrary.module.CFGameList;
import com.misalia.gamelibrary.utils.CFHttpUtil;
import com.misalia.gamelibrary.utils.CFL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;

public final class GameListCallback implements Callback {
   /**
    * Caller's listener; only the branches posted to the main looper reach it.
    */
   public final ICFGameListCallback callback;

   public GameListCallback(ICFGameListCallback callback) {
      this.callback = callback;
   }

   @Override
   public void onFailure(Call call, IOException e) {
      CFL.error(ApiClient.logTag, "reqGameList error: " + e);
      (new Handler(Looper.getMainLooper())).post(new GameListNetErrorTask());
   }

   @Override
   public void onResponse(Call call, Response response) {
      try {
         String e = response.body().string();
         final CFGameList.GameListRes gameListRes = ApiClient.gson.fromJson(e, CFGameList.GameListRes.class);
         // Parsing happens on the network thread; only the outcome crosses to the main thread.
         if(response.isSuccessful() && gameListRes != null) {
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
               @Override
               public void run() {
                  if(CFHttpUtil.isHttpOk(gameListRes.code)) {
                     CFL.info(ApiClient.logTag, "reqGameList request success");
                     CFGameList.GameList data = gameListRes.data;
                     // A reply with an OK code may still lack data or game_list; both cases fall
                     // through to the empty-list path.
                     if(data != null && data.game_list != null) {
                        SdkManager.setGameList(data.game_list);
                        callback.onSuccess(gameListRes.data.game_list);
                        return;
                     }

                     // No list in the response: report an empty one
                     ArrayList<CFGameList.GameInfo> list = new ArrayList<>();
                     SdkManager.setGameList(list);
                     callback.onSuccess(list);
                  } else {
                     CFL.info(ApiClient.logTag, StringBuilderUtil.create("reqAccessToken \u6570\u636e\u5f02\u5e38 code=").append(gameListRes.code).append(", msg=").append(gameListRes.msg).toString());
                     callback.onError(gameListRes.code, gameListRes.msg);
                  }

               }
            });
         } else {
            (new Handler(Looper.getMainLooper())).post(new GameListNetErrorTask());
         }
      } catch (Exception exception) {
         exception.printStackTrace();
         CFL.error(ApiClient.logTag, "reqGameList 接口异常：" + exception);
         (new Handler(Looper.getMainLooper())).post(new GameListNetErrorTask());
      }
   }
}
