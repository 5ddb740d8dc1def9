/*
 * Wraps a third-party picture selector so screens can pick photos or videos from the gallery or
 * the camera, optionally crop them with UCrop, compress images with Luban and get the results
 * through listeners. The public entry points lead into buildSelection, which picks the private
 * openGallery or takePhoto. Each of those builds a selector model from mContext and attaches the
 * crop, compress, thumbnail, limit-tip, permission and edit-intercept helpers defined below.
 * Results come back through MeOnResultCallbackListener into onActivityResult, which passes them to
 * mMultiListener and mListener, so a listener must be registered before a picker is opened. Crop
 * output and video thumbnails go to Sandbox and Thumbnail folders under the app's external files
 * directory.
 */
package os.imlive.main.util;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.basic.IBridgeViewLifecycle;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.luck.picture.lib.interfaces.OnVideoThumbnailEventListener;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.luck.picture.lib.utils.StyleUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.R;
import os.imlive.main.ui.widget.dialog.CommDialog;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * One instance serves one host Activity or Fragment, and every picker it opens shares its two
 * listeners, so registering a different listener changes where all later results go.
 */
public class PhotoSelector {
    /**
     * Defaults to 188 and is replaced only by the constructors that take a code argument.
     */
    private int code = 188;
    private PictureSelector mSelector;
    private Context mContext;
    /**
     * Receives only the first item of each non-empty result.
     */
    private OnPhotoSelectListener mListener;
    /**
     * Receives the whole result list together with its operate type, and is called before
     * mListener.
     */
    private OnPhotoMultiSelectListener mMultiListener;

    /**
     * 单个图片或者视频信息获得
     */
    public interface OnPhotoSelectListener {
        void onPhotoSelect(LocalMedia media);
    }

    /**
     * 图片或者视频选择信息获得
     */
    public interface OnPhotoMultiSelectListener {
        void onPhotoSelect(int operateType, List<LocalMedia> result);
    }

    public PhotoSelector(FragmentActivity context) {
        mContext = context;
        mSelector = PictureSelector.create(context);
    }

    public PhotoSelector(FragmentActivity context, int code) {
        mContext = context;
        mSelector = PictureSelector.create(context);
        this.code = code;
    }

    /**
     * The fragment should already be attached, because getContext() is read only once here and
     * later calls such as getSandboxPath dereference mContext.
     */
    public PhotoSelector(Fragment fragment) {
        mContext = fragment.getContext();
        mSelector = PictureSelector.create(fragment);
    }

    public PhotoSelector(Fragment fragment, int code) {
        mContext = fragment.getContext();
        mSelector = PictureSelector.create(fragment);
        this.code = code;
    }

