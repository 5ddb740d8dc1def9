// Stand-in for the closed game SDK (com.misalia.gamelibrary, not served here): only the members this app calls.
package com.misalia.gamelibrary.module;

/** SDK configuration reply (field names as in its JSON). */
public final class CFGetConfig {
    private CFGetConfig() {
    }

    public static class GetConfigRes {
        public int code;
        public String msg;
        public ConfigData data;
    }

    public static class ConfigData {
        /** 0 = show the SDK's loading view while a game loads. */
        public int is_hide_loading;
        public Screen screen;
    }

    public static class Screen {
        /** Whether the SDK adds its own close button over a game. */
        public boolean is_open_close;
    }
}
