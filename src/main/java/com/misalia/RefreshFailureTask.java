/*
 * Reports a refresh request that never got a reply as error -1.
 */
package com.misalia;

import com.misalia.gamelibrary.SdkManager;

public final class RefreshFailureTask implements Runnable {
   @Override
   public void run() {
      SdkManager.notifyError(-1, "network err!");
   }
}
