/*
 * Builds and manages paths under the app's internal files folder, all inside an
 * AppConfig.FILE_PATH_PRE folder with one subfolder per resource kind. Per-URL files are named by
 * url.hashCode(), with a temp_ prefix for staging copies that the downloaders rename into place.
 * Path builders return "" when building throws, and only some of them create their folder. The
 * other helpers delete trees, rename files, build an APK install intent and save bitmaps.
 */
package os.imlive.main.loader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import os.imlive.main.FloatingApplication;
import os.imlive.main.config.AppConfig;

public class ResourceLoader {

    public static final String TAG = "ResourceLoader";


    /**
     * mkdir creates only the last level, so nothing is made while the FILE_PATH_PRE folder is
     * missing; createResourceDir uses mkdirs for both levels.
     */
    private static void checkAndCreateDir(String path) {
        File tempFile = new File(path);
        if (!tempFile.exists()) {
            tempFile.mkdir();
        }
    }

    /**
     * Creates FILE_PATH_PRE and then FILE_PATH_PRE/name, e.g. "png" for PngDownLoader; exceptions
     * are swallowed and nothing is returned.
     */
    public static void createResourceDir(String name) {
        try {
            StringBuffer builder = new StringBuffer();
            builder.append(getRootDir().getPath()).append(File.separator).append(AppConfig.FILE_PATH_PRE);
            File file = new File(builder.toString());
            if (!file.exists()) {
                file.mkdirs();
            }
            builder.append(File.separator).append(name);
            File fileDir = new File(builder.toString());
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
        }catch (Exception e){

        }
    }

    /**
     * Deletes children before their parent because File.delete fails on a non-empty directory. A
     * null from listFiles, returned on an I/O error, is treated as empty. Missing paths are
     * ignored.
     */
    public static void delete(File f) {
        if (f.isFile()) {
            f.delete();
            return;
        }
        if (f.isDirectory()) {
            File[] delFile = f.listFiles();
            if (delFile == null || delFile.length == 0) {
                f.delete();
            } else {
                for (int i = 0; i < delFile.length; i++) {
                    delete(delFile[i]);
                }
                f.delete();
            }
        }
    }

    /**
     * Empties dd but keeps the directory itself; a regular file or an empty directory is left as
     * it is.
     */
    public static void deleteDirToContent(File dd){
        if (dd.isDirectory()) {
            File[] files = dd.listFiles();
            if(files == null || files.length == 0){
                return;
            }else{
                for (int i = 0; i < files.length; i++) {
                    delete(files[i]);
                }
            }
        }
    }

    public static void deleteFile(String path){
        try {
            File file = new File(path);
            if(file.exists()){
                file.delete();
            }
        }catch (Exception e){

        }
    }

    /** 获取apk目录路径 */
    public static String getApkPath() {
        // The result ends with a separator, so callers append a file name directly; the audio and
        // download paths below work the same way.
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(getRootDir().getPath()).append(File.separator)
                    .append(AppConfig.FILE_PATH_PRE).append(File.separator)
                    .append("apk").append(File.separator);
            checkAndCreateDir(builder.toString());
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }



