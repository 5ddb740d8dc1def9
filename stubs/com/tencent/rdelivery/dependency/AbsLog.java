// Stand-in for Tencent RDelivery / ResHub (not served here): only the members this app calls.
package com.tencent.rdelivery.dependency;

/** Receives the SDK's log lines. */
public abstract class AbsLog {
    public enum Level {
        VERBOSE, DEBUG, INFO, WARN, ERROR
    }

    public abstract void log(String tag, Level logLevel, String message);

    public abstract void log(String tag, Level logLevel, String message, Throwable throwable);
}
