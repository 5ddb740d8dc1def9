// Stand-in for AndroidNetworkTools (not served here): only the members this app calls
// (obfuscated names kept as the app calls them). Pings with InetAddress.isReachable on a
// background thread: a host that cannot be resolved is reported through onError, one that does
// not answer in time as a result with the error "Timed Out".
package com.stealthcopter.networktools;

import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import java.net.InetAddress;

public class Ping {
    public interface PingListener {
        void onResult(PingResult pingResult);

        void onFinished(PingStats pingStats);

        void onError(Exception e);
    }

    private final String host;
    private int timeOutMillis = 1000;
    private int times = 1;
    private volatile boolean cancelled;

    private Ping(String host) {
        this.host = host;
    }

    /** A ping of host (a name or a literal address). */
    public static Ping j(String host) {
        return new Ping(host);
    }

    /** Timeout of each ping, in milliseconds. */
    public Ping o(int timeOutMillis) {
        if (timeOutMillis < 0) {
            throw new IllegalArgumentException("Time out cannot be less than 0");
        }
        this.timeOutMillis = timeOutMillis;
        return this;
    }

    /** Number of pings; 0 pings until cancelled. */
    public Ping p(int times) {
        if (times < 0) {
            throw new IllegalArgumentException("Times cannot be less than 0");
        }
        this.times = times;
        return this;
    }

    /** Starts pinging on a new thread; results go to listener. */
    public Ping h(final PingListener listener) {
        Thread thread = new Thread(() -> run(listener), "Ping-" + host);
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void cancel() {
        cancelled = true;
    }

    private void run(PingListener listener) {
        InetAddress address;
        try {
            address = InetAddress.getByName(host);
        } catch (Exception e) {
            listener.onError(e);
            return;
        }
        long count = 0;
        long lost = 0;
        float total = 0;
        float min = -1;
        float max = -1;
        while (!cancelled && (times == 0 || count < times)) {
            long start = System.nanoTime();
            boolean reachable;
            String error = null;
            try {
                reachable = address.isReachable(timeOutMillis);
                if (!reachable) {
                    error = "Timed Out";
                }
            } catch (Exception e) {
                reachable = false;
                error = "IOException: " + e.getMessage();
            }
            float took = (System.nanoTime() - start) / 1_000_000f;
            count++;
            if (reachable) {
                total += took;
                min = min < 0 ? took : Math.min(min, took);
                max = Math.max(max, took);
            } else {
                lost++;
            }
            listener.onResult(new PingResult(address, reachable, error, took));
        }
        long answered = count - lost;
        listener.onFinished(new PingStats(address, count, lost, answered > 0 ? total / answered : 0f,
                Math.max(min, 0f), Math.max(max, 0f)));
    }
}
