// Stand-in for the closed game SDK (com.misalia.gamelibrary, not served here): only the members this app calls.
package com.misalia.gamelibrary.utils;

public final class CFHttpUtil {
    /** Body code the SDK server uses for success. */
    public static final int CODE_OK = 0;

    private CFHttpUtil() {
    }

    public static boolean isHttpOk(int code) {
        return code == CODE_OK;
    }
}