    /** 返回资源录音路径 */
    public static String getAudioPath() {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(getRootDir().getPath()).append(File.separator)
                    .append(AppConfig.FILE_PATH_PRE).append(File.separator)
                    .append("audio").append(File.separator);

            checkAndCreateDir(builder.toString());

            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** 下载路径 */
    public static String getDownloadPath() {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(getRootDir().getPath()).append(File.separator)
                    .append(AppConfig.FILE_PATH_PRE).append(File.separator)
                    .append("download").append(File.separator);

            checkAndCreateDir(builder.toString());

            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** 获取webp文件路径 */
    public static String getFilePath(String url) {
        // Unlike the apk, audio and download builders, this and the temp and video builders below
        // do not create their folder. The hash code can be negative, so a name may start with '-'.
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(getRootDir().getPath()).append(File.separator)
                    .append(AppConfig.FILE_PATH_PRE).append(File.separator)
                    .append("webp").append(File.separator).append(url.hashCode());
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Staging path png/temp_<hash>, which PngDownLoader downloads into before renaming the file to
     * png/<hash>.
     */
    public static String getPngFilePath(String url) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(getRootDir().getPath()).append(File.separator)
                    .append(AppConfig.FILE_PATH_PRE).append(File.separator)
                    .append("png").append(File.separator).append("temp_").append(url.hashCode());
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** 获取png文件路径 */
    public static String getPngPath(String url) {
        // Gives the same png/<hash> path as PngDownLoader.getPNGFilePath but also creates a
        // directory there, which PngDownLoader deletes before saving the file.
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(getRootDir().getPath()).append(File.separator)
                    .append(AppConfig.FILE_PATH_PRE).append(File.separator)
                    .append("png").append(File.separator).append(url.hashCode());

            checkAndCreateDir(builder.toString());

            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }


    /** 获取目录 */
    public static File getRootDir() {
        // Any exception thrown here is caught by the path builders, which then return "".
        return FloatingApplication.getInstance().getFilesDir();
    }

    /** 获取文件临时路径 */
    public static String getTempFilePath(String url) {
        // Staging counterpart of getFilePath in the webp folder; with a null url the hashCode call
        // throws and "" is returned.
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(getRootDir().getPath()).append(File.separator)
                    .append(AppConfig.FILE_PATH_PRE).append(File.separator)
                    .append("webp").append(File.separator).append("temp_").append(url.hashCode());
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** 获取文件临时路径 */
    public static String getTempVideoFilePath(String url) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(getRootDir().getPath()).append(File.separator)
                    .append(AppConfig.FILE_PATH_PRE).append(File.separator)
                    .append("video").append(File.separator).append("temp_").append(url.hashCode());
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }


    /** 获取文件路径 */
    public static String getVideoFilePath(String url) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(getRootDir().getPath()).append(File.separator)
                    .append(AppConfig.FILE_PATH_PRE).append(File.separator)
                    .append("video").append(File.separator).append(url.hashCode());
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }



    public static Intent openFileIntent(Context context, File file) {
        Intent intent = new Intent();
        // NEW_TASK lets the intent be started from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", file);
            }catch (Exception e){
                uri = Uri.fromFile(file);
            }
        } else {
            uri = Uri.fromFile(file);
        }
        // Grants the receiving app read access to the content Uri; the MIME type below marks the
        // file as an APK for the package installer.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 设置intent的data和Type属性。
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * Always returns true, so every storage check that calls it passes.
     */
    public static boolean sdCardExist() {
        return true;
    }


    public static void renameFile(String oldPath,String newPath){
        try {
            File oldFile = new File(oldPath);
            oldFile.renameTo(new File(newPath));
        }catch (Exception e){

        }
    }

    /**
     * 保存图片至temp_img目录，返回保存的文件
     * @param bitmap
     */
    public static File saveBitmapToSdCard(Bitmap bitmap) {
        if (!sdCardExist()) {
            return null;
        }
        // temp_img is created if absent and emptied otherwise, so after a successful call it holds
        // only the new image.
        StringBuffer builder = new StringBuffer();
        builder.append(getRootDir().getPath()).append(File.separator)
                .append(AppConfig.FILE_PATH_PRE).append(File.separator)
                .append("temp_img");

        File file = new File(builder.toString());
        if (!file.exists()) {
            file.mkdirs();
        } else {
            ResourceLoader.deleteDirToContent(file);
        }
        // Named by the current time in milliseconds and written as JPEG at quality 80 of 100.
        File img = new File(file, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(img);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (Exception e) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }

        // Flush and close errors are ignored, and the file is still returned.
        try {
            fos.flush();
            fos.close();
        } catch (IOException ignored) {
        }
        return img;
    }
}
