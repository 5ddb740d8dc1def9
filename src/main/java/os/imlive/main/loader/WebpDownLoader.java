/*
 * Downloads files one at a time into a local cache and paces the waiting list through a
 * main-thread Handler. Each finish, skip or failure calls judgeSize, which posts a message. The
 * handler starts the head URL only if no download runs, the loader isn't stopped, the app's
 * live-state fields are clear and the device is on Wi-Fi. stop and restart toggle stopNow, and
 * destroy also drops the list and the client. There are no listeners, so success shows only as the
 * file at ResourceLoader's path.
 */
package os.imlive.main.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.util.AppUtil;

public class WebpDownLoader {
    public static final String TAG = "WebpDownLoader";

    // 主线程Handler
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 用户在直播间中【或】直播中
            if (FloatingApplication.getInstance().isLivePush
                    || FloatingApplication.getInstance().unRoomId > 0L
                    || FloatingApplication.getInstance().unLiveId > 0L
                    || FloatingApplication.getInstance().anchorUid != 0L
            ) {
                // A dropped message is not rescheduled. The list waits until judgeSize is called
                // again, for example by restart or a batch download.
                return;
            }

            if (isLoading) {
                return;
            }
            // 已停止
            if (WebpDownLoader.this.stopNow) {
                return;
            }
            if (list != null && list.size() > 0) {
                // Off Wi-Fi the URL stays in the list, and only a later judgeSize retries it.
                if (AppUtil.isWifiNetWork(FloatingApplication.getInstance())) {
                    WebpDownLoader.this.downloadReal(list.remove(0));
                }
            }
        }
    };

    // 超时参数
    private static final int CONNECT_TIMEOUT = 60;
    private static final int READ_TIMEOUT = 120;
    private static final int WRITE_TIMEOUT = 600;

    // 单例持有者
    public static class Holder {
        private static final WebpDownLoader INSTANCE = new WebpDownLoader();

        private Holder() {
        }
    }

    /**
     * Pending URLs. destroy sets this to null and download recreates it.
     */
    List<String> list = new ArrayList<>();
    public boolean isLoading;
    OkHttpClient client;
    private boolean stopNow = false;

    private WebpDownLoader() {
    }

    public static WebpDownLoader getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 销毁Loader
     */
    public void destroy() {
        // A later download(String) still starts directly, because downloadReal never reads stopNow
        // and getClient rebuilds the client.
        stopNow = true;
        if (list != null) {
            list.clear();
            list = null;
        }
        if (client != null) {
            client.dispatcher().cancelAll();
            client = null;
        }
        // Discards pending pacing messages so none fire after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 下载
     */
    public void download(String url) {
        LogUtil.v(TAG, "开始下载流程 -> download: " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (list == null) {
            list = new ArrayList<>();
        }

        // When idle, a single URL skips the handler's checks and starts regardless of Wi-Fi, live
        // state or stopNow.
        if (!isLoading) {
            // 开始下载
            downloadReal(url);
        } else {
            // 记录起来
            if (!list.contains(url)) {
                // Duplicates are filtered here only, not in the batch overload.
                list.add(url);
                LogUtil.v(TAG, "当前待下载的数量 -> download: " + list.size());
            }
        }
    }

    /**
     * 批量下载
     */
    public void download(List<String> urls) {
        // Adds all URLs as given and leaves starting to the handler's checks through judgeSize.
        if (urls == null || urls.isEmpty()) return;

        if (!ResourceLoader.sdCardExist()) {
            LogUtil.e(TAG, "Download failed: SD card don't exist.");
            return;
        }
        ResourceLoader.createResourceDir("webp");
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(urls);
        LogUtil.v(TAG, "当前待下载的数量 -> download: " + this.list.size());
        judgeSize();
    }

    private void downloadReal(String url) {
        if (this.list != null) {
            LogUtil.v(TAG, "当前待下载的数量 -> downloadReal: " + this.list.size());
        }
        LogUtil.v(TAG, "开始下载流程 -> downloadReal: " + url);
        // Set before the checks. An empty URL or path clears it without posting judgeSize.
        isLoading = true;
        if (TextUtils.isEmpty(url)) {
            isLoading = false;
            return;
        }

        String filePath = ResourceLoader.getFilePath(url);
        if (TextUtils.isEmpty(filePath)) {
            isLoading = false;
            return;
        }
        // 文件已存在
        if (new File(filePath).exists()) {
            // An already cached file is skipped, and the list advances through the handler.
            isLoading = false;
            judgeSize();
            return;
        }

        String tempVideoFilePath = ResourceLoader.getTempFilePath(url);
        if (TextUtils.isEmpty(tempVideoFilePath)) {
            isLoading = false;
            return;
        }

        // 临时文件已存在时先删除
        final File tempFile = new File(tempVideoFilePath);
        if (tempFile.exists()) {
            LogUtil.v(TAG, "Downloading: " + tempVideoFilePath);
            tempFile.delete();
        }

        LogUtil.v(TAG, "Start downloading: " + tempVideoFilePath);

        // 开始下载
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, "Download failed: " + e.getMessage());
            isLoading = false;
            judgeSize();
            return;
        }
        // Callbacks run on a worker thread, and judgeSize hands the next step back to the main
        // thread.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(TAG, "Download failed: " + e.getMessage());
                tempFile.delete();
                isLoading = false;
                judgeSize();
            }

            @Override
            public void onResponse(Call call, Response response) {
                handleResponse(response, tempFile, filePath);
            }
        });
    }

    /**
     * synchronized so that callers on different threads all get the same client.
     */
    private synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Writes to the temp file, then renames it to filePath. Either path ends with judgeSize.
     */
    private void handleResponse(Response response, File tempFile, String filePath) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;

        try {
            is = response.body().byteStream();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            fos = new FileOutputStream(tempFile);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();

            // 下载成功
            ResourceLoader.renameFile(tempFile.getAbsolutePath(), filePath);
            LogUtil.v(TAG, "Download succeed: " + filePath);
            isLoading = false;
            judgeSize();

        } catch (Exception e) {
            tempFile.delete();
            LogUtil.e(TAG, "Download failed Exception:\n " + AppUtil.getErrorStack(e, -1));
            isLoading = false;
            judgeSize();
        } finally {
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (Exception ex) {
                LogUtil.e(TAG, "Download failed: " + ex.getMessage());
            }
        }
    }

    /**
     * 通知主线程继续下载队列中的下一个
     */
    public synchronized void judgeSize() {
        // Several calls may queue several messages. After the first one starts a download,
        // isLoading makes the rest return.
        handler.sendEmptyMessage(0x0);
    }

    /**
     * 可以重新开始下载
     */
    public void restart() {
        // Posts a message so a stalled list resumes if the handler's other checks pass.
        stopNow = false;
        judgeSize();
    }

    /**
     * 停止
     */
    public void stop() {
        // The running download is not cancelled. It finishes, and its follow-up message is
        // ignored.
        stopNow = true;
    }
}
