/*
 * Reports an unusable game-list reply to SdkManager as error -1.
 */
package com.misalia;

import com.misalia.gamelibrary.SdkManager;

public final class GameListNetErrorTask implements Runnable {
   @Override
   public void run() {
      SdkManager.notifyError(-1, "network err!");
   }
}
