/*
 * Uploads one file asynchronously with a server-issued FileUploadToken: the file becomes the
 * request body under the token's content type, in a request built from the token's upload URL, and
 * OkHttp sends it. The reply body is logged, then parsed as BaseResponse JSON, and its succeed()
 * flag alone picks onSucceed or onFailed. On success the listener gets the token's download URL,
 * not anything read from the reply. The listener may be null, and every branch checks before
 * calling it.
 */
package os.imlive.main.loader;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.FileUploadToken;
import os.imlive.main.util.GsonTools;

public class FileUploader {

    public static final String TAG = "FileUploadViewModel";
    /**
     * Seconds; the write limit bounds how long a single write of the file body may stall.
     */
    private static final int CONNECT_TIMEOUT = 60;
    private static final int READ_TIMEOUT = 120;
    private static final int WRITE_TIMEOUT = 600;

    public interface OnFileUploadListener {
        void onSucceed(String url);
        void onFailed(String errorMsg);
    }

    public static void upload(FileUploadToken uploadToken, File file, OnFileUploadListener listener) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(uploadToken.getContentType()), file);
        Request request = new Request.Builder()
                .url(uploadToken.getUploadUrl())
                .post(requestBody)
                .build();
        // A new client per upload carries these timeouts. enqueue returns at once and both
        // callbacks run on an OkHttp worker thread, so listeners must switch threads before
        // touching views.
        new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .build()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Connection errors and timeouts end here; getMessage may be null.
                        if (listener != null)
                            listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody responseBody = response.body();
                        if (responseBody == null) {
                            if (listener != null) {
                                listener.onFailed(response.message() + "上传失败, responseBody==null");
                            }
                            return;
                        }

                        String responseBodyStr = responseBody.string();
                        LogUtil.logInfo(TAG, "upload response: response=" + response + ", responseBody=" + responseBodyStr);

                        // The HTTP status code is never checked; the outcome rests on the parsed
                        // BaseResponse, and a null parse counts as failure.
                        BaseResponse baseResponse = GsonTools.fromJson(responseBodyStr, BaseResponse.class);
                        if (baseResponse == null) {
                            if (listener != null) {
                                listener.onFailed("上传失败, baseResponse==null");
                            }
                            return;
                        }
                        if (baseResponse.succeed()) {
                            if (listener != null) {
                                listener.onSucceed(uploadToken.getDownloadUrl());
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailed(baseResponse.getMsg());
                            }
                        }
                    }
                });
    }

}
