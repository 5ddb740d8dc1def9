/*
 * Concrete ModuleManager that reports every publish, subscribe and unsubscribe outcome twice: as a
 * log line and as an event posted through EventBusUtils with Result.SUCCESS or Result.FAIL. The
 * base class calls these hooks on the caller's thread when MqttManager returns no token, and
 * otherwise on its shared pool thread after waiting on the token.
 */
package com.lorbevia.im.mqtt.manager;

import android.util.Log;

import androidx.annotation.Nullable;

import com.lorbevia.im.api.MqttOpts;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.Subscription;
import com.lorbevia.im.util.EventBusUtils;

import java.util.Arrays;

public class GeneralModule extends ModuleManager {

    private static final String TAG = GeneralModule.class.getName();

    public GeneralModule(MqttManager manager, MqttOpts opts) {
        super(manager, opts);
    }

    @Override
    public String module() {
        // The module name is the fully qualified class name.
        return TAG;
    }

    @Override
    public void onPublishFailed(Publication publication, @Nullable Throwable error) {
        // error is null when MqttManager returned no token; the message is still logged and a FAIL
        // event is still posted.
        Log.e(TAG, String.format("Publish failed, topic: %s, message: %s",
                publication.getTopic().getLiteral(), new String(publication.getMessage().getPayload())), error);
        EventBusUtils.postPublishMessageEvent(publication, BaseOpEvent.Result.FAIL);
    }

    @Override
    public void onPublishSucceeded(Publication publication) {
        Log.i(TAG, String.format("Publish succeeded, topic: %s, message: %s",
                publication.getTopic().getLiteral(), new String(publication.getMessage().getPayload())));
        EventBusUtils.postPublishMessageEvent(publication, BaseOpEvent.Result.SUCCESS);
    }

    @Override
    public void onSubscribeFailed(Subscription[] subs, @Nullable Throwable error) {
        // Arrays.toString uses each Subscription's toString, giving entries such as "Topic: a/b,
        // QoS: 1".
        Log.e(TAG, String.format("Subscribe failed, topics: %s", Arrays.toString(subs)), error);
        EventBusUtils.postSubscribeTopicEvent(subs, BaseOpEvent.Result.FAIL);
    }

    @Override
    public void onSubscribeSucceeded(Subscription[] subs) {
        Log.i(TAG, String.format("Subscribe succeeded, topics: %s", Arrays.toString(subs)));
        EventBusUtils.postSubscribeTopicEvent(subs, BaseOpEvent.Result.SUCCESS);
    }

    @Override
    public void onUnsubscribeFailed(Subscription[] subs, @Nullable Throwable error) {
        Log.e(TAG, String.format("Unsubscribe failed, topics: %s", Arrays.toString(subs)), error);
        EventBusUtils.postUnsubscribeTopicEvent(subs, BaseOpEvent.Result.FAIL);
    }

    @Override
    public void onUnsubscribeSucceeded(Subscription[] subs) {
        Log.i(TAG, String.format("Unsubscribe succeeded, topics: %s", Arrays.toString(subs)));
        EventBusUtils.postUnsubscribeTopicEvent(subs, BaseOpEvent.Result.SUCCESS);
    }
}
