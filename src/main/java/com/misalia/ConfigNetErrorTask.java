/*
 * Reports an unusable config reply to SdkManager as error -1.
 */
package com.misalia;

import com.misalia.gamelibrary.SdkManager;

public final class ConfigNetErrorTask implements Runnable {
   @Override
   public void run() {
      SdkManager.notifyError(-1, "network err!");
   }
}
