/*
 * Reports an unusable refresh reply to SdkManager as error -1.
 */
package com.misalia;

import com.misalia.gamelibrary.SdkManager;

public final class RefreshNetErrorTask implements Runnable {
   @Override
   public void run() {
      SdkManager.notifyError(-1, "network err!");
   }
}
