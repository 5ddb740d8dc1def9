/*
 * Builds MQTT topic strings from an app prefix, an optional module and a sub-topic that subclasses
 * supply.
 */
package os.imlive.main.data.im.topic;

import android.text.TextUtils;

import com.lorbevia.im.mqtt.protocol.topic.Topic;

public abstract class BaseTopic implements Topic {
    protected String mAppName = "popo";

    public abstract String getModule();

    public abstract String getSubTopic();

    /**
     * A null or empty module gives two segments (the prefix, then the sub-topic); any other module
     * gives three.
     */
    public String getLiteral() {
        if (TextUtils.isEmpty(getModule())) {
            return this.mAppName + "/" + getSubTopic();
        }
        return this.mAppName + "/" + getModule() + "/" + getSubTopic();
    }
}
