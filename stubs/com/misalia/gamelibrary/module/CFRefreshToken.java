// Stand-in for the closed game SDK (com.misalia.gamelibrary, not served here): only the members this app calls.
package com.misalia.gamelibrary.module;

/** Access-token refresh reply (field names as in its JSON). */
public final class CFRefreshToken {
    private CFRefreshToken() {
    }

    public static class RefreshTokenRes {
        public int code;
        public String msg;
        public AccessToken data;
    }

    public static class AccessToken {
        public String token;
        /** Seconds until the token expires. */
        public long left_time;
    }
}
