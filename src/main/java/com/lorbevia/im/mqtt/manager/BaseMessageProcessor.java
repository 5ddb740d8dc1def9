/*
 * Gives each processor its own single worker thread, so runnables passed to submit run one at a
 * time in submission order.
 */
package com.lorbevia.im.mqtt.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class BaseMessageProcessor implements MessageProcessor {

    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    public void submit(Runnable runnable) {
        executorService.submit(runnable);
    }
}
