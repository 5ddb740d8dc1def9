/*
 * Process-wide singleton that brings up an MQTT connection in two stages: init asks
 * IMSettingFetcher for server settings, and only its success callback creates the MqttManager,
 * starts connecting and builds the GeneralModule used to subscribe and publish. The manager and
 * module are shared state, and the service counts as ready only while both exist. Subscribe,
 * unsubscribe and publish calls check readiness first and throw when it is missing. exitApp
 * unsubscribes everything and drops both, after which init can run again. postInstantMessage hands
 * incoming text to the registered listener.
 */
package com.lorbevia.im.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lorbevia.im.api.events.biz.InstantMessage;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.Subscription;
import com.lorbevia.im.mqtt.manager.GeneralModule;
import com.lorbevia.im.mqtt.manager.IMSettingFetcher;
import com.lorbevia.im.mqtt.manager.MqttManager;
import com.lorbevia.im.util.EventBusUtils;

import os.imlive.framework.utils.LogUtil;

public final class IMService {

    private static final String TAG = "mqtt" + IMService.class.getName();
    private static final IMService INSTANCE = new IMService();

    private MqttManager manager;
    private GeneralModule generalModule;

    public ReceiveMessageListener receiveMessageListener;
    /**
     * True while a settings fetch is outstanding, so that a second init returns early; either
     * fetch callback sets it back to false.
     */
    boolean fetching = false;

    private IMService() {}

    /**
     * When the manager or module is missing this always logs, but it throws only when
     * uncheckedMode is false, which is what every subscribe and publish path passes.
     */
    private void checkServiceReadyOrThrow(boolean uncheckedMode) {
        if (!isServiceReady()) {
            LogUtil.error(TAG, "Service has not been initialized");

            if (!uncheckedMode) {
                throw new RuntimeException("Uninitialized service");
            }
        }
    }

    /**
     * Releases the manager's client and clears both references together so isServiceReady turns
     * false; when no manager exists it does nothing, generalModule included.
     */
    private void destroy() {
        if (manager != null) {
            manager.release();
            manager = null;
            generalModule = null;
        }
    }

    public static IMService getInstance() {
        return INSTANCE;
    }

    /**
     * Same path as generalSubscribe: throws if the service is not ready, then passes the
     * subscriptions to GeneralModule.
     */
    public void enterApp(Subscription[] subscriptions) {
        checkServiceReadyOrThrow(false);

        if (generalModule != null) {
            generalModule.subscribe(subscriptions);
        }
    }

    public void enterRoom(Subscription[] subscriptions) {
        checkServiceReadyOrThrow(false);

        if (generalModule != null) {
            generalModule.subscribe(subscriptions);
        }
    }

    /**
     * Passes true, which is used as the unchecked flag, so calling this before the service is
     * ready only logs and never throws.
     */
    public void exitApp() {
        exitApp(true);
    }

    public void exitRoom(Subscription[] subscriptions) {
        checkServiceReadyOrThrow(false);

        if (generalModule != null) {
            generalModule.unsubscribe(subscriptions);
        }
    }

    public void generalSubscribe(Subscription[] subscriptions) {
        checkServiceReadyOrThrow(false);

        if (generalModule != null) {
            generalModule.subscribe(subscriptions);
        }
    }

    public void generalUnsubscribe(Subscription[] subscriptions) {
        checkServiceReadyOrThrow(false);

        if (generalModule != null) {
            generalModule.unsubscribe(subscriptions);
        }
    }

    public ReceiveMessageListener getReceiveMessageListener() {
        return receiveMessageListener;
    }

    public void init(Context context, @NonNull ConnOpts connOpts,
                     @NonNull MqttOpts mqttOpts,
                     @NonNull ProcessOpts processOpts) {
        // Re-initialisation is refused only while connected or while a fetch is in flight; an
        // existing manager that is not connected does not block a new init, which then replaces it
        // once the fetch succeeds.
        boolean isConnected = manager != null && manager.isConnected();
        if (isConnected || fetching) {
            LogUtil.warn(TAG, "Mqtt manager has been initialized, aborting re-initialization. isConnected: " + isConnected + ", fetching: " + fetching);

            return;
        }

        IMSettingFetcher imSettingFetcher =
                new IMSettingFetcher(new IMSettingFetcher.FetchCallback() {
                    @Override
                    public void onFailed() {
                        // Clears the flag before posting the failure event so that a later init
                        // call can retry.
                        fetching = false;
                        EventBusUtils.postConnectFailEvent();
                    }

                    @Override
                    public void onFetched(IMSettingFetcher.IMServerResponse settingResp) {
                        fetching = false;
                        // A manager that connected while the settings were fetched is kept
                        if (isConnected()) {
                            return;
                        }
                        destroy();

                        // 创建 mqtt client
                        manager = new MqttManager(settingResp.getUrl(), mqttOpts);
                        // connect starts before generalModule is assigned, so until the next
                        // statement runs isServiceReady still reports false.
                        manager.connect(context, processOpts);

                        // 初始化订阅模块
                        generalModule = new GeneralModule(manager, mqttOpts);
                    }
                });

        // Set after the fetcher is built but before fetch is called, so any init arriving while
        // the request is pending returns early.
        fetching = true;

        // 开始请求 fetch im setting
        imSettingFetcher.fetch(connOpts);
    }

    public boolean isConnected() {
        return manager != null && manager.isConnected();
    }

    public boolean isServiceReady() {
        return manager != null && generalModule != null;
    }

    /**
     * Wraps the raw text in an InstantMessage; when no listener is registered the text is dropped.
     */
    public void postInstantMessage(String message) {
        if (receiveMessageListener != null) {
            receiveMessageListener.receiveMessage(new InstantMessage(message));
        }
    }

    public String publishMessage(Publication publication) {
        return publishMessage(publication, false);
    }

    public void setReceiveMessageListener(ReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    /**
     * send is passed as the unchecked flag: false throws before anything is torn down, true only
     * logs, and teardown then does nothing if the service was never ready.
     */
    public void exitApp(boolean send) {
        checkServiceReadyOrThrow(send);
        if (generalModule != null) {
            generalModule.unsubscribeAll();
        }

        destroy();
    }

    /**
     * With report true, the payload is also posted as a traceable message under the publication's
     * trace id before publishing; the trace id is returned either way.
     */
    public String publishMessage(Publication publication, boolean report) {
        checkServiceReadyOrThrow(false);
        if (report) {
            // The String constructor decodes the bytes with the platform default charset.
            String msg = new String(publication.getMessage().getPayload());
            EventBusUtils.postTraceableInstantMessage(publication.getTraceId(), msg);
        }

        if (generalModule != null) {
            generalModule.publish(publication);
        }

        return publication.getTraceId();
    }
}
