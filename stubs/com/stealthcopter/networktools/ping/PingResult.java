// Stand-in for AndroidNetworkTools (not served here): only the members this app calls
// (obfuscated names kept as the app calls them).
package com.stealthcopter.networktools.ping;

import java.net.InetAddress;

/** One ping: whether the host answered, how long it took, or why it failed. */
public class PingResult {
    public final InetAddress address;
    public final boolean isReachable;
    public final String error;
    public final float timeTaken;

    public PingResult(InetAddress address, boolean isReachable, String error, float timeTaken) {
        this.address = address;
        this.isReachable = isReachable;
        this.error = error;
        this.timeTaken = timeTaken;
    }

    /** The error text, or null when the host answered. */
    public String a() {
        return error;
    }

    /** Round-trip time in milliseconds. */
    public float b() {
        return timeTaken;
    }

    @Override
    public String toString() {
        return "PingResult{address=" + address + ", isReachable=" + isReachable + ", error='" + error
                + "', timeTaken=" + timeTaken + "}";
    }
}
