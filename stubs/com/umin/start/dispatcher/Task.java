// Stand-in for the start-up dispatcher library com.umin.start.dispatcher (not served here): only the members this app calls.
package com.umin.start.dispatcher;

import android.content.Context;

/**
 * One start-up step. The app runs most steps by calling run() itself; TaskDispatcher runs them on
 * the main thread when runOnMainThread() says so and on its worker pool otherwise.
 */
public abstract class Task implements Runnable {

    /** The application context, from TaskDispatcher.init or else the running application. */
    protected Context mContext = TaskDispatcher.getContext();

    /** Whether this step must run on the main thread. */
    public boolean runOnMainThread() {
        return false;
    }

    /** Whether TaskDispatcher.await() waits for this step. */
    public boolean needWait() {
        return false;
    }
}
