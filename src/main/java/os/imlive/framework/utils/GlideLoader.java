/*
 * Wraps Glide image requests for views, with each public method building one request with its own
 * placeholder, transform, cache and animation settings. Most URL entry points trim the string,
 * pass it through ChangeHostKt.changeHost, and call canLoadInto before starting a request. The
 * sizing loaders work in two stages. A Bitmap request reads the image's pixel size, the callback
 * rewrites the view's layout params, and loadWithCrossFade then loads the same URL again into the
 * resized view. The dispatch methods near the end choose among the other loaders by looking at the
 * URL text, and the static helpers at the bottom are shared by all of them.
 */
package os.imlive.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.integration.webp.decoder.WebpFrameCacheStrategy;
import com.bumptech.glide.integration.webp.decoder.WebpFrameLoader;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.penfeizhou.animation.webp.WebPDrawable;
import com.mirkowu.basetoolbar.ScreenUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import os.imlive.main.R;
import os.imlive.framework.view.NiceImageView;

/**
 * All members are static and the only field is defaultOptions, so calls never depend on one
 * another.
 */
public class GlideLoader {

    /**
     * Shared base options merged in with apply() by several loaders; they only set the AUTOMATIC
     * disk cache strategy, and each caller adds its own placeholders and transforms on top.
     */
    public static final RequestOptions defaultOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    // 加载直播封面
    public static void loadLiveImage(Context context, String url, ImageView imageView) {
        // A non-null URL is trimmed first so stray spaces never become part of the request model;
        // a null URL is passed on unchanged.
        String imgUrl = ChangeHostKt.changeHost(url != null ? url.trim() : url);
        // Skips the load when the view is null or an Activity context is already destroyed. The
        // request itself is bound to the application context, so it follows the application
        // lifecycle rather than the screen's.
        if (canLoadInto(context, imageView)) {
            // The same live background resource serves as both placeholder and error image, and
            // dontAnimate shows the result without a fade.
            Glide.with(context.getApplicationContext())
                    .load(imgUrl)
                    .dontAnimate()
                    .error(R.mipmap.default_live_bg)
                    .placeholder(R.mipmap.default_live_bg)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    // 使用自定义占位符加载图片
    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        String imgUrl = ChangeHostKt.changeHost(url != null ? url.trim() : url);
        if (canLoadInto(context, imageView)) {
            // The caller's resource is used both while loading and on failure, so the view never
            // shows an empty state.
            Glide.with(context.getApplicationContext())
                    .load(imgUrl)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    // 加载图片并在完成后回调
    public static void loadWithCallback(Context context, String url, ImageView imageView, Function0 loadFinish) {
        // A null or empty URL returns at once, and loadFinish is never invoked in that case.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String imgUrl = ChangeHostKt.changeHost(url != null ? url.trim() : url);
        // There is no canLoadInto guard here; the request is built once with defaultOptions and
        // then finished in one of three ways below.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context.getApplicationContext())
                .load(imgUrl)
                .apply(defaultOptions);
        // The ".webp" test is case-sensitive and matches anywhere in the string, query text
        // included. The drawable goes straight into the view with the AUTO frame cache, and
        // loadFinish runs right after the request is started, not when the image appears.
        if (imgUrl.contains(".webp")) {
            requestBuilder
                    .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
                    .into(imageView);
            loadFinish.invoke();
            return;
        }
        // GIF URLs also go straight into the view so Glide's view target handles the animated
        // drawable, and loadFinish runs immediately.
        if (imgUrl.contains(".gif")) {
            requestBuilder.into(imageView);
            loadFinish.invoke();
            return;
        }
        // Other images load into a CustomTarget, so the drawable is set by hand and loadFinish
        // runs only after a successful load. A failed load leaves the view as it was and never
        // calls loadFinish.
        requestBuilder.into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);
                loadFinish.invoke();
            }

            // Nothing is done when Glide clears this target; the view is not reset here.
            @Override
            public void onLoadCleared(Drawable placeholder) {}
        });
    }

    /**
     * The Drawee view is handled purely as an ImageView, using the live background as both
     * placeholder and error image.
     */
    public static void loadDraweeDefault(Context context, String url, SimpleDraweeView view) {
        loadWithDefaultPlaceholder(context, url, view);
    }

    /**
     * A 0 for either resource leaves that slot unset, and callback runs after both success and
     * failure.
     */
    public static void loadDraweeWithCallback(Context context, String url, SimpleDraweeView view, int placeholder,
            int errorPlaceholder, Function0 callback) {
        loadWithPlaceholdersAndCallback(context, url, view, placeholder, errorPlaceholder, callback);
    }

    /**
     * Animated WebP path with the AUTO frame cache and no transform or placeholder.
     */
    public static void loadDraweeSimple(Context context, String url, SimpleDraweeView view) {
        loadWebpFrames(context, url, view);
    }

    // 以当前图片作为占位图，居中裁剪加载
    public static void loadCenterCrop(Context context, String url, ImageView imageView) {
        String imgUrl = ChangeHostKt.changeHost(url != null ? url.trim() : url);
        if (canLoadInto(context, imageView)) {
            // Reusing the view's current drawable as the placeholder keeps the old image visible
            // until the new one is ready; a view with no drawable simply gets no placeholder.
            Drawable drawable = imageView.getDrawable();
            Glide.with(context.getApplicationContext())
                    .load(imgUrl)
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(drawable)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    // 按指定宽度和图片比例调整控件尺寸后加载，宽度为 0 时取控件高度
    public static void loadBitmapResized(Context context, String url, ImageView imageView, int targetWidth, int errorRes) {
        String imgUrl = ChangeHostKt.changeHost(url != null ? url.trim() : url);
        // Nothing is loaded when the URL is empty after the host change, and errorRes is not shown
        // in that case.
        if (canLoadInto(context, imageView) && !TextUtils.isEmpty(imgUrl)) {
            // This first request exists only to learn the image's pixel size; the bitmap itself is
            // never put into the view.
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .apply(defaultOptions)
                    .load(imgUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // On failure the errorRes resource is loaded through loadResource,
                            // which applies the same view and context guard.
                            loadResource(context, errorRes, imageView);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            // A zero-sized bitmap skips resizing, which also avoids dividing by
                            // zero below.
                            if (width != 0 && height != 0) {
                                int size = targetWidth;
                                if (size == 0) {
                                    size = imageView.getHeight();
                                }
                                // Before layout the view height is still 0, so the view keeps its
                                // params and the image just loads.
                                if (size == 0) {
                                    loadWithCrossFade(context, imgUrl, imageView);
                                    return;
                                }
                                // Height keeps the aspect ratio with integer division. For
                                // example, a 400x300 bitmap with size 200 gives 300*200/400 = 150,
                                // so the view becomes 200x150 px, since size is written to the
                                // params unconverted.
                                int scaledHeight = height * size / width;
                                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                                params.height = scaledHeight;
                                params.width = size;
                                imageView.setLayoutParams(params);
                                // The second request fetches the same URL and fades it in over the
                                // resized view.
                                loadWithCrossFade(context, imgUrl, imageView);
                                return;
                            }
                            loadWithCrossFade(context, imgUrl, imageView);
                        }
                    });
        }
    }

    // 按指定高度和图片比例调整控件尺寸后加载，高度为 0 时取控件高度
    public static void loadCenterCropResized(Context context, String url, int targetHeight, ImageView imageView) {
        String imgUrl = ChangeHostKt.changeHost(url != null ? url.trim() : url);
        // Nothing is loaded for an empty URL after the host change.
        if (canLoadInto(context, imageView) && !TextUtils.isEmpty(imgUrl)) {
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .apply(defaultOptions)
                    .load(imgUrl)
                    .centerCrop()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // On failure the view is given a cross-fade request for an empty
                            // string instead of an error resource.
                            loadWithCrossFade(context, "", imageView);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            // A zero-sized bitmap skips resizing and avoids dividing by zero
                            // below.
                            if (width != 0 && height != 0) {
                                int size = targetHeight;
                                if (size == 0) {
                                    size = imageView.getHeight();
                                }
                                // A view that has not been laid out yet has height 0, so resizing
                                // is skipped and the image just loads.
                                if (size == 0) {
                                    loadWithCrossFade(context, imgUrl, imageView);
                                    return;
                                }
                                // Width keeps the aspect ratio. For example, a 400x300 bitmap with
                                // size 150 gives 400*150/300 = 200, so the view becomes 200x150
                                // px.
                                int scaledWidth = width * size / height;
                                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                                params.width = scaledWidth;
                                params.height = size;
                                imageView.setLayoutParams(params);
                                loadWithCrossFade(context, imgUrl, imageView);
                                return;
                            }
                            loadWithCrossFade(context, imgUrl, imageView);
                        }
                    });
        }
    }

    // 按最小/最大宽高限制计算控件尺寸（dp）后加载，最大值未指定时为 1000
    public static void loadBitmapBounded(Context context, String url, ImageView imageView, int minWidth, int maxWidth,
            int minHeight, int maxHeight) {
        String imgUrl = ChangeHostKt.changeHost(url != null ? url.trim() : url);
        if (canLoadInto(context, imageView)) {
            // This request uses the given context directly, not the application context, so it
            // follows that context's lifecycle.
            Glide.with(context)
                    .asBitmap()
                    .apply(defaultOptions)
                    .load(imgUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            View view = imageView;
                            if (view != null && width != 0 && height != 0) {
                                // Limits are compared against the bitmap's pixel size and the
                                // results are set as dp through dp2px. A maxWidth or maxHeight of
                                // 0 or less means 1000.
                                int finalWidth = maxWidth;
                                int heightLimit = 1000;
                                if (finalWidth <= 0) {
                                    finalWidth = 1000;
                                }
                                int candidateWidth = minWidth;
                                if (maxHeight > 0) {
                                    heightLimit = maxHeight;
                                }
                                // Clamps the bitmap height into [minHeight, heightLimit]: taller
                                // images use the limit and shorter ones are raised to minHeight.
                                int clampedHeight = height <= heightLimit
                                        ? (height >= minHeight ? height : minHeight)
                                        : heightLimit;
                                // Gives the width the image would have at the clamped height; it
                                // is then raised to at least minWidth and capped at finalWidth.
                                int scaledWidth = clampedHeight * width / height;
                                if (scaledWidth >= candidateWidth) {
                                    candidateWidth = scaledWidth;
                                }
                                if (candidateWidth <= finalWidth) {
                                    finalWidth = candidateWidth;
                                }
                                // Height is recomputed from the final width to keep the ratio. For
                                // example, an 800x400 bitmap with widths 100..300 and heights
                                // 50..200 gives clampedHeight 200, scaledWidth 400, capped to 300,
                                // and height 400*300/800 = 150, so the result is 300dp x 150dp.
                                int finalHeight = height * finalWidth / width;
                                ViewGroup.LayoutParams params = view.getLayoutParams();
                                // The new size is written into the view's existing params object
                                // before the cross-fade load starts.
                                params.width = dp2px(finalWidth);
                                params.height = dp2px(finalHeight);
                                loadWithCrossFade(context, imgUrl, imageView);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {}
                    });
        }
    }

    // 使用带错误占位符的 AppCompatImageView 加载图片
    public static void loadWithErrorPlaceholder(Context context, String url, AppCompatImageView imageView, int placeholder) {
        String imgUrl = ChangeHostKt.changeHost(url != null ? url.trim() : url);
        if (canLoadInto(context, imageView)) {
            // Identical to loadWithPlaceholder except for the AppCompatImageView parameter type.
            Glide.with(context.getApplicationContext())
                    .load(imgUrl)
                    .dontAnimate()
                    .error(placeholder)
                    .placeholder(placeholder)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    //加载动画 居中剪裁
    public static void loadResourceWebpCenterCrop(Context context, int resourceId, ImageView imageView) {
        if (canLoadInto(context, imageView)) {
            // WebpDrawableTransformation wraps CenterCrop so every frame of an animated WebP is
            // cropped. As an optionalTransform, it leaves resources of other types untransformed.
            Glide.with(context)
                    .load(resourceId)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                    .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    //加载动画 居中剪裁
    public static void loadResourceWebpCenterCropById(Context context, ImageView imageView, int resourceId) {
        if (canLoadInto(context, imageView)) {
            // Same request as loadResourceWebpCenterCrop, with the view and resource id parameters
            // in the other order.
            Glide.with(context)
                    .load(resourceId)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                    .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    // 使用默认占位符加载图片
    public static void loadWithDefaultPlaceholder(Context context, String url, ImageView imageView) {
        // The live background is used for both the loading and error slots.
        int placeholder = R.mipmap.default_live_bg;
        loadWithPlaceholders(context, url, imageView, placeholder, placeholder);
    }

    // 使用自定义占位符和错误占位符加载图片
    public static void loadWithPlaceholders(Context context, String url, ImageView imageView, int placeholder,
            int errorPlaceholder) {
        // Passing a null callback means no listener is attached.
        loadWithPlaceholdersAndCallback(context, url, imageView, placeholder, errorPlaceholder, null);
    }

    // 使用自定义占位符和错误占位符加载图片，并提供完成回调
    public static void loadWithPlaceholdersAndCallback(Context context, String url, ImageView imageView,
            int placeholder, int errorPlaceholder, Function0 callback) {
        String imgUrl = ChangeHostKt.changeHost(url != null ? url.trim() : url);
        if (canLoadInto(context, imageView)) {
            // Binds to the caller's context, so when it is an Activity the request ends with that
            // Activity. Animated WebP frames are center-cropped.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(imgUrl)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                    .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO);
            // Resource id 0 is never valid, so it is taken to mean "no placeholder" and the option
            // is left unset.
            if (placeholder != 0) {
                requestBuilder = requestBuilder.placeholder(placeholder);
            }
            if (errorPlaceholder != 0) {
                requestBuilder = requestBuilder.error(errorPlaceholder);
            }

            // The listener is attached only when a callback is given, so null costs nothing.
            if (callback != null) {
                requestBuilder = requestBuilder.addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                            DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide still place the resource into the view; the
                        // callback only signals completion.
                        callback.invoke();
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                            boolean isFirstResource) {
                        // The same callback runs on failure, so callers cannot tell success from
                        // failure by it; false lets Glide show the error resource.
                        callback.invoke();
                        return false;
                    }
                });
            }

            // Cache options are applied last, after the optional placeholder and listener steps,
            // and then the request starts.
            requestBuilder
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    // 使用自定义监听器加载图片
    public static void loadWithListener(Context context, String url, ImageView imageView,
            RequestListener<Drawable> requestListener) {
        String imgUrl = ChangeHostKt.changeHost(url != null ? url.trim() : url);
        // This loader skips the canLoadInto guard. If the caller's listener returns true from a
        // callback, Glide does not set that result on the view.
        Glide.with(context)
                .load(imgUrl)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterInside()))
                .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
                .addListener(requestListener)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    //加载动画 居中显示
    public static void loadResourceWebp(Context context, ImageView imageView, int resourceId) {
        if (canLoadInto(context, imageView)) {
            // CenterInside keeps the whole animation visible inside the view instead of cropping
            // it.
            Glide.with(context)
                    .load(resourceId)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterInside()))
                    .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    // 加载webp动画
    public static void loadWebpFrames(Context context, String url, ImageView imageView) {
        String imgUrl = ChangeHostKt.changeHost(url != null ? url.trim() : url);
        if (canLoadInto(context, imageView)) {
            // No placeholder or error image is set, so the view keeps its old content until the
            // WebP arrives.
            Glide.with(context)
                    .load(imgUrl)
                    .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    public static void loadWebp(Context context, String url, ImageView imageView) {
        loadWebpFrames(context, url, imageView);
    }

    // 预加载图片并加载到 ImageView
    public static void preloadAndLoadAvatar(Context context, String url, AppCompatImageView imageView) {
        // 预加载
        Glide.with(context.getApplicationContext())
                .load(url)
                .dontAnimate()
                .error(R.mipmap.default_head_photo)
                .placeholder(R.mipmap.default_head_photo)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .preload();

        // 正式加载
        Glide.with(context.getApplicationContext())
                .load(url)
                .dontAnimate()
                .error(R.mipmap.default_head_photo)
                .placeholder(R.mipmap.default_head_photo)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(imageView);
    }

    // 加载图片并转换为灰度图
    public static void loadGrayscale(Context context, String url, ImageView imageView) {
        // The URL is used as given, without trimming or the host change, and there is no view
        // guard. A failed load leaves the view unchanged.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .apply(defaultOptions)
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The decoded bitmap is copied into a new grayscale bitmap; only the copy
                        // reaches the view.
                        imageView.setImageBitmap(toGrayscale(resource));
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {}
                });
    }

    // 加载本地资源图片
    public static void loadResource(Context context, int resourceId, ImageView imageView) {
        if (canLoadInto(context, imageView)) {
            // The resource id is the model, so no host rewriting or caching options apply.
            Glide.with(context)
                    .load(resourceId)
                    .into(imageView);
        }
    }

    public static void loadResourceId(Context context, int resourceId, ImageView imageView) {
        loadResource(context, resourceId, imageView);
    }

    // 加载图片并支持动画
    public static void loadWithCrossFade(Context context, Object model, ImageView imageView) {
        if (canLoadInto(context, imageView)) {
            // The model can be anything Glide accepts, such as a URL string or resource id. This
            // is the second stage of the resize loaders, fading in over 500 ms.
            Glide.with(context)
                    .load(model)
                    .apply(defaultOptions)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageView);
        }
    }

    // 加载动画只播放一次
    public static void loadOnce(Context context, Object model, ImageView imageView) {
        // Passes no finish listener, so the animation still plays once but nobody is notified.
        loadAnimatedOnce(context, model, imageView, null);
    }

    // 加载动画只播放一次
    public static void loadAnimatedOnce(Context context, Object model, ImageView imageView, Function0 finishListen) {
        if (canLoadInto(context, imageView)) {
            // Skipping both caches makes each call decode its own drawable, so the loop limit and
            // animation callback set below belong only to this request.
            Glide.with(context)
                    .load(model)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterInside()))
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object resourceModel, Target<Drawable> target,
                                DataSource dataSource, boolean isFirstResource) {
                            // Two WebP drawable classes are handled, Glide's integration
                            // WebpDrawable and the penfeizhou WebPDrawable. Any other drawable,
                            // such as a static image, is shown with no loop limit and no callback.
                            if (resource instanceof WebpDrawable) {
                                WebpDrawable webpDrawable = (WebpDrawable) resource;
                                // A loop count of 1 makes the animation stop after one pass, which
                                // is what fires onAnimationEnd.
                                webpDrawable.setLoopCount(1);
                                webpDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                    @Override
                                    public void onAnimationEnd(Drawable drawable) {
                                        super.onAnimationEnd(drawable);
                                        if (finishListen != null) {
                                            finishListen.invoke();
                                        }
                                        // Unregistering inside the callback makes finishListen
                                        // fire at most once for this drawable, even if it is
                                        // restarted later.
                                        webpDrawable.unregisterAnimationCallback(this);
                                    }

                                    @Override
                                    public void onAnimationStart(Drawable drawable) {
                                        super.onAnimationStart(drawable);
                                    }
                                });
                            } else if (resource instanceof WebPDrawable) {
                                WebPDrawable webPDrawable = (WebPDrawable) resource;
                                // This class uses setLoopLimit for the same one-pass limit.
                                webPDrawable.setLoopLimit(1);
                                webPDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                    @Override
                                    public void onAnimationEnd(Drawable drawable) {
                                        super.onAnimationEnd(drawable);
                                        if (finishListen != null) {
                                            finishListen.invoke();
                                        }
                                        // Removes itself after the first end, as in the other
                                        // branch.
                                        webPDrawable.unregisterAnimationCallback(this);
                                    }

                                    @Override
                                    public void onAnimationStart(Drawable drawable) {
                                        super.onAnimationStart(drawable);
                                    }
                                });
                            }

                            // Returning false lets Glide put the drawable into the view as usual;
                            // the loop limit and callback are already in place by then.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object resourceModel, Target<Drawable> target,
                                boolean isFirstResource) {
                            // On failure finishListen is never called, and returning false lets
                            // Glide proceed with its normal failure handling.
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    // 转换为灰度图
    public static Bitmap toGrayscale(Bitmap bitmap) {
        int height = bitmap.getHeight();
        // The output is a new ARGB_8888 bitmap of the same size; the source bitmap is not
        // modified, and the caller receives the new one.
        Bitmap grayscaleBitmap = Bitmap.createBitmap(bitmap.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grayscaleBitmap);
        Paint paint = new Paint();
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps each pixel to a gray of its luminance while keeping alpha.
        matrix.setSaturation(0.0F);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        return grayscaleBitmap;
    }

    public static Bitmap decodeBytes(byte[] data, BitmapFactory.Options options) {
        // Null options are allowed and select the plain decode overload.
        return decodeBitmap(data, options);
    }

    // 将dp转换为 px
    public static int dp2px(float dpValue) {
        // Converts with the system display density; see dipToPx.
        return dipToPx(dpValue);
    }

    // 获取屏幕高度
    public static int getScreenHeight() {
        // Forwards to screenHeightPixels.
        return screenHeightPixels();
    }

    // 截取特殊ID的URL
    public static String trimImageUrl(String imgUrl, long id) {
        // Only ids accepted by isSpecialId with a non-empty URL are cut; any other input is
        // returned unchanged.
        if (isSpecialId(id) && !TextUtils.isEmpty(imgUrl)) {
            int endIndex = imgUrl.length();
            // Each check that matches overwrites endIndex, so when several extensions appear the
            // last matching check in this order wins. For example, ".JPEG" wins over ".png". If
            // none match, endIndex stays at the full length.
            if (imgUrl.contains(".PNG")) {
                endIndex = imgUrl.lastIndexOf(".PNG") + ".PNG".length();
            }
            if (imgUrl.contains(".png")) {
                endIndex = imgUrl.lastIndexOf(".png") + ".png".length();
            }
            if (imgUrl.contains(".webp")) {
                endIndex = imgUrl.lastIndexOf(".webp") + ".webp".length();
            }
            if (imgUrl.contains(".WEBP")) {
                endIndex = imgUrl.lastIndexOf(".WEBP") + ".WEBP".length();
            }
            if (imgUrl.contains(".jpg")) {
                endIndex = imgUrl.lastIndexOf(".jpg") + ".jpg".length();
            }
            if (imgUrl.contains(".JPG")) {
                endIndex = imgUrl.lastIndexOf(".JPG") + ".JPG".length();
            }
            if (imgUrl.contains(".jpeg")) {
                endIndex = imgUrl.lastIndexOf(".jpeg") + ".jpeg".length();
            }
            if (imgUrl.contains(".JPEG")) {
                endIndex = imgUrl.lastIndexOf(".JPEG") + ".JPEG".length();
            }
            imgUrl = imgUrl.substring(0, endIndex);
        }
        return imgUrl;
    }

    public static boolean canLoadInto(Context context, View view) {
        // A null context fails instanceof and falls through to the general check below.
        if (context instanceof Activity) {
            // Glide.with refuses a destroyed Activity, so loaders check this before building a
            // request.
            return !((Activity) context).isDestroyed() && view != null;
        }
        return context != null && view != null;
    }

    public static Bitmap decodeBitmap(byte[] data, BitmapFactory.Options options) {
        if (options == null) {
            // data must be non-null, since its length is read in both branches.
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static int dipToPx(float dpValue) {
        // Adding 0.5 rounds to the nearest pixel for positive values. For example, at density
        // 2.75, 10dp gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }

    public static int screenHeightPixels() {
        // Reads the height in pixels from the system display metrics, not from any particular
        // context.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    // 判断ID是否为特殊ID
    public static boolean isSpecialId(long id) {
        // True only for exactly these two ids; trimImageUrl uses it to decide whether to cut the
        // URL.
        return id == 2001L || id == 90039789L;
    }

    public static void loadWithoutAnimation(Context context, String url, ImageView imageView) {
        String imgUrl = ChangeHostKt.changeHost(url != null ? url.trim() : url);
        // Nothing is loaded when the URL is empty after the host change.
        if (canLoadInto(context, imageView) && !TextUtils.isEmpty(imgUrl)) {
            Glide.with(context.getApplicationContext())
                    .load(imgUrl)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    public static void loadNoAnimation(Context context, String url, ImageView imageView) {
        loadWithoutAnimation(context, url, imageView);
    }

    // 宽高均不为 0 时按图片比例以指定高度调整控件，否则直接显示位图
    public static void loadBitmapScaledHeight(Context context, String url, int width, int height, ImageView imageView,
            boolean flag) {
        String imgUrl = ChangeHostKt.changeHost(url != null ? url.trim() : url);
        if (canLoadInto(context, imageView) && !TextUtils.isEmpty(imgUrl)) {
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .apply(defaultOptions)
                    .load(imgUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The width argument is only tested for zero; the view takes height as
                            // its height and a width derived from the bitmap's ratio.
                            if (width != 0 && height != 0) {
                                // Dividing as floats keeps the ratio from truncating. For example,
                                // a 400x200 bitmap with height 100 gives 2.0 * 100 = 200.
                                int scaledWidth = (int) ((float) resource.getWidth() / resource.getHeight() * height);
                                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                                params.height = height;
                                params.width = scaledWidth;
                                imageView.setLayoutParams(params);
                                // The resized view then gets a second, non-animated request for
                                // the same URL.
                                loadWithoutAnimation(context, imgUrl, imageView);
                                return;
                            }
                            // Without a target size the fetched bitmap is shown directly, with no
                            // second request.
                            imageView.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // On failure an empty URL is handed to loadWithoutAnimation instead of
                            // an error resource.
                            loadWithoutAnimation(context, "", imageView);
                        }
                    });
        }
    }

    // 加载图片并支持圆形显示
    public static void loadCircle(Context context, String url, ImageView imageView) {
        String imgUrl = ChangeHostKt.changeHost(url != null ? url.trim() : url);
        if (canLoadInto(context, imageView)) {
            // CircleCrop is applied to the loaded image; the default head photo is used while
            // loading and on failure.
            Glide.with(context.getApplicationContext())
                    .load(imgUrl)
                    .placeholder(R.mipmap.default_head_photo)
                    .error(R.mipmap.default_head_photo)
                    .dontAnimate()
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    // 加载头像到 CircleImageView
    public static void loadCircleAvatar(Context context, String url, CircleImageView imageView) {
        String imgUrl = ChangeHostKt.changeHost(url != null ? url.trim() : url);
        if (canLoadInto(context, imageView)) {
            // defaultOptions is applied first, then the WebP CenterInside transform, placeholders
            // and cache settings are layered on top.
            Glide.with(context.getApplicationContext())
                    .load(imgUrl)
                    .apply(defaultOptions)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterInside()))
                    .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
                    .placeholder(R.mipmap.default_head_photo)
                    .error(R.mipmap.default_head_photo)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    public static void loadCircleAvatar(Context context, String url, ImageView imageView) {
        loadCircle(context, url, imageView);
    }

    // 指定大小
    public static void loadOverrideSize(Context context, String url, int w, int h, AppCompatImageView imageView) {
        String imgUrl = ChangeHostKt.changeHost(url != null ? url.trim() : url);
        if (canLoadInto(context, imageView) && !TextUtils.isEmpty(imgUrl)) {
            // override makes Glide decode at w x h pixels whatever the view's measured size;
            // nothing is loaded for an empty URL.
            Glide.with(context.getApplicationContext())
                    .load(imgUrl)
                    .override(w, h)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    // 使用直播默认背景作为占位图加载
    public static void loadWithLiveBackground(Context context, String url, ImageView view) {
        String imgUrl = ChangeHostKt.changeHost(url != null ? url.trim() : url);
        if (canLoadInto(context, view)) {
            // defaultOptions supplies the disk cache strategy; the live background covers loading
            // and error.
            Glide.with(context.getApplicationContext())
                    .load(imgUrl)
                    .apply(defaultOptions)
                    .error(R.mipmap.default_live_bg)
                    .placeholder(R.mipmap.default_live_bg)
                    .into(view);
        }
    }

    // 加载自适应尺寸图片
    public static void loadAdaptiveBitmap(Context context, String url, ImageView imageView) {
        // The URL is used as given, without trimming or the host change, and there is no view
        // guard.
        Glide.with(context)
                .asBitmap()
                .apply(defaultOptions)
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        int height = resource.getHeight();
                        int width = resource.getWidth();
                        // ratio is height over width as a float. For example, a 300x600 bitmap
                        // gives 2.0.
                        float ratio = 1.0F * height / width;
                        // All box sizes below are fractions of this width, which is
                        // ScreenUtil.b(context) minus 20dp.
                        int maxWidth = ScreenUtil.b(context) - dp2px(20.0F);
                        if (height > width) {
                            // 竖直高宽比超过5:3则仍然用3:5比例,展示时截取中间部分
                            if (height > width * 1.6666666F) {
                                // For example, a 300x600 bitmap has 600 > 500, so the box is
                                // 0.6*maxWidth wide and 5/3 of that tall, and the fetched bitmap
                                // is set directly.
                                layoutParams.width = (int) (maxWidth * 0.6F);
                                layoutParams.height = (int) (layoutParams.width * 1.6666666F);
                                imageView.setLayoutParams(layoutParams);
                                imageView.setImageBitmap(resource);
                            } else {
                                // Less extreme portrait images keep their exact ratio in a box
                                // 0.6*maxWidth wide, and the image is requested again through
                                // loadWithLiveBackground.
                                layoutParams.width = (int) (maxWidth * 0.6F);
                                layoutParams.height = (int) (layoutParams.width * ratio);
                                loadWithLiveBackground(context, url, imageView);
                            }
                        } else if (height < width) {
                            if (width > height * 1.6666666F) {
                                // Landscape images wider than 5:3 get a fixed box 0.6 by 0.4 of
                                // maxWidth, a 3:2 shape, showing the fetched bitmap directly.
                                layoutParams.height = (int) (maxWidth * 0.4F);
                                layoutParams.width = (int) (maxWidth * 0.6F);
                                imageView.setLayoutParams(layoutParams);
                                imageView.setImageBitmap(resource);
                            } else {
                                // Milder landscape images keep their ratio at 0.6*maxWidth wide
                                // and are loaded again.
                                layoutParams.width = (int) (maxWidth * 0.6F);
                                layoutParams.height = (int) (layoutParams.width * ratio);
                                loadWithLiveBackground(context, url, imageView);
                            }
                        } else {
                            // Square images take 0.6 of ScreenUtil.b(context) as height, and with
                            // ratio 1.0 the width is the same.
                            layoutParams.height = (int) (ScreenUtil.b(context) * 0.6F);
                            layoutParams.width = (int) (layoutParams.height / ratio);
                            loadWithLiveBackground(context, url, imageView);
                        }
                        //一定程度压缩图片大小
                        if (height > getScreenHeight() * 3 || width > ScreenUtil.b(context) * 3) {
                            // The threshold is three times getScreenHeight() in height or three
                            // times ScreenUtil.b(context) in width. The bitmap is re-encoded as
                            // quality-100 JPEG, which drops alpha, then decoded with inSampleSize
                            // 2, so each side is halved and a quarter of the pixels remain. That
                            // smaller bitmap replaces whatever the branch above set.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 2; // width，hight设为原来的1/2
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            resource.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            Bitmap sampledBitmap = decodeBytes(baos.toByteArray(), options);
                            imageView.setLayoutParams(layoutParams);
                            imageView.setImageBitmap(sampledBitmap);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {}
                });
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        String imgUrl = ChangeHostKt.changeHost(url != null ? url.trim() : url);
        // Nothing is loaded when the URL is empty after the host change.
        if (canLoadInto(context, imageView) && !TextUtils.isEmpty(imgUrl)) {
            Glide.with(context.getApplicationContext())
                    .load(imgUrl)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    // 根据图片类型选择加载方式
    public static void loadByType(Context context, String url, ImageView imageView) {
        // Empty URLs go to the plain placeholder loader. The ".webp" test runs before ".gif", both
        // case-sensitive, so a URL containing both is treated as WebP.
        if (TextUtils.isEmpty(url)) {
            loadWithPlaceholder(context, url, imageView, R.mipmap.default_live_bg);
            return;
        }
        if (url.contains(".webp")) {
            loadWithDefaultPlaceholder(context, url, imageView);
            return;
        }
        if (url.contains(".gif")) {
            loadWithLiveBackground(context, url, imageView);
            return;
        }
        // All other URLs, including static formats, use the live-image loader.
        loadLiveImage(context, url, imageView);
    }

    // 根据图片类型选择加载方式，使用自定义占位符
    public static void loadByTypeWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        // The caller's placeholder is used for empty, WebP and plain URLs, but GIFs still use the
        // fixed live background loader.
        if (TextUtils.isEmpty(url)) {
            loadWithPlaceholder(context, url, imageView, placeholder);
            return;
        }
        if (url.contains(".webp")) {
            loadWithPlaceholders(context, url, imageView, placeholder, placeholder);
            return;
        }
        if (url.contains(".gif")) {
            loadWithLiveBackground(context, url, imageView);
            return;
        }
        loadWithPlaceholder(context, url, imageView, placeholder);
    }

    // 地址为空时显示默认背景
    public static void loadOrDefault(Context context, String url, ImageView imageView) {
        // Empty URLs show the live background; anything else is loaded as animated WebP with no
        // placeholder.
        if (TextUtils.isEmpty(url)) {
            loadWithPlaceholder(context, url, imageView, R.mipmap.default_live_bg);
            return;
        }
        loadWebpFrames(context, url, imageView);
    }

    // 加载图片并支持圆形显示
    public static void loadNiceCircle(Context context, String url, NiceImageView imageView) {
        String imgUrl = ChangeHostKt.changeHost(url != null ? url.trim() : url);
        if (canLoadInto(context, imageView)) {
            // Same request as loadCircle, typed for NiceImageView.
            Glide.with(context.getApplicationContext())
                    .load(imgUrl)
                    .placeholder(R.mipmap.default_head_photo)
                    .error(R.mipmap.default_head_photo)
                    .dontAnimate()
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    public static void loadThumbnail(Context context, String url, ImageView imageView) {
        // Small images fall back to a 30dp thumbnail height.
        loadThumbnailWithHeight(context, url, imageView, 30);
    }

    // 加载缩略图或其他尺寸调整后的图片，宽度不超过 200dp
    public static void loadThumbnailWithHeight(Context context, String url, ImageView imageView, int defaultHeight) {
        // Target sizes are chosen in dp from the bitmap's pixel size and set with dp2px before the
        // cross-fade load starts.
        String imgUrl = ChangeHostKt.changeHost(url != null ? url.trim() : url);
        if (canLoadInto(context, imageView)) {
            Glide.with(context)
                    .asBitmap()
                    .apply(defaultOptions)
                    .load(imgUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            View view = imageView;
                            if (view != null && width != 0 && height != 0) {
                                int targetWidth = 200;
                                int targetHeight;
                                // Bitmaps under 200 px tall use defaultHeight, those under 500 use
                                // 60, and taller ones use 90.
                                if (height < 200) {
                                    targetHeight = defaultHeight;
                                } else if (height < 500) {
                                    targetHeight = 60;
                                } else {
                                    targetHeight = 90;
                                }
                                // For example, a 300x600 bitmap gets height 90 and width
                                // 300*90/600 = 45, giving 45dp x 90dp.
                                int scaledWidth = width * targetHeight / height;
                                if (scaledWidth > 200) {
                                    // Width is capped at 200 and height rescaled to keep the
                                    // ratio. For example, a 1000x100 bitmap with defaultHeight 30
                                    // gives width 300, so the height becomes 100*200/1000 = 20,
                                    // giving 200dp x 20dp.
                                    targetHeight = height * 200 / width;
                                } else {
                                    targetWidth = scaledWidth;
                                }
                                ViewGroup.LayoutParams params = view.getLayoutParams();
                                params.width = dp2px(targetWidth);
                                params.height = dp2px(targetHeight);
                                loadWithCrossFade(context, imgUrl, imageView);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {}
                    });
        }
    }

    public static void loadThumbnailScaled(Context context, String url, ImageView imageView, int defaultHeight) {
        loadThumbnailWithHeight(context, url, imageView, defaultHeight);
    }

    // 加载图片并支持圆角显示
    public static void loadRoundedCorners(Context context, String url, ImageView imageView, int roundPx) {
        String imgUrl = ChangeHostKt.changeHost(url != null ? url.trim() : url);
        if (canLoadInto(context, imageView)) {
            // RoundedCorners takes roundPx as a radius in pixels; the live background covers
            // loading and error.
            Glide.with(context.getApplicationContext())
                    .load(imgUrl)
                    .placeholder(R.mipmap.default_live_bg)
                    .error(R.mipmap.default_live_bg)
                    .dontAnimate()
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(roundPx)))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    // 加载图片并转换为 Drawable
    public static void loadDrawable(Context context, String url, Function1 callback) {
        String imgUrl = ChangeHostKt.changeHost(url != null ? url.trim() : url);
        // No view is involved. The callback receives the drawable only on success, and
        // SimpleTarget's default size means it is decoded at original size.
        Glide.with(context)
                .load(imgUrl)
                .dontAnimate()
                .apply(defaultOptions)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterInside()))
                .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
                .skipMemoryCache(false)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // 回调传递 Drawable
                        callback.invoke(resource);
                    }
                });
    }

    // 对特殊ID截取URL后加载
    public static void loadTrimmed(Context context, String url, long id, ImageView imageView) {
        // The host change runs before trimming, so extension matching sees the rewritten URL.
        String imgUrl = trimImageUrl(ChangeHostKt.changeHost(url != null ? url.trim() : url), id);
        if (canLoadInto(context, imageView)) {
            Glide.with(context.getApplicationContext())
                    .load(imgUrl)
                    .dontAnimate()
                    .error(R.mipmap.default_live_bg)
                    .placeholder(R.mipmap.default_live_bg)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }
}
