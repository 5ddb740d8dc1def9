/*
 * Downloads files from URLs one at a time through one shared OkHttp client, and queues any request
 * that arrives while a download is running. A call to download either starts at once through
 * downloadReal or becomes a DownloadTask in taskQueue. Every finish, skip or failure pulls the
 * head task and sends it back through download. Listeners are held weakly in listenerMap, keyed by
 * URL, and are called on OkHttp's worker thread. Bytes go to a temp file that is then renamed to
 * the final path, so an existing final file means the URL is already done.
 */
package os.imlive.main.loader;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.util.AppUtil;

public class VideoDownLoader {
    public static final String TAG = "VideoDownLoader";

    // 超时参数
    private static final int CONNECT_TIMEOUT = 60;
    /**
     * Values are in seconds and are applied only when getClient first builds the client.
     */
    private static final int READ_TIMEOUT = 120;
    private static final int WRITE_TIMEOUT = 600;

    // 单例持有者
    public static class Holder {
        /**
         * The instance is built on the first getInstance call, because JVM class initialization
         * runs lazily and once.
         */
        private static final VideoDownLoader INSTANCE = new VideoDownLoader();

        private Holder() {
        }
    }

    // 下载任务类 - 简单封装URL和监听器
    public static class DownloadTask {
        String url;
        /**
         * The reference is weak, so a queued task does not keep its listener alive. If the
         * listener is collected first, the task still downloads but reports to no one.
         */
        WeakReference<OnDownloadListener> listenerRef;

        public DownloadTask(String url, OnDownloadListener listener) {
            this.url = url;
            this.listenerRef = listener != null ? new WeakReference<>(listener) : null;
        }

        public OnDownloadListener getListener() {
            return listenerRef != null ? listenerRef.get() : null;
        }
    }

    /**
     * Set at the start of downloadReal and cleared when that attempt ends. While it is true,
     * download queues the URL instead of starting a second request.
     */
    public boolean isLoading;
    OkHttpClient client;
    /**
     * Works as a FIFO: tasks are added at the tail and taken with remove(0).
     */
    List<DownloadTask> taskQueue = new ArrayList<>();
    /**
     * Holds one listener per URL. A later put for the same URL replaces the earlier one, and the
     * callbacks look listeners up here rather than in the task.
     */
    private final Map<String, WeakReference<OnDownloadListener>> listenerMap = new HashMap<>();

    private VideoDownLoader() {
    }

    public static VideoDownLoader getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 下载文件
     */
    public void download(@Nullable String url) {
        // A null listener leaves listenerMap untouched, so a listener registered earlier for this
        // URL still gets the result.
        download(url, null);
    }

