/*
 * Base for modules that drive publish, subscribe and unsubscribe through MqttManager and report
 * the outcome through abstract hooks. Each request first asks MqttManager for a Paho token. An
 * absent token triggers the failure hook at once, with a null error, on the caller's thread. A
 * present token goes to a check operation on a pool shared by all modules, which waits up to the
 * configured operation timeout and then calls the success or failure hook from that pool thread.
 * Subclasses therefore receive hooks from several threads.
 */
package com.lorbevia.im.mqtt.manager;

import android.util.Log;

import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.lorbevia.im.api.MqttOpts;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.Subscription;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.paho.client.mqttv3.IMqttToken;

abstract class ModuleManager {

    private static final String TAG = ModuleManager.class.getName();
    /**
     * Static, so all ModuleManager instances share these four threads; each pending operation
     * holds a thread while it waits, so a fifth concurrent wait queues behind the others.
     */
    private static final ExecutorService EXECUTOR_SERVICE = Executors.newFixedThreadPool(4);
    protected final MqttManager manager;
    private final MqttOpts opts;

    public ModuleManager(MqttManager manager, MqttOpts opts) {
        // manager is required because every request goes through it.
        if (manager == null) {
            throw new IllegalArgumentException("MQTT manager cannot be null");
        }
        this.manager = manager;
        this.opts = opts;
    }

    public void publish(Publication publication) {
        Optional<IMqttToken> optional = manager.publish(publication);
        if (!optional.isPresent()) {
            // Failed to dispatch the publish request to the broker
            onPublishFailed(publication, null);
            return;
        }
        // The Optional is unwrapped through optional.c() and the wait happens off the caller's
        // thread, so publish returns before the outcome is known.
        EXECUTOR_SERVICE.submit(new CheckPublishOperation(
                this, optional.get(), opts.getOpTimeoutMs(), publication));
    }

    public void subscribe(Subscription[] subs) {
        Optional<IMqttToken> optional = manager.subscribe(subs);
        if (!optional.isPresent()) {
            // Failed to dispatch the subscription request to the broker
            onSubscribeFailed(subs, null);
            return;
        }
        EXECUTOR_SERVICE.submit(new CheckSubscribeOperation(
                this, optional.get(), opts.getOpTimeoutMs(), subs));
    }

    public void unsubscribe(Subscription[] subs) {
        Optional<IMqttToken> optional = manager.unsubscribe(subs);
        if (!optional.isPresent()) {
            // Failed to dispatch the un-subscription request to the broker
            onUnsubscribeFailed(subs, null);
            return;
        }
        EXECUTOR_SERVICE.submit(new CheckUnsubscribeOperation(
                this, optional.get(), opts.getOpTimeoutMs(), subs));
    }

    public void unsubscribeAll() {
        // Works on the manager's current set of active subscriptions; when there are none, it
        // returns with a warning and no hook is called.
        Subscription[] subsCopy = manager.getCurrentActiveSubscriptions();
        if (subsCopy == null || subsCopy.length == 0) {
            Log.w(TAG, "No any active subscriptions, aborting");
            return;
        }
        Optional<IMqttToken> optional = manager.unsubscribe(subsCopy);
        if (!optional.isPresent()) {
            // Failed to dispatch the un-subscription request to the broker
            onUnsubscribeFailed(subsCopy, null);
            return;
        }
        EXECUTOR_SERVICE.submit(new CheckUnsubscribeOperation(
                this, optional.get(), opts.getOpTimeoutMs(), subsCopy));
    }

    public abstract String module();

    public abstract void onPublishFailed(Publication publication, @Nullable Throwable error);

    public abstract void onPublishSucceeded(Publication publication);

    public abstract void onSubscribeFailed(Subscription[] subs, @Nullable Throwable error);

    public abstract void onSubscribeSucceeded(Subscription[] subs);

    public abstract void onUnsubscribeFailed(Subscription[] subs, @Nullable Throwable error);

    public abstract void onUnsubscribeSucceeded(Subscription[] subs);

    /**
     * Runnable that blocks on one token and turns its final state into an onSuccess or onFailure
     * call; subclasses route those calls to the matching ModuleManager hook.
     */
    public static abstract class BaseCheckOperation implements Runnable {

        private final IMqttToken token;
        ModuleManager moduleManager;
        private final long opTimeout;

        public BaseCheckOperation(ModuleManager moduleManager, IMqttToken token, long opTimeout) {
            this.moduleManager = moduleManager;
            this.token = token;
            this.opTimeout = opTimeout;
        }

        public abstract void onFailure(Throwable error);

        public abstract void onSuccess();

        @Override
        public void run() {
            try {
                // Success needs the token to be complete with no exception after the wait. If the
                // wait ends without completion, onFailure receives getException(), which may be
                // null. Anything thrown during the wait or by onSuccess also ends in onFailure.
                token.waitForCompletion(opTimeout);
                if (token.isComplete() && token.getException() == null) {
                    onSuccess();
                } else {
                    onFailure(token.getException());
                }
            } catch (Exception e) {
                onFailure(e);
            }
        }
    }

    public static class CheckPublishOperation extends BaseCheckOperation {

        final Publication publication;

        public CheckPublishOperation(ModuleManager moduleManager, IMqttToken token,
                long opTimeout, Publication publication) {
            super(moduleManager, token, opTimeout);
            this.publication = publication;
        }

        @Override
        public void onFailure(Throwable error) {
            moduleManager.onPublishFailed(publication, error);
        }

        @Override
        public void onSuccess() {
            moduleManager.onPublishSucceeded(publication);
        }
    }

    public static class CheckSubscribeOperation extends BaseCheckOperation {

        final Subscription[] subscriptions;

        public CheckSubscribeOperation(ModuleManager moduleManager, IMqttToken token,
                long opTimeout, Subscription[] subscriptions) {
            super(moduleManager, token, opTimeout);
            this.subscriptions = subscriptions;
        }

        @Override
        public void onFailure(Throwable error) {
            moduleManager.onSubscribeFailed(subscriptions, error);
        }

        @Override
        public void onSuccess() {
            moduleManager.onSubscribeSucceeded(subscriptions);
        }
    }

    /**
     * Extends the subscribe check only to reuse its subscriptions field; both callbacks are
     * overridden to route to the unsubscribe hooks.
     */
    public static class CheckUnsubscribeOperation extends CheckSubscribeOperation {

        public CheckUnsubscribeOperation(ModuleManager moduleManager, IMqttToken token,
                long opTimeout, Subscription[] subscriptions) {
            super(moduleManager, token, opTimeout, subscriptions);
        }

        @Override
        public void onFailure(Throwable error) {
            moduleManager.onUnsubscribeFailed(subscriptions, error);
        }

        @Override
        public void onSuccess() {
            moduleManager.onUnsubscribeSucceeded(subscriptions);
        }
    }
}
