package os.imlive.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The HTTP API for tests, on this machine: the build points the app at it through the system
 * property imlive.api (a port reserved per run). A test sets the JSON reply of a path; every request
 * is recorded as "METHOD /path?query body"; a path with no reply answers 404, which the app handles
 * as a failed call.
 */
public final class FakeApi {
    private static final Map<String, String> REPLIES = new ConcurrentHashMap<>();
    private static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    private FakeApi() {
    }

    /**
     * Starts the server once (on the port of imlive.api) and forgets earlier replies and requests,
     * and the last tap: CommonUtils.isMultipleClicks ignores a tap within 300 ms of the one before,
     * also one from the test before, and ButterKnife's listeners wait for the looper after a tap.
     */
    public static synchronized void reset() {
        REPLIES.clear();
        REQUESTS.clear();
        os.imlive.main.util.CommonUtils.ageTime = 0L;
        try {
            // ButterKnife takes no tap until the looper runs the post that re-enables taps; a test
            // that ends before that would leave the next test's first tap ignored
            java.lang.reflect.Field taps = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            taps.setAccessible(true);
            taps.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (server != null) {
            return;
        }
        try {
            URI api = URI.create(System.getProperty("imlive.api", "http://127.0.0.1:0"));
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", api.getPort()), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            REQUESTS.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + " " + body);
            String reply = REPLIES.get(path);
            byte[] bytes = (reply == null ? "{}" : reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    /** Answers the path with {"code":"S_OK","message":"","data":dataJson}. */
    public static void ok(String path, String dataJson) {
        REPLIES.put(path, "{\"code\":\"S_OK\",\"message\":\"\",\"data\":" + dataJson + "}");
    }

    /** Answers the path with an error code and message. */
    public static void fail(String path, String code, String message) {
        REPLIES.put(path, "{\"code\":\"" + code + "\",\"message\":\"" + message + "\",\"data\":null}");
    }

    /** The first recorded request whose "METHOD /path?query body" line contains the text, or null. */
    public static String request(String text) {
        for (String r : REQUESTS) {
            if (r.contains(text)) {
                return r;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads), at most 10 s. */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
