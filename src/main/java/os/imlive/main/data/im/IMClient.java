/*
 * Wraps the IM library's singleton service: builds its connection, MQTT and process options,
 * starts it from stored settings, shuts it down and publishes text to MQTT topics. init must run
 * with saved IMSettings before send has a started service to publish through. send turns the
 * string into an MqttMessage, pairs it with its topic and returns the id the service assigns, or
 * null when the input is empty or publishing throws.
 */
package os.imlive.main.data.im;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbevia.im.api.ConnOpts;
import com.lorbevia.im.api.IMService;
import com.lorbevia.im.api.MqttOpts;
import com.lorbevia.im.api.ProcessOpts;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.QoS;
import com.lorbevia.im.mqtt.protocol.topic.Topic;

import org.eclipse.paho.client.mqttv3.MqttMessage;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.data.http.RequestConfig;
import os.imlive.main.data.model.IMSettings;
import os.imlive.main.data.repository.IMSettingsRepo;

public class IMClient {

    public static final String TAG = "mqttIMClient";

    /**
     * The service fetches its IM settings from the backend's /im/get/url endpoint, retrying up to
     * three times.
     */
    private static ConnOpts getConnOpts() {
        return new ConnOpts(RequestConfig.BASE_URL + "/im/get/url")
                .setImSettingMaxFetchRetry(3);
    }

    private static MqttOpts getMqttOpts(IMSettings imSettings) {
        return new MqttOpts(imSettings.getUsername(), imSettings.getPwd(), imSettings.getClientId())
                .setMqttOpTimeout(5)
                .setKeepAlive(15 * 1000)
                .setConnectTimeout(10 * 1000);
    }

    private static ProcessOpts getProcessOpts() {
        return new ProcessOpts();
    }

    public static void init(Context context) {
        IMSettingsRepo repo = new IMSettingsRepo();
        IMSettings imSettings = repo.load();
        // Without stored settings init does nothing; the application context is passed so the
        // service holds no Activity.
        if (imSettings != null) {
            IMService.getInstance().init(context.getApplicationContext(), getConnOpts(), getMqttOpts(imSettings), getProcessOpts());
        }
    }

    public static void quit() {
        try {
            // Exceptions from exiting are logged and swallowed, so quit never throws.
            IMService.getInstance().exitApp();
        } catch (Exception e) {
            LogUtil.logInfoTagged(TAG, e.getMessage());
        }
    }

    public static String send(Topic topic, String message) {
        return send(topic, message, false, QoS.AT_MOST_ONCE);
    }

    public static String send(Topic topic, String message, QoS qoS) {
        return send(topic, message, false, qoS);
    }

    public static String send(Topic topic, String message, boolean throttle, QoS qoS) {
        if (topic != null && !TextUtils.isEmpty(message)) {
            String messageId = null;
            MqttMessage mqttMessage = new MqttMessage(message.getBytes());
            // The QoS enum's ordinal becomes the MQTT level, so this depends on its constants
            // being declared in level order 0, 1, 2.
            mqttMessage.setQos(qoS.ordinal());
            Publication publication = new Publication(topic, mqttMessage);
            try {
                LogUtil.logInfoTagged(TAG, "send msg:" + new Gson().toJson(publication));
                // Failures are only logged; callers see a null id, the same result as for a null
                // topic or empty message.
                messageId = IMService.getInstance().publishMessage(publication, throttle);
            } catch (Exception e) {
                LogUtil.logInfoTagged(TAG, e.getMessage());
            }
            return messageId;
        } else {
            return null;
        }
    }
}
