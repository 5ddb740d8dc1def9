// Stand-in for the Shuzilm device-id SDK (not served here): only the members this app calls.
// The device-id service cannot be reached, so every query answers an empty string (no id).
package cn.shuzilm.core;

import android.content.Context;

public class Main {
    private Main() {
    }

    /** Initialises the SDK with its API key; nothing to set up without the service. */
    public static void c(Context context, String apiKey, boolean debug) {
    }

    /** Sets a collection option; there is nothing to collect for. */
    public static void d(String key, String value) {
    }

    /** Asks for the device label; answers empty. */
    public static void a(int type, Listener listener) {
        if (listener != null) {
            listener.handler("");
        }
    }

    /** Asks for the query id; answers empty. */
    public static void b(Context context, String channel, String message, boolean async, Listener listener) {
        if (listener != null) {
            listener.handler("");
        }
    }
}
