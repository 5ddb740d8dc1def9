// Stand-in for Tencent RAFT standard interfaces (not served here): only the members this app calls.
package com.tencent.raft.standard.net;

/** Downloads a URL to a local file. */
public interface IRDownload {
    enum DownloadPriority {
        LOW, NORMAL, HIGH
    }

    interface IDownloadCallback {
        void onProgress(long downloadedBytes, long totalBytes);

        void onSuccess(String savePath);

        void onFail(int errorCode, String errorMessage);
    }

    interface IRDownloadTask {
        void cancel();
    }

    IRDownloadTask downloadWithUrl(String url, String savePath, DownloadPriority priority, IDownloadCallback callback);
}
