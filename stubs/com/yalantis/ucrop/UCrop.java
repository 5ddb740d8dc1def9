// Stand-in for the uCrop fork that PictureSelector uses (io.github.lucksiege:ucrop, not served here):
// only the members this app calls, with the minified names util/PhotoSelector.java uses:
// i = of(src, dst), j = of(src, dst, dataSource), n = withOptions, k = setImageEngine, l = start, m = startEdit.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Plain stand-in: this build has no crop screen. Starting a crop answers the requesting fragment
 * with the library's error result (RESULT_ERROR and an EXTRA_ERROR throwable), which PictureSelector
 * shows as "crop failed"; no image is ever reported as cropped.
 */
public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int REQUEST_EDIT_CROP = 696;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private static final String TAG = "UCrop";

    private final Uri source;
    private final Uri destination;
    private final ArrayList<String> dataSource;
    private Options options;
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource == null ? new ArrayList<>() : dataSource;
    }

    /** of(source, destination). */
    public static UCrop i(Uri source, Uri destination) {
        return new UCrop(source, destination, null);
    }

    /** of(source, destination, dataSource) for cropping several images. */
    public static UCrop j(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    /** withOptions. */
    public UCrop n(Options options) {
        this.options = options;
        return this;
    }

    /** setImageEngine. */
    public void k(UCropImageEngine engine) {
        this.imageEngine = engine;
    }

    /** start(context, fragment, requestCode). */
    public void l(Context context, Fragment fragment, int requestCode) {
        fail(fragment, requestCode);
    }

    /** startEdit(context, fragment, requestCode). */
    public void m(Context context, Fragment fragment, int requestCode) {
        fail(fragment, requestCode);
    }

    @SuppressWarnings("deprecation")
    private void fail(final Fragment fragment, final int requestCode) {
        Log.w(TAG, "image crop is not available in this build; source " + source);
        final Intent data = new Intent();
        data.putExtra(EXTRA_ERROR, new Throwable("image crop is not available"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.isAdded()) fragment.onActivityResult(requestCode, RESULT_ERROR, data);
        });
    }

    /** Crop screen settings; the minified setters are the ones util/PhotoSelector.java calls. */
    public static class Options {
        private boolean hideBottomControls;
        private boolean freeStyleCrop;
        private boolean showCropFrame;
        private boolean showCropGrid;
        private boolean circleDimmedLayer;
        private boolean forbidCropGifWebp;
        private boolean forbidSkipCrop;
        private boolean darkStatusBarBlack;
        private float aspectRatioX;
        private float aspectRatioY;
        private String cropOutputPathDir;
        private int compressionQuality = 90;
        private int toolbarColor;
        private int statusBarColor;
        private int toolbarWidgetColor;

        /** setHideBottomControls. */
        public void h(boolean hide) {
            hideBottomControls = hide;
        }

        /** setFreeStyleCropEnabled. */
        public void g(boolean enabled) {
            freeStyleCrop = enabled;
        }

        /** setShowCropFrame. */
        public void j(boolean show) {
            showCropFrame = show;
        }

        /** setShowCropGrid. */
        public void k(boolean show) {
            showCropGrid = show;
        }

        /** setCircleDimmedLayer. */
        public void e(boolean circle) {
            circleDimmedLayer = circle;
        }

        /** withAspectRatio. */
        public void o(float x, float y) {
            aspectRatioX = x;
            aspectRatioY = y;
        }

        /** setCropOutputPathDir. */
        public void f(String dir) {
            cropOutputPathDir = dir;
        }

        /** isForbidCropGifWebp. */
        public void b(boolean forbid) {
            forbidCropGifWebp = forbid;
        }

        /** isForbidSkipMultipleCrop. */
        public void d(boolean forbid) {
            forbidSkipCrop = forbid;
        }

        /** setCompressionQuality. */
        public void i(int quality) {
            compressionQuality = quality;
        }

        /** isDarkStatusBarBlack. */
        public void c(boolean black) {
            darkStatusBarBlack = black;
        }

        /** setToolbarColor. */
        public void l(int color) {
            toolbarColor = color;
        }

        /** setStatusBarColor. */
        public void m(int color) {
            statusBarColor = color;
        }

        /** setToolbarWidgetColor. */
        public void n(int color) {
            toolbarWidgetColor = color;
        }
    }
}
