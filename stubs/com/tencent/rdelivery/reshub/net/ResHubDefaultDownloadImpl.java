// Stand-in for Tencent RDelivery / ResHub (not served here): only the members this app calls.
package com.tencent.rdelivery.reshub.net;

import com.tencent.raft.standard.net.IRDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

/** Downloads a URL to savePath on its own thread with HttpURLConnection. */
public class ResHubDefaultDownloadImpl implements IRDownload {
    public static final int ERROR_IO = -1;
    public static final int ERROR_CANCELLED = -2;

    @Override
    public IRDownloadTask downloadWithUrl(final String url, final String savePath, DownloadPriority priority,
                                          final IDownloadCallback callback) {
        final AtomicBoolean cancelled = new AtomicBoolean(false);
        Thread thread = new Thread(() -> run(url, savePath, callback, cancelled), "ResHubDownload");
        thread.start();
        return () -> cancelled.set(true);
    }

    private static void run(String url, String savePath, IDownloadCallback callback, AtomicBoolean cancelled) {
        File target = new File(savePath);
        HttpURLConnection connection = null;
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status);
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled.get()) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    if (callback != null) {
                        callback.onProgress(done, total);
                    }
                }
            }
            if (cancelled.get()) {
                target.delete();
                if (callback != null) {
                    callback.onFail(ERROR_CANCELLED, "cancelled");
                }
            } else if (callback != null) {
                callback.onSuccess(savePath);
            }
        } catch (Exception e) {
            target.delete();
            if (callback != null) {
                callback.onFail(ERROR_IO, String.valueOf(e.getMessage()));
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