    /**
     * Builds a new options object on every call, and w and h become the crop aspect ratio; for
     * example, openGallery(true, 16, 9) ends up calling buildOptions(16, 9). In openGallery the
     * returned object is handed to the edit-intercept listener, which changes it later, so it is
     * never shared between openings.
     */
    private UCrop.Options buildOptions(int w, int h) {
        UCrop.Options options = new UCrop.Options();
        options.h(true);
        options.g(false);
        options.j(true);
        options.k(true);
        options.e(false);
        options.o(w, h);//裁剪比例
        options.f(getSandboxPath());//图片裁切输出目录
        options.b(false);
        options.d(true);
        options.i(100);

        // 按选择器主题设置状态栏、标题栏颜色
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        // The style is a default instance created just above, so whether this block runs depends
        // only on the library's default main style. When the block is skipped, the options keep
        // only the settings made above it.
        if (selectorStyle.getSelectMainStyle().getStatusBarColor() != 0) {
            SelectMainStyle mainStyle = selectorStyle.getSelectMainStyle();
            boolean isDarkStatusBarBlack = mainStyle.isDarkStatusBarBlack();
            int statusBarColor = mainStyle.getStatusBarColor();
            options.c(isDarkStatusBarBlack);
            // When StyleUtils.c rejects the value read into statusBarColor, app grey is used
            // instead, and options.l and options.m always get the same color either way.
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.l(statusBarColor);
                options.m(statusBarColor);
            } else {
                options.l(ContextCompat.getColor(mContext, R.color.app_color_grey));
                options.m(ContextCompat.getColor(mContext, R.color.app_color_grey));
            }
            // Follows the same fallback pattern: the title bar style's value is used if
            // StyleUtils.c accepts it, and app white is used otherwise.
            TitleBarStyle titleBarStyle = selectorStyle.getTitleBarStyle();
            if (StyleUtils.checkStyleValidity(titleBarStyle.getTitleTextColor())) {
                options.n(titleBarStyle.getTitleTextColor());
            } else {
                options.n(ContextCompat.getColor(mContext, R.color.app_color_white));
            }
        }
        return options;

    }

    /**
     * 建造选择框：拍照或从相册选择，可选裁剪
     *
     * @param isTakePhoto 是否拍照
     * @param isNeedCrop  是否裁剪
     * @param isGang      为 true 时裁剪比例为 5:6，否则为 1:1
     */
    private void buildSelection(boolean isTakePhoto, boolean isNeedCrop, boolean isGang) {
        buildSelection(isTakePhoto, isNeedCrop, isGang == true ? 5 : 1,
                isGang == true ? 5 + 1 : 1);
    }


    /**
     * 建造选择框：拍照或从相册选择，可选裁剪
     *
     * @param isTakePhoto 是否拍照
     * @param isNeedCrop  是否裁剪
     * @param gangCount   裁剪比例 x
     * @param ratioY      裁剪比例 y
     */
    private void buildSelection(boolean isTakePhoto, boolean isNeedCrop, int gangCount, int ratioY) {
        // The camera path passes a null selection list. The gallery path is always single-select
        // (mode 1) with at most 9 and at least 1 item, uses SelectMimeType.c() as the choose mode,
        // and passes isNeedCrop in as isWithVideoImage, which is the flag that attaches the crop
        // engine.
        if (isTakePhoto) {
            takePhoto(false, isNeedCrop, null, gangCount, ratioY);
        } else {
            openGallery(SelectMimeType.ofImage(), 1, 9, 1,
                    false, isNeedCrop, gangCount, ratioY, false,
                    null, mListener);
        }
    }

    /**
     * 从相册中选择我们指定的类型
     * 1.图片|视频|音频
     * 2.单选
     * 3.多选
     */
    private void openGallery(int chooseMode, int selectionMode,
                             int maxSelectNum, int minSelectNum,
                             boolean imageEngine, boolean isWithVideoImage,
                             int gangCount, int ratioY, boolean isGif,
                             List<LocalMedia> selectionList,
                             OnPhotoSelectListener listener) {
        // Replaces the stored single listener. The internal callers pass mListener itself, so on
        // those paths the listener stays the same.
        mListener = listener;
        // Each call builds a new model from mContext rather than reusing mSelector, so no settings
        // carry over from one opening to the next.
        PictureSelectionModel selectionModel = PictureSelector.create(mContext).openGallery(chooseMode)
                .setImageEngine(GlideEngine.createGlideEngine());

        //裁剪引擎
        if (isWithVideoImage) {
            // The crop engine is attached only when isWithVideoImage is true. The edit-intercept
            // listener below is attached in every case, with options built for the same ratio.
            selectionModel.setCropEngine(new ImageFileCropEngine(gangCount, ratioY));
        }

        //设置压缩引擎
        selectionModel.setCompressEngine(new ImageFileCompressEngine())
                // 选择数量不满足条件时的提示
                .setSelectLimitTipsListener(new MeOnSelectLimitTipsListener())
                //视频缩略图获取
                .setVideoThumbnailListener(new MeOnVideoThumbnailEventListener(getVideoThumbnailDir()))
                .setSelectedData(selectionList)
                // 预览页编辑功能拦截
                .setEditMediaInterceptListener(new MeOnMediaEditInterceptListener(getSandboxPath(), buildOptions(gangCount, ratioY)))
                // 权限被拒绝时的提示
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .isPreviewImage(true)
                .isOriginalControl(true)
                .setQueryFilterListener(media -> false)
                .setSelectionMode(selectionMode)//1单选 2多选
                .setOutputCameraDir(getSandboxPath())
                .setQuerySandboxDir(getSandboxPath())
                .isDisplayTimeAxis(true)
                .isOpenClickSound(true)
                .isMaxSelectEnabledMask(true)
                .isDisplayCamera(imageEngine)
                .isFastSlidingSelect(true)
                .isPreviewZoomEffect(isGif)
                .isPageStrategy(true)
                .isPreviewVideo(true)
                .isPreviewFullScreenMode(true)
                .isPageSyncAlbumCount(true)
                .isPreviewAudio(true)
                // 选中状态变化时的缩放动画
                .setGridItemSelectAnimListener((v, isChecked) -> {
                    // Checked items grow from 1 to 1.12 on both axes and unchecked items shrink
                    // from 1.12 back to 1. Both scales change together over 350 ms.
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(ObjectAnimator.ofFloat(v, "scaleX",
                            isChecked ? 1F : 1.12f,
                            isChecked ? 1.12f : 1F),
                            ObjectAnimator.ofFloat(v, "scaleY",
                                    isChecked ? 1f : 1.12f,
                                    !isChecked ? 1F : 1.12f)
                    );
                    set.setDuration(350);
                    set.start();
                }).setSelectAnimListener(view -> {
            // Plays the enter animation on the view and returns the animation's duration in
            // milliseconds.
            Animation scaleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.ps_current_dialog_enter_anim);
            view.startAnimation(scaleAnimation);
            return scaleAnimation.getDuration();
        }).isLoopAutoVideoPlay(true)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(maxSelectNum)//选择的最大数量
                .setMinSelectNum(minSelectNum)//选择的最小数量
                .setFilterVideoMaxSecond(60)
                .setRecordVideoMaxSecond(60)
                .setFilterVideoMinSecond(1)
                .setRecordVideoMinSecond(1)
                .isGif(true);
        // Tags gallery results with operate type 2, while camera results use 1; this is the number
        // mMultiListener receives.
        selectionModel.forResult(new MeOnResultCallbackListener(2));
    }

    public void release() {
        PictureFileUtils.deleteAllCacheDirFile(mContext);
    }


    /**
     * 打开相册
     *
     * @param isNeedCrop 是否裁剪
     */
    public void openGallery(boolean isNeedCrop) {
        // Opens the single-select gallery and delivers the result to whatever mListener is set at
        // the time it returns.
        this.buildSelection(false, isNeedCrop, false);
    }

    /**
     * 打开相册
     *
     * @param isNeedCrop 是否裁剪
     */
    public void openGallery(boolean isNeedCrop, OnPhotoSelectListener m) {
        // The listener is set before the picker is built, so this opening's result, and the
        // results of later openings, go to m.
        this.mListener = m;
        this.buildSelection(false, isNeedCrop, false);
    }

    /**
     * 打开相册
     *
     * @param isNeedCrop 是否裁剪
     * @param isTagMax   为 true 时裁剪比例为 5:6
     */
    public void openGallery(boolean isNeedCrop, boolean isTagMax) {
        this.buildSelection(false, isNeedCrop, isTagMax);
    }

    /**
     * 打开相册
     *
     * @param isNeedCrop 是否裁剪
     * @param w          裁剪比例 x
     * @param h          裁剪比例 y
     */
    public void openGallery(boolean isNeedCrop, int w, int h) {
        // w and h pass straight through as the crop ratio, so openGallery(true, 4, 3) crops at
        // 4:3. With isNeedCrop false they only shape the edit-intercept options.
        this.buildSelection(false, isNeedCrop, w, h);
    }

    /**
     * 拍照
     */
    public void takePhoto(boolean isNeedCrop) {
        // Takes a photo only, since isNeedVideo is false, and crops at 1:1 when cropping is
        // requested.
        this.buildSelection(true, isNeedCrop, false);
    }

    /**
     * 多选相册中的文件
     *
     * @param selectMode   选择的媒体类型
     * @param selectedList 已经选中的文件
     */
    public void takePhotoMulti(int selectMode, List<LocalMedia> selectedList) {
        // Despite its name, this opens the gallery rather than the camera. selectMode becomes the
        // choose mode, the selection mode is 2, up to 9 and at least 1 item are allowed, cropping
        // is off, and selectedList is passed in as the items already chosen.
        this.buildSelection(selectMode, false, selectedList);
    }


    /**
     * singleBack is forwarded as the imageEngine argument. The ratio is fixed at 1:1 and the crop
     * engine is never attached on this path.
     */
    private void buildSelection(int selectionMode, boolean singleBack, List<LocalMedia> selectionList) {
        this.openGallery(
                selectionMode,
                2, 9, 1,
                singleBack, false,
                1, 1,
                false,
                selectionList,
                this.mListener
        );
    }


    /**
     * @param isNeedVideo   当前是否拍摄视频
     * @param isNeedCrop    当前是否开启裁切
     * @param selectionList 当前已经选中的文件list
     */
    private void takePhoto(boolean isNeedVideo, boolean isNeedCrop,
                           List<LocalMedia> selectionList,
                           int gangCount, int ratioY) {
        // Video capture is chosen only when isNeedVideo is true, and every call in this class
        // passes false.
        int cameraMode = isNeedVideo ? SelectMimeType.ofVideo() : SelectMimeType.ofImage();
        PictureSelectionCameraModel cameraModel = PictureSelector.create(mContext).openCamera(cameraMode)
                .setCameraInterceptListener(null);
        // Unlike the gallery path, the camera path attaches no edit-intercept listener and no
        // permission-denied listener.
        if (isNeedCrop) {
            cameraModel.setCropEngine(new ImageFileCropEngine(gangCount, ratioY));
        }
        cameraModel.setCompressEngine(new ImageFileCompressEngine())
                .setSelectLimitTipsListener(new MeOnSelectLimitTipsListener())
                .setVideoThumbnailListener(new MeOnVideoThumbnailEventListener(getVideoThumbnailDir()))
                .setSelectedData(selectionList);
        // Tags camera results with operate type 1.
        cameraModel.forResult(new MeOnResultCallbackListener(1));
    }

    /**
     * 拍照或裁剪输出目录
     */
    private String getSandboxPath() {
        // 应用外部文件目录下的 Sandbox 文件夹
        File externalFilesDir = mContext.getExternalFilesDir("");
        // The folder is created only when it is missing, so repeated calls reuse it. The trailing
        // separator in the return value lets callers append a file name directly.
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    /**
     * 视频缩略图目录
     */
    private String getVideoThumbnailDir() {
        // 应用外部文件目录下的 Thumbnail 文件夹
        File externalFilesDir = mContext.getExternalFilesDir("");
        // Uses the same layout as getSandboxPath, but for the Thumbnail folder that
        // MeOnVideoThumbnailEventListener writes into.
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Thumbnail");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    /**
     * 预览选中的文件
     */
    public static void openPreview(Context context, int position, ArrayList<LocalMedia> medias) {
        // Static, so it can be called without an instance. position is an index into medias, and
        // both lifecycle callbacks are left empty.
        PictureSelector.create(context)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .isPreviewFullScreenMode(true)
                .isHidePreviewDownload(true)
                .isVideoPauseResumePlay(true)
                .isAutoVideoPlay(true)
                .setAttachViewLifecycle(new IBridgeViewLifecycle() {
                    @Override
                    public void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onDestroy(Fragment fragment) {
                    }
                })
                .startActivityPreview(position, true, medias);
    }

    /**
     * 由 content uri 获得文件的真实路径
     *
     * @param context
     * @param contentUri
     * @return 真实路径，失败时为 null
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        // Reads only the DATA column of the first row. Any failure is caught and turns into a null
        // return, such as a null cursor from the resolver, an empty result where moveToFirst finds
        // no row, or a missing column.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, so the cursor is closed even when a path is returned.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 获得选择的文件 将content的内容设置成file 进行后续操作
     *
     * @param localMedia
     * @return
     */
    public File getFile(LocalMedia localMedia) {
        String pathStr = null;
        // Picks the path using the P() check first, then O(), and falls back to D(). getPath uses
        // the same order, so both methods agree on which path they take.
        if (localMedia.isCut()) {
            pathStr = localMedia.getCutPath();
        } else if (localMedia.isCompressed()) {
            pathStr = localMedia.getCompressPath();
        } else {
            pathStr = localMedia.getPath();
        }

        if (pathStr != null && pathStr.startsWith("content://")) {
            pathStr = getRealPathFromURI(mContext, Uri.parse(pathStr));
        }

        // If pathStr is null, because no candidate existed or the content URI could not be
        // resolved, null is returned, as getPath does in that case.
        if (pathStr == null) {
            return null;
        }
        File file = new File(pathStr);

        return file;
    }

    /**
     * 获得选择的文件路径 将content的内容转换成真实路径
     *
     * @param localMedia
     * @return
     */
    public String getPath(LocalMedia localMedia) {
        String pathStr = null;
        if (localMedia.isCut()) {
            pathStr = localMedia.getCutPath();
        } else if (localMedia.isCompressed()) {
            pathStr = localMedia.getCompressPath();
        } else {
            pathStr = localMedia.getPath();
        }

        if (pathStr != null && pathStr.startsWith("content://")) {
            pathStr = getRealPathFromURI(mContext, Uri.parse(pathStr));
        }

        // Can be null when resolution fails; getFile returns null in that case too.
        return pathStr;
    }

    public void onActivityResult(int operateType, List<LocalMedia> localMedias) {
        // A null or empty result notifies neither listener, and a cancel never reaches this
        // method.
        if (localMedias == null || localMedias.isEmpty()) return;

        // Both listeners may be set, and the multi listener runs first. With three gallery items,
        // mMultiListener gets (2, all three) and then mListener gets the first one.
        if (mMultiListener != null) {
            mMultiListener.onPhotoSelect(operateType, localMedias);
        }

        if (mListener != null) {
            LocalMedia localMedia = localMedias.get(0);
            mListener.onPhotoSelect(localMedia);
        }
    }

    public void setListener(OnPhotoSelectListener mListener) {
        this.mListener = mListener;
    }

    public void setMultiListener(OnPhotoMultiSelectListener mMultiListener) {
        this.mMultiListener = mMultiListener;
    }

    /**
     * 裁剪引擎
     */
    public class ImageFileCropEngine implements CropFileEngine {
        /**
         * Both defaults of 1 are always overwritten by the only constructor.
         */
        int aspect_ratio_x = 1;
        int aspect_ratio_y = 1;

        public ImageFileCropEngine(int x, int y) {
            aspect_ratio_x = x;
            aspect_ratio_y = y;
        }

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            // Goes through the enclosing instance because buildOptions reads mContext for the
            // fallback colors and for the sandbox path.
            UCrop.Options options = PhotoSelector.buildOptionsFor(PhotoSelector.this, aspect_ratio_x, aspect_ratio_y);
            UCrop uCrop = UCrop.j(srcUri, destinationUri, dataSource);
            uCrop.n(options);
            uCrop.k(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    // Previews load at 180 by 180 pixels, and nothing loads when
                    // ImageLoaderUtils.assertValidRequest rejects the context.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                    // Loads the bitmap at no more than maxWidth by maxHeight. If Glide clears the
                    // target, the callback receives null instead of a bitmap.
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.a(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            if (call != null) {
                                call.a(null);
                            }
                        }
                    });
                }
            });
            uCrop.l(fragment.requireActivity(), fragment, requestCode);
        }
    }

    /**
     * 压缩引擎，自定义压缩后的文件名及需要压缩的类型
     */
    public static class ImageFileCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // Compresses each source URI, and each result comes back through call keyed by its
            // source string.
            Luban.with(context).load(source)
                    .ignoreBy(100)
                    .setRenameListener(originalPath -> {
                        // Keeps the original extension when the path contains a dot, so
                        // "/a/photo.png" gives ".png", and falls back to ".jpg" when there is no
                        // dot. The new name is DateUtils.c("CMP_") followed by that extension.
                        String extension = originalPath.lastIndexOf(".") != -1
                                ? originalPath.substring(originalPath.lastIndexOf(".")) : ".jpg";
                        return DateUtils.getCreateFileName("CMP_") + extension;
                    }).filter(path -> {
                        if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) {
                            return true;
                        }
                        return !PictureMimeType.isUrlHasGif(path);
                    }).setCompressListener(new OnNewCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String source, File compressFile) {
                            // On success the source is paired with the compressed file's absolute
                            // path; on error it is paired with null, so every source gets an
                            // answer.
                            if (call != null) {
                                call.onCallback(source, compressFile.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(String source, Throwable e) {
                            if (call != null) {
                                call.onCallback(source, null);
                            }
                        }
                    }).launch();
        }
    }

    public class MeOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {

        /**
         * Set to 1 for camera results and 2 for gallery results at the call sites in this class.
         */
        int operateType;

        public MeOnResultCallbackListener(int operateType) {
            this.operateType = operateType;
        }

        /**
         * 带回我们选择的结果
         */
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            PhotoSelector.this.onActivityResult(this.operateType, result);
        }


        @Override
        public void onCancel() {
            // A cancel is only logged, and neither listener is told about it.
            LogUtil.logInfoWithTag("PictureSelector", "PictureSelector Cancel");
        }
    }

    public static class MeOnVideoThumbnailEventListener implements OnVideoThumbnailEventListener {

        private final String targetPath;

        public MeOnVideoThumbnailEventListener(String targetPath) {
            this.targetPath = targetPath;
        }

        /**
         * 生成视频缩略图并返回其路径
         *
         * @param context Context
         * @param path    视频路径
         * @param call    回调
         */
        @Override
        public void onVideoThumbnail(Context context, String path, OnKeyValueResultCallbackListener call) {
            // Decodes the video at path into a bitmap, writes it out as a JPEG file, then passes
            // the video path and the thumbnail path to call.
            Glide.with(context)
                    .asBitmap()
                    .sizeMultiplier(0.6f)// 加载缩略图的比例 按原比例的多少加载
                    .load(path)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            // Compresses the bitmap at JPEG quality 60 into memory first; the
                            // bytes are then copied into the file.
                            resource.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);

                            String key = null;
                            FileOutputStream outputStreamFile = null;
                            try {
                                // Each file is named from the current time in milliseconds, as
                                // thumbnails_<millis>.jpg inside targetPath.
                                File thumbnailFile = new File(MeOnVideoThumbnailEventListener.this.targetPath, "thumbnails_" + System.currentTimeMillis() + ".jpg");
                                outputStreamFile = new FileOutputStream(thumbnailFile);
                                outputStreamFile.write(outputStream.toByteArray());
                                outputStreamFile.flush();
                                // key is set only after the write succeeds, so on an IOException
                                // call receives the video path with null.
                                key = thumbnailFile.getAbsolutePath();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                PictureFileUtils.close(outputStreamFile);
                                PictureFileUtils.close(outputStream);
                            }
                            if (call != null) {
                                call.onCallback(path, key);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            if (call != null) {
                                call.onCallback(path, "");
                            }
                        }
                    });
        }
    }

    public static class MeOnSelectLimitTipsListener implements OnSelectLimitTipsListener {
        @Override
        public boolean onSelectLimitTips(Context context, @Nullable LocalMedia data, SelectorConfig config, int limitType) {
            // 5: 图片, 7: 视频, 12: 音频 的最少数量限制
            if (limitType == 5) {
                // Each of the three limit types listed above shows a toast and returns true. Every
                // other limitType returns false and shows no toast.
                ToastUtils.showToast(context, "图片最少不能低于" + config.minSelectNum + "张");
                return true;
            } else if (limitType == 7) {
                ToastUtils.showToast(context, "视频最少不能低于" + config.minVideoSelectNum + "个");
                return true;
            } else if (limitType == 12) {
                ToastUtils.showToast(context, "音频最少不能低于" + config.minAudioSelectNum + "个");
                return true;
            }
            return false;
        }
    }

    /**
     * A static bridge that lets the crop engine reach the private buildOptions of a given
     * selector; each call returns a new options object.
     */
    public static UCrop.Options buildOptionsFor(PhotoSelector selector, int x, int y) {
        return selector.buildOptions(x, y);
    }

    public static class MeOnPermissionDeniedListener implements OnPermissionDeniedListener {

        @Override
        public void onDenied(Fragment fragment, String[] permissionArray, int requestCode,
                             com.luck.picture.lib.interfaces.OnCallbackListener<Boolean> call) {
            String tipsText;
            // Only the first requested permission decides the text, so permissionArray must have
            // at least one entry. Any permission that matches neither the first entry of
            // PermissionConfig.b nor RECORD_AUDIO gets the storage text.
            if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
                tipsText = "缺少相机权限\n可能会导致不能使用摄像头功能";
            } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
                tipsText = "缺少录音权限\n访问您设备上的音频、媒体内容和文件";
            } else {
                tipsText = "缺少存储权限\n访问您设备上的照片、媒体内容和文件";
            }
            // The confirm button passes fragment and requestCode on to PermissionUtil.b, and call
            // is never invoked in this method.
            new CommDialog.Builder(fragment.getContext())
                    .setTitle("提示")
                    .setContent(tipsText)
                    .setConfirmBtnText("去设置")
                    .setConfirmClickListener(view -> PermissionUtil.goIntentSetting(fragment, requestCode))
                    .build();
        }
    }

    public static class MeOnMediaEditInterceptListener implements OnMediaEditInterceptListener {
        private final String outputCropPath;
        /**
         * The same object is used for every edit that goes through this listener, and
         * onStartMediaEdit changes it.
         */
        private final UCrop.Options options;

        public MeOnMediaEditInterceptListener(String outputCropPath, UCrop.Options options) {
            this.outputCropPath = outputCropPath;
            this.options = options;
        }

        @Override
        public void onStartMediaEdit(Fragment fragment, LocalMedia currentLocalMedia, int requestCode) {
            String currentEditPath = currentLocalMedia.getAvailablePath();
            // PictureMimeType.c decides whether the edit path is parsed as a URI string; otherwise
            // the path is wrapped as a file URI.
            Uri inputUri = PictureMimeType.isContent(currentEditPath) ? Uri.parse(currentEditPath) : Uri.fromFile(new File(currentEditPath));
            // The cropped image is written to outputCropPath, named DateUtils.c("CROP_") followed
            // by ".jpeg".
            Uri destinationUri = Uri.fromFile(new File(outputCropPath, DateUtils.getCreateFileName("CROP_") + ".jpeg"));
            UCrop uCrop = UCrop.i(inputUri, destinationUri);
            // Overrides the h(true) that buildOptions set. Because this listener holds on to
            // options, the change stays in place for later edits.
            options.h(false);
            uCrop.n(options);
            // Uses the same image engine as ImageFileCropEngine: 180-pixel previews that are
            // skipped for a rejected context, and a null bitmap when the target is cleared.
            uCrop.k(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.a(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            if (call != null) {
                                call.a(null);
                            }
                        }
                    });
                }
            });
            uCrop.m(fragment.requireActivity(), fragment, requestCode);
        }
    }

}
