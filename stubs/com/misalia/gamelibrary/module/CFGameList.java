// Stand-in for the closed game SDK (com.misalia.gamelibrary, not served here): only the members this app calls.
package com.misalia.gamelibrary.module;

import java.util.List;

/** Game-list reply of the SDK server (field names as in its JSON). */
public final class CFGameList {
    private CFGameList() {
    }

    public static class GameListRes {
        public int code;
        public String msg;
        public GameList data;
    }

    public static class GameList {
        public List<GameInfo> game_list;
    }

    public static class GameInfo {
        public int g_id;
        public String g_name;
        public String g_icon;
        public String g_url;
        public String g_zip_url;
        /** 1 = the game runs in a half-height window, 0 = full screen. */
        public int screen_half;

        @Override
        public String toString() {
            return "GameInfo{g_id=" + g_id + ", g_name=" + g_name + ", screen_half=" + screen_half + "}";
        }
    }
}
