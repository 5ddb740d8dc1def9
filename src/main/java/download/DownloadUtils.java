/*
 * A static helper that starts a download by passing the url, save path, priority and callback
 * unchanged to IRDownload.downloadWithUrl and returning the task it produces; the download service
 * passed in must not be null.
 */
package download;

import com.tencent.raft.standard.net.IRDownload;

import java.util.Map;

public abstract class DownloadUtils {

    public static IRDownload.IRDownloadTask downloadByUrl(IRDownload iRDownload,
                                                   final String url,
                                                   final String savePath,
                                                   final IRDownload.DownloadPriority priority,
                                                   final IRDownload.IDownloadCallback callback,
                                                   Map wupHeaders) {
        return iRDownload.downloadWithUrl(
                url,
                savePath,
                priority,
                callback
        );
    }
}
