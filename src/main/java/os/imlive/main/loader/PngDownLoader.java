/*
 * Downloads PNG files one at a time into the app's png resource folder, keeping a queue of pending
 * URLs. download(String) starts a transfer at once when idle and otherwise queues the URL.
 * download(List) queues every URL and asks the main-thread handler to take the next one. Each
 * transfer writes into a temp_ file and renames it to the final path. It then clears isLoading and
 * calls judgeSize, so the handler moves on to the next queued URL.
 */
package os.imlive.main.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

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

import os.imlive.framework.utils.CommonUtil;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.config.AppConfig;
import os.imlive.main.util.AppUtil;

public class PngDownLoader {
    /**
     * Timeouts in seconds for the lazily built OkHttpClient: 60 to connect, 120 between reads and
     * 600 for writes.
     */
    private static final int CONNECT_TIMEOUT = 60;
    private static final int READ_TIMEOUT = 120;
    private static final int WRITE_TIMEOUT = 600;
    public final static String TAG = "PngDownLoader";
    OkHttpClient client;
    /**
     * Pending URLs, taken from index 0 so they download in the order added; reads and changes
     * synchronize on this instance.
     */
    ArrayList<String> list = new ArrayList<String>();

    /**
     * Bound to the main looper, so every dequeue runs on the main thread whatever thread posted
     * the message; the message's what value is ignored.
     */
    Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Queued downloads only run while not streaming or watching a live room
            if(FloatingApplication.getInstance().isLivePush || FloatingApplication.getInstance().anchorUid != 0 || isLoading){
                return;
            }

            synchronized(PngDownLoader.this) {
                if (!isLoading && list.size() > 0) {
                    // Off Wi-Fi the head URL stays queued and nothing posts another message, so it
                    // waits for the next judgeSize call.
                    if (AppUtil.isWifiNetWork(FloatingApplication.getInstance())) {
                        final String url = list.remove(0);
                        downloadReal(url);
                    }
                }
            }
        }
    };


    public boolean isLoading = false;

    private PngDownLoader(){

    }

    /**
     * The JVM initializes Holder on the first getInstance call, so the single instance is created
     * lazily and exactly once.
     */
    public static class Holder{
        private final static PngDownLoader INSTANCE = new PngDownLoader();

        private Holder(){

        }

        public static PngDownLoader getInstance(){
            return INSTANCE;
        }
    }

    public static PngDownLoader getInstance(){
        return Holder.getInstance();
    }


    private void getClient()
    {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);

        client = builder.build();
    }

    public void download(@Nullable final String url){

        if(TextUtils.isEmpty(url)){
            return ;
        }

        synchronized (this){
            if(list == null){
                list = new ArrayList<>();
            }
            // While a transfer runs the URL is queued unless already pending; when idle it starts
            // at once, without the Wi-Fi and live-room checks the handler makes.
            if(isLoading){
                if(!list.contains(url)){
                    list.add(url);
                }
            }else {
                downloadReal(url);
            }
        }
    }

    public void download(List<String> urls){

        if(urls == null || urls.isEmpty()){
            return ;
        }
        if(!ResourceLoader.sdCardExist()){
            LogUtil.logErrorTagged(TAG,"Download failed: SD card don't exist.");
            return ;
        }
        ResourceLoader.createResourceDir("png");

        synchronized (this){
            if(list == null){
                list = new ArrayList<>();
            }
            // Unlike the single-URL overload, duplicates are not filtered here.
            list.addAll(urls);
        }
        judgeSize();
    }

    /**
     * Final location for a URL's PNG is <files dir>/FILE_PATH_PRE/png/<url.hashCode()>, e.g. "a"
     * gives png/97; any exception, such as a null url, yields "".
     */
    public static String getPNGFilePath(String url) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(ResourceLoader.getRootDir().getPath()).append(File.separator).append(AppConfig.FILE_PATH_PRE).append(File.separator).append("png").append(File.separator).append(url.hashCode());
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Only posts a message for the handler to check the queue; it never starts a download itself.
     */
    public synchronized void judgeSize() {
        handler.sendEmptyMessage(0);
    }

    private void downloadReal(@Nullable String url) {
        if(TextUtils.isEmpty(url==null ? "" : url.trim())){
            return ;
        }
        // Set before the checks so that download calls during a transfer queue their URL instead
        // of starting a second one; each early return below clears it again.
        isLoading = true;
        File tempFile;
        File file;
        if (!ResourceLoader.sdCardExist()) {
            LogUtil.logErrorTagged(TAG, "Download failed: SD card don't exist.");
            isLoading = false;
            return;
        }
        ResourceLoader.createResourceDir("png");
        final String filePath = getPNGFilePath(url);
        if (TextUtils.isEmpty(filePath)) {
            LogUtil.logErrorTagged(TAG, "Download failed: filePath is empty.");
            isLoading = false;
            return;
        }
        file = new File(filePath);
        // An existing regular file means this URL was already fetched, so it is skipped and the
        // queue advanced. A directory at that path, which ResourceLoader.getPngPath creates, is
        // removed first.
        if (file.exists()) {
            if (!file.isDirectory()) {
                isLoading = false;
                judgeSize();
                return;
            }
            CommonUtil.INSTANCE.deleteFile(file);
        }

        // Staging path png/temp_<hash>, e.g. png/temp_97 for "a"; a leftover from an interrupted
        // transfer is deleted so the body starts in an empty file.
        final String tempFilePath = ResourceLoader.getPngFilePath(url);
        if (TextUtils.isEmpty(tempFilePath)) {
            LogUtil.logErrorTagged(TAG, "Download failed: tempFilePath is empty.");
            isLoading = false;
            return;
        }
        tempFile = new File(tempFilePath);
        if (tempFile.exists()) {
            tempFile.delete();
        }
        Request request;
        try {
            request = new Request.Builder()
                    .url(url)
                    .build();
        } catch (IllegalArgumentException e) {
            LogUtil.logErrorTagged(TAG, "Download failed: " + e.getMessage());
            isLoading = false;
            judgeSize();
            return;
        }

        if(client == null){
            getClient();
        }

        // enqueue runs on OkHttp's threads, so downloadReal returns while isLoading is still true;
        // both callbacks clear it and call judgeSize.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.logErrorTagged(TAG,"Download failed: " + e.getMessage());
                tempFile.delete();
                isLoading = false;
                judgeSize();
            }

            @Override
            public void onResponse(Call call, Response response) {
                handleResponse(response,tempFile,filePath);
            }
        });

    }

    /**
     * Copies the body in 2048-byte chunks into the temp file and renames it to filePath only after
     * the loop ends, so an interrupted copy never sits under the final name. On any exception the
     * temp file is removed; either way the next URL is requested.
     */
    private void handleResponse(Response response,File tempFile,String filePath) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected response code " + response.code());
            }
            fos = new FileOutputStream(tempFile);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();

            ResourceLoader.renameFile(tempFile.getAbsolutePath(),filePath);

            isLoading = false;
            judgeSize();
        }
        catch (Exception e) {
            tempFile.delete();
            LogUtil.logErrorTagged(TAG,"Download failed Exception:\n " + AppUtil.getErrorStack(e, -1));
            isLoading = false;
            judgeSize();
        }
        finally {
            try{
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            }catch (Exception e){
                LogUtil.logErrorTagged(TAG,"Download failed: " + e.getMessage());
            }
        }
    }
}