    /**
     * 下载文件，可指定独立监听器
     */
    public synchronized void download(@Nullable String url, OnDownloadListener listener) {
        LogUtil.v(TAG, "开始下载流程 -> download: " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (taskQueue == null) {
            taskQueue = new ArrayList<>();
        }

        // While busy, a URL already waiting is ignored, and so is its new listener. The URL being
        // downloaded is not in the queue, so it can be queued again.
        if (isLoading) {
            // 判断是否已在队列
            for (DownloadTask task : taskQueue) {
                if (task.url.equals(url)) {
                    return;
                }
            }
            // 添加到队列
            DownloadTask task = new DownloadTask(url, listener);
            taskQueue.add(task);

            // 注册监听器
            if (listener != null) {
                // A popped task re-registers its listener when judgeSize sends it back through
                // download.
                listenerMap.put(url, new WeakReference<>(listener));
            }

            LogUtil.v(TAG, "当前待下载的数量 -> download: " + taskQueue.size());
        } else {
            // 注册监听器
            if (listener != null) {
                listenerMap.put(url, new WeakReference<>(listener));
            }
            // 直接下载
            downloadReal(url);
        }
    }

    /**
     * isLoading is set before the checks so it covers the whole attempt. An empty URL or path
     * clears it and returns without pulling the next task.
     */
    private void downloadReal(@Nullable String url) {
        if (taskQueue != null) {
            LogUtil.v(TAG, "当前待下载的数量 -> downloadReal: " + taskQueue.size());
        }
        LogUtil.v(TAG, "开始下载流程 -> downloadReal: " + url);

        isLoading = true;
        if (TextUtils.isEmpty(url)) {
            isLoading = false;
            return;
        }

        String filePath = ResourceLoader.getVideoFilePath(url);
        if (TextUtils.isEmpty(filePath)) {
            isLoading = false;
            return;
        }

        // 文件已存在
        if (new File(filePath).exists()) {
            // An existing final file counts as done. No request is made, the listener gets the
            // existing path, and judgeSize moves on to the next task.
            WeakReference<OnDownloadListener> existingRef = listenerMap.remove(url);
            OnDownloadListener existingListener = existingRef != null ? existingRef.get() : null;
            if (existingListener != null) {
                existingListener.onDownloadSuccess(filePath);
            }
            isLoading = false;
            judgeSize();
            return;
        }

        String tempVideoFilePath = ResourceLoader.getTempVideoFilePath(url);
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
            WeakReference<OnDownloadListener> listenerRef = listenerMap.remove(url);
            OnDownloadListener listener = listenerRef != null ? listenerRef.get() : null;
            if (listener != null) {
                listener.onDownloadFailed();
            }
            isLoading = false;
            judgeSize();
            return;
        }
        // enqueue returns at once, and both callbacks run on an OkHttp worker thread.
        getClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(TAG, "Download failed: " + e.getMessage());
                tempFile.delete();
                synchronized (VideoDownLoader.this) {
                    isLoading = false;

                    // 通知失败并继续下一个任务
                    WeakReference<OnDownloadListener> listenerRef = listenerMap.get(url);
                    OnDownloadListener downloadListener = listenerRef != null ? listenerRef.get() : null;

                    // The failure callback fires and the URL's listener entry is dropped, then the
                    // next task starts if one is queued.
                    if (downloadListener != null) {
                        downloadListener.onDownloadFailed();
                    }
                    listenerMap.remove(url);
                    if (taskQueue.isEmpty()) {
                        return;
                    }

                    // 让下一个任务继续执行
                    // isLoading is already false, so download starts this task right away instead of
                    // queueing it.
                    DownloadTask nextTask = taskQueue.remove(0);
                    download(nextTask.url, nextTask.getListener());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                handleResponse(url, response, tempFile, filePath);
            }
        });
    }

    @NonNull
    private OkHttpClient getClient() {
        // Built on first use and then reused for every later download.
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
     * Streams the body to the temp file and renames it to filePath only after the copy, so the
     * final path never holds a partial file.
     */
    private void handleResponse(String url, Response response, File tempFile, String filePath) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;

        try {
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response.code());
            }
            is = response.body().byteStream();
            fos = new FileOutputStream(tempFile);
            // read returns -1 at end of stream, and only len bytes are written each pass. For
            // example, a 5000-byte body is written as 2048, 2048 and 904.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();

            // 下载成功
            ResourceLoader.renameFile(tempFile.getAbsolutePath(), filePath);
            LogUtil.v(TAG, "Download succeed: " + filePath);

            synchronized (this) {
                WeakReference<OnDownloadListener> listenerRef = listenerMap.get(url);
                OnDownloadListener listener = listenerRef != null ? listenerRef.get() : null;
                if (listener != null) {
                    listener.onDownloadSuccess(filePath);
                }
                listenerMap.remove(url);
                // Cleared before judgeSize so the next download call starts a request instead of
                // queueing.
                isLoading = false;

                // 下载下一个
                judgeSize();
            }

        } catch (Exception e) {
            // On an exception the listener gets onDownloadFailed and its listenerMap entry is removed.
            tempFile.delete();
            LogUtil.e(TAG, "Download failed Exception:\n " + AppUtil.getErrorStack(e, -1));
            synchronized (this) {
                WeakReference<OnDownloadListener> listenerRef = listenerMap.get(url);
                OnDownloadListener listener = listenerRef != null ? listenerRef.get() : null;
                if (listener != null) {
                    listener.onDownloadFailed();
                }
                listenerMap.remove(url);
                isLoading = false;
                judgeSize();
            }
        } finally {
            // Runs after both the success and the exception path. Close errors are only logged.
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (Exception e) {
                LogUtil.e(TAG, "Download failed: " + e.getMessage());
            }
        }
    }

    /**
     * 批量下载
     */
    public synchronized void downloadList(List<String> urls, OnDownloadListener listener) {
        // Skips URLs only for a null or empty list. It does not check for duplicates or for
        // isLoading.
        if (urls == null || urls.isEmpty()) return;

        // The storage check and directory creation happen only in the batch and string entry
        // points, not in download.
        if (!ResourceLoader.sdCardExist()) {
            LogUtil.e(TAG, "Download failed: SD card don't exist.");
            return;
        }

        ResourceLoader.createResourceDir("video");
        if (taskQueue == null) {
            taskQueue = new ArrayList<>();
        }

        for (String url : urls) {
            // One listener is shared by every URL in the batch and registered under each.
            DownloadTask task = new DownloadTask(url, listener);
            taskQueue.add(task);
            // 注册监听器
            if (listener != null) {
                listenerMap.put(url, new WeakReference<>(listener));
            }
        }

        LogUtil.v(TAG, "当前待下载的数量 -> download: " + taskQueue.size());
        // If a download is running, judgeSize leaves the queue as it is. For example, with
        // queue [] while X downloads, adding [A,B] gives [A,B], and A starts after X ends.
        judgeSize();
    }

    /**
     * 下载文件
     */
    public synchronized void downloadString(String url, OnDownloadListener listener) {
        // Same as downloadList for a single URL.
        if (url == null || url.isEmpty()) return;

        if (!ResourceLoader.sdCardExist()) {
            LogUtil.e(TAG, "Download failed: SD card don't exist.");
            return;
        }

        ResourceLoader.createResourceDir("video");
        if (taskQueue == null) {
            taskQueue = new ArrayList<>();
        }

        DownloadTask task = new DownloadTask(url, listener);
        taskQueue.add(task);
        // 注册监听器
        if (listener != null) {
            listenerMap.put(url, new WeakReference<>(listener));
        }

        LogUtil.v(TAG, "当前待下载的数量 -> download: " + taskQueue.size());
        judgeSize();
    }

    /**
     * Takes the head task and routes it through download, which starts it. Does nothing while
     * busy or on an empty queue.
     */
    public synchronized void judgeSize() {
        if (!isLoading && !taskQueue.isEmpty()) {
            DownloadTask task = taskQueue.remove(0);
            download(task.url, task.getListener());
        }
    }

    /**
     * All callbacks arrive on OkHttp's worker thread, not the main thread.
     */
    public interface OnDownloadListener {
        void onDownloading(int progress);

        void onDownloadSuccess(String path);

        void onDownloadFailed();
    }

    /**
     * 清除指定URL的下载任务
     */
    public synchronized void cancelDownload(String url) {
        // Removes only the last queued match, scanning from the tail. A running request is not
        // stopped, but without its listener entry its result is not reported.
        if (url == null) return;

        // 从队列中移除
        for (int i = taskQueue.size() - 1; i >= 0; i--) {
            if (taskQueue.get(i).url.equals(url)) {
                taskQueue.remove(i);
                break;
            }
        }

        // 移除监听器
        listenerMap.remove(url);
        LogUtil.v(TAG, "Cancelled download for URL: " + url);
    }

    /**
     * 清除所有下载监听器
     */
    public synchronized void clearAllListeners() {
        // Downloads keep running and queued tasks keep their own weak listeners, which download
        // re-registers when they start.
        listenerMap.clear();
        LogUtil.v(TAG, "Cleared all listeners");
    }

    /**
     * 清除指定URL的监听器
     */
    public synchronized void clearListener(String url) {
        if (url != null) {
            listenerMap.remove(url);
            LogUtil.v(TAG, "Cleared listener for URL: " + url);
        }
    }

}
