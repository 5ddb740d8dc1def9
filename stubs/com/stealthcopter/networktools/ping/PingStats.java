// Stand-in for AndroidNetworkTools (not served here): only the members this app calls.
package com.stealthcopter.networktools.ping;

import java.net.InetAddress;

/** Summary of a run of pings. */
public class PingStats {
    public final InetAddress address;
    public final long noPings;
    public final long packetsLost;
    public final float averageTimeTaken;
    public final float minTimeTaken;
    public final float maxTimeTaken;

    public PingStats(InetAddress address, long noPings, long packetsLost, float averageTimeTaken,
                     float minTimeTaken, float maxTimeTaken) {
        this.address = address;
        this.noPings = noPings;
        this.packetsLost = packetsLost;
        this.averageTimeTaken = averageTimeTaken;
        this.minTimeTaken = minTimeTaken;
        this.maxTimeTaken = maxTimeTaken;
    }

    @Override
    public String toString() {
        return "PingStats{address=" + address + ", noPings=" + noPings + ", packetsLost=" + packetsLost
                + ", averageTimeTaken=" + averageTimeTaken + "}";
    }
}
