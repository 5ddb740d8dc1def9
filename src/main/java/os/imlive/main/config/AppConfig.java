/*
 * App-wide constants: the third-party SDK app ids and keys (placeholders, to be filled in for a
 * real build, like the other "YOUR_..." values in the code), the channel key the packaging tool
 * writes, the folder name under the resource root, and the log topic id.
 */
package os.imlive.main.config;

public final class AppConfig {

    private AppConfig() {
    }

    /** Folder under ResourceLoader's root that holds the app's own files (share images, png, fresco cache). */
    public static final String FILE_PATH_PRE = "miyu";

    /** Key of the channel value that the Walle packaging tool writes into the APK. */
    public static final String UMENG_CHANNEL = "UMENG_CHANNEL";

    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    /** Bugly app used on API 26 and above. */
    public static final String NEW_BUGLY_APP_ID = "YOUR_NEW_BUGLY_APP_ID";

    /** NetEase Yidun captcha id. */
    public static final String YI_DUN_APP_ID = "YOUR_YI_DUN_APP_ID";
    /** NetEase Yidun one-click login business id. */
    public static final String YI_DUN_LOGIN_APP_ID = "YOUR_YI_DUN_LOGIN_APP_ID";

    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    public static final String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";
    public static final String MEIZU_APP_ID = "YOUR_MEIZU_APP_ID";
    public static final String MEIZU_APP_KEY = "YOUR_MEIZU_APP_KEY";

    /** VolcEngine (Rangers) app id used by VolcEngineTask. */
    public static final String VOLC_ENGINE_APP_ID = "YOUR_VOLC_ENGINE_APP_ID";

    private static final String TENCENT_CLS_TOPIC_ID = "YOUR_TENCENT_CLS_TOPIC_ID";

    /** Topic of the Tencent CLS log service the framework logger writes to. */
    public static String getTopicId() {
        return TENCENT_CLS_TOPIC_ID;
    }
}
