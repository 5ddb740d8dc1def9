/*
 * Main-thread step for a refresh reply whose reading or parsing threw: it logs the caught
 * exception and reports the same -1 error as the other failure tasks.
 */
package com.misalia;

import com.misalia.gamelibrary.SdkManager;
import com.misalia.gamelibrary.utils.CFL;

public final class RefreshExceptionTask implements Runnable {
   public final Exception exception;

   public RefreshExceptionTask(Exception exc) {
      this.exception = exc;
   }

   @Override
   public void run() {
      CFL.error(ApiClient.logTag, StringBuilderUtil.create("reqAccessToken \u63a5\u53e3\u5f02\u5e38\uff1a").append(this.exception).toString());
      SdkManager.notifyError(-1, "network err!");
   }
}
