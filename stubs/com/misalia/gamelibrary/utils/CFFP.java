// Stand-in for the closed game SDK (com.misalia.gamelibrary, not served here): only the members this app calls.
package com.misalia.gamelibrary.utils;

public final class CFFP {
    private CFFP() {
    }

    /** True for null or "". */
    public static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
