// Stand-in for TcStatInterface (com.tamic.statinterface, not served here): only the members this app calls.
package com.tamic.statinterface.stats.constants;

public final class StaticsConfig {
    /** Chooses the debug report host in TcServiceFactory; read once, when it first builds. */
    public static boolean DEBUG = false;

    private StaticsConfig() {
    }
}
