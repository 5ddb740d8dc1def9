/*
 * Names the app-wide topic; its null module makes the literal mAppName followed by /bcast.
 */
package os.imlive.main.data.im.topic;

public class GlobalTopic extends BaseTopic {
    public String getModule() {
        return null;
    }

    public String getSubTopic() {
        return "bcast";
    }
}
