// Stand-in for the closed game SDK (com.misalia, not served here): only the members this app calls.
// Serves an unpacked game package (files under rootPath) to the game web view over HTTP on the
// loopback interface: GET/HEAD only, one thread per request from a small pool.
package com.misalia;

import com.misalia.gamelibrary.utils.CFL;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalGameServer {
    private static final String TAG = "CFGame_LocalGameServer";
    private static final Map<String, String> MIME = new HashMap<>();

    static {
        MIME.put("html", "text/html; charset=utf-8");
        MIME.put("htm", "text/html; charset=utf-8");
        MIME.put("js", "application/javascript; charset=utf-8");
        MIME.put("css", "text/css; charset=utf-8");
        MIME.put("json", "application/json; charset=utf-8");
        MIME.put("txt", "text/plain; charset=utf-8");
        MIME.put("png", "image/png");
        MIME.put("jpg", "image/jpeg");
        MIME.put("jpeg", "image/jpeg");
        MIME.put("gif", "image/gif");
        MIME.put("webp", "image/webp");
        MIME.put("svg", "image/svg+xml");
        MIME.put("mp3", "audio/mpeg");
        MIME.put("ogg", "audio/ogg");
        MIME.put("wav", "audio/wav");
        MIME.put("wasm", "application/wasm");
        MIME.put("ttf", "font/ttf");
        MIME.put("woff", "font/woff");
        MIME.put("woff2", "font/woff2");
    }

    /** Directory the files are served from. */
    public static volatile String rootPath;

    public final int myPort;
    private ServerSocket serverSocket;
    private ExecutorService pool;

    public LocalGameServer(int port) {
        this.myPort = port;
    }

    public synchronized void start() throws IOException {
        if (serverSocket != null) {
            return;
        }
        final ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), myPort));
        serverSocket = socket;
        final ExecutorService workers = Executors.newFixedThreadPool(4);
        pool = workers;
        Thread acceptor = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    final Socket client = socket.accept();
                    workers.execute(() -> handle(client));
                } catch (IOException e) {
                    break;
                } catch (RuntimeException e) {
                    // pool shut down while accepting
                    break;
                }
            }
        }, "CFGameLocalServer");
        acceptor.setDaemon(true);
        acceptor.start();
        CFL.info(TAG, "serving " + rootPath + " on port " + myPort);
    }

    public synchronized void stop() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
        serverSocket = null;
        if (pool != null) {
            pool.shutdownNow();
            pool = null;
        }
    }

    private void handle(Socket client) {
        try (Socket s = client) {
            s.setSoTimeout(15000);
            String requestLine = readHead(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            if (parts.length < 2 || !("GET".equals(parts[0]) || "HEAD".equals(parts[0]))) {
                writeStatus(out, "405 Method Not Allowed");
                return;
            }
            File file = resolve(parts[1]);
            if (file == null) {
                writeStatus(out, "404 Not Found");
                return;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String type = dot < 0 ? null : MIME.get(name.substring(dot + 1).toLowerCase(Locale.ROOT));
            String head = "HTTP/1.1 200 OK\r\n"
                    + "Content-Type: " + (type == null ? "application/octet-stream" : type) + "\r\n"
                    + "Content-Length: " + file.length() + "\r\n"
                    + "Access-Control-Allow-Origin: *\r\n"
                    + "Connection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            if ("GET".equals(parts[0])) {
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buf = new byte[16384];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
            }
            out.flush();
        } catch (IOException e) {
            CFL.debug(TAG, "request failed: " + e);
        }
    }

    /** The file under rootPath named by the request target, or null when outside it or missing. */
    private static File resolve(String target) throws IOException {
        String root = rootPath;
        if (root == null) {
            return null;
        }
        String path = target;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
        if (path.isEmpty() || path.endsWith("/")) {
            path = path + "index.html";
        }
        File base = new File(root).getCanonicalFile();
        File file = new File(base, path).getCanonicalFile();
        if (!file.getPath().startsWith(base.getPath() + File.separator) || !file.isFile()) {
            return null;
        }
        return file;
    }

    /** Reads the request head; returns its first line. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        String first = null;
        int prev = -1;
        int c;
        int lineLength = 0;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                String text = line.toString("ISO-8859-1").trim();
                if (first == null) {
                    first = text;
                }
                if (lineLength == 0 || (prev == '\r' && lineLength == 1)) {
                    break;
                }
                line.reset();
                lineLength = 0;
            } else {
                line.write(c);
                lineLength++;
                if (line.size() > 8192) {
                    break;
                }
            }
            prev = c;
        }
        return first;
    }

    private static void writeStatus(OutputStream out, String status) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }
}
