/*
 * Main-thread step for a parsed token reply: the code inside the body, not the HTTP status,
 * decides between handing the token and its left_time to SdkManager and reporting the code and
 * message as an error.
 */
package com.misalia;

import com.misalia.gamelibrary.SdkManager;
import com.misalia.gamelibrary.module.CFRefreshToken;
import com.misalia.gamelibrary.utils.CFHttpUtil;
import com.misalia.gamelibrary.utils.CFL;

public final class RefreshSuccessTask implements Runnable {
   public final CFRefreshToken.RefreshTokenRes res;

   public RefreshSuccessTask(CFRefreshToken.RefreshTokenRes refreshTokenRes) {
      this.res = refreshTokenRes;
   }

   @Override
   public void run() {
      // Checked separately because a successful HTTP status can still carry an error code in the
      // body.
      if(CFHttpUtil.isHttpOk(this.res.code) && this.res.data != null) {
         CFL.info(ApiClient.logTag, "refreshAccessToken request success");
         CFRefreshToken.AccessToken data = this.res.data;
         SdkManager.onTokenRefreshed(data.token, data.left_time);
      } else {
         CFL.error(ApiClient.logTag, StringBuilderUtil.create("reqAccessToken \u63a5\u53e3\u6570\u636e\u5f02\u5e38\uff1acode= ").append(this.res.code).append(", msg=").append(this.res.msg).toString());
         SdkManager.notifyError(this.res.code, this.res.msg);
      }
   }
}
