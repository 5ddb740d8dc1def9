/*
 * Stands in for the app's HTTP API server (which can't be had): a loopback HTTP server on this machine.
 * Its caller sets the JSON reply of a path, or names a folder of replies (one file a path:
 * /user/info is answered with <folder>/user/info.json); every request is recorded as
 * "METHOD /path?query body"; a file set for a path (a download) is served as its bytes (a Range
 * request as HTTP answers it: 206 with that part, 416 past the end); a path
 * with no reply answers 404, which the app handles as a failed call. /im/get/url answers the
 * address of the IM broker named by the system property imlive.im.broker (tcp://host:port), when
 * one runs.
 */
package os.imlive.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ApiServer {
    public static final String BROKER_PROPERTY = "imlive.im.broker";

    private static final Map<String, String> REPLIES = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
    private static HttpServer server;
    private static Path folder;
    private static PrintStream log;

    private ApiServer() {
    }

    /** Starts the server once on the port (0: a free one) and returns its address, http://127.0.0.1:port. */
    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                String query = exchange.getRequestURI().getRawQuery();
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String request = exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + " " + body;
                REQUESTS.add(request);
                byte[] file = FILES.get(path);
                String reply = file != null ? "" : reply(path);
                if (log != null) {
                    log.println("api: " + request + " -> " + (reply == null ? 404 : 200));
                }
                byte[] bytes = file != null ? file : (reply == null ? "{}" : reply).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream" : "application/json");
                int status = reply == null ? 404 : 200;
                // a download's Range (bytes=FIRST-[LAST]) is answered as HTTP does: 206 with that part and
                // its Content-Range, or 416 for a start at or past the end
                String range = exchange.getRequestHeaders().getFirst("Range");
                if (file != null && range != null && range.matches("bytes=\\d+-\\d*")) {
                    String[] ends = range.substring(6).split("-", -1);
                    int first = Integer.parseInt(ends[0]);
                    int last = ends[1].isEmpty() ? file.length - 1 : Math.min(Integer.parseInt(ends[1]), file.length - 1);
                    if (first >= file.length) {
                        status = 416;
                        bytes = new byte[0];
                        exchange.getResponseHeaders().set("Content-Range", "bytes */" + file.length);
                    } else if (first <= last) {
                        status = 206;
                        bytes = Arrays.copyOfRange(file, first, last + 1);
                        exchange.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + file.length);
                    }
                }
                exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Answers the paths from files under the folder (null: none). */
    public static void repliesFrom(Path dir) {
        folder = dir == null ? null : dir.toAbsolutePath().normalize();
    }

    /** Prints each request and its status there (null: quiet). */
    public static void printTo(PrintStream out) {
        log = out;
    }

    /** Sets the whole JSON reply of the path. */
    public static void reply(String path, String json) {
        REPLIES.put(path, json);
    }

    /** Serves the bytes of a file (a download) at the path. */
    public static void file(String path, byte[] bytes) {
        FILES.put(path, bytes);
    }

    /** Forgets the replies and files set and the requests recorded. */
    public static void clear() {
        REPLIES.clear();
        FILES.clear();
        REQUESTS.clear();
    }

    public static List<String> requests() {
        return REQUESTS;
    }

    private static String reply(String path) throws IOException {
        String reply = REPLIES.get(path);
        if (reply == null && folder != null) {
            Path file = folder.resolve(path.replaceFirst("^/+", "") + ".json").normalize();
            if (file.startsWith(folder) && Files.isRegularFile(file)) {
                reply = Files.readString(file);
            }
        }
        String broker = System.getProperty(BROKER_PROPERTY);
        if (reply == null && broker != null && path.equals("/im/get/url")) {
            reply = "{\"url\":\"" + broker + "\"}";
        }
        return reply;
    }
}
