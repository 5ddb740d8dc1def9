/*
 * Gives each processor its own single worker thread, so runnables passed to submit run one at a
 * time in submission order.
 */
package com.lorbevia.im.mqtt.manager;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class BaseMessageProcessor implements MessageProcessor {

    private static final String TAG = BaseMessageProcessor.class.getName();
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    public void submit(Runnable runnable) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    Log.e(TAG, "Message processing failed", e);
                }
            }
        });
    }
}
