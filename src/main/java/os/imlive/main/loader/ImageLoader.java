/*
 * Wraps Glide calls that load network URLs and drawable resources into ImageViews or bitmap
 * callbacks, with circle, rounded-corner, grayscale and blur variants. URL-taking methods share
 * one prelude: trim the string, pass it through ChangeHostKt.normalizeHost, then test the Context
 * and view with checkVaild; any failed check returns silently, with no placeholder or callback.
 * Overloads mostly fill in defaults and forward to a fuller loadRect, loadCircle or load.
 * onTrimMemory and onLowMemory forward system memory signals to the shared Glide instance.
 */
package os.imlive.main.loader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.integration.webp.decoder.WebpFrameCacheStrategy;
import com.bumptech.glide.integration.webp.decoder.WebpFrameLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import os.imlive.framework.utils.BlackWhiteCircleTransformation;
import os.imlive.framework.utils.ChangeHostKt;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.util.BlurUtil;
import os.imlive.main.util.DensityUtil;

public class ImageLoader {

    private static final RequestOptions OPTIONS = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    /**
     * Shortest form: no placeholder or error image, forwarding to the Object-model load below.
     */
    public static void load(final Context context, String url, ImageView img) {
        load(context, url, img, null);
    }

    /**
     * A null view or a destroyed Activity fails the check, since Glide refuses to start a load for
     * a destroyed Activity; any other Context only has to be non-null.
     */
    private static boolean checkVaild(Context context, View img) {
        if (context instanceof Activity) {
            return !((Activity) context).isDestroyed() && img != null;
        }
        return context != null && img != null;
    }

    /**
     * Variant for loads without a view target; a null Context is not an Activity, so it falls
     * through to the null test and returns false.
     */
    private static boolean checkVaild(Context context) {
        if (context instanceof Activity) {
            return !((Activity) context).isDestroyed();
        }
        return context != null;
    }

    public interface OnBitmapLoadListener {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * Decodes the URL as a Bitmap into a SimpleTarget. Only onResourceReady is overridden, so the
     * listener hears nothing on an invalid Context, an empty URL or a failed load.
     */
    public static void loadBitmap(Context context, String url, final OnBitmapLoadListener listener) {
        // A null URL stays null; trimming strips surrounding spaces before the host is normalized
        // and the emptiness check runs.
        String trimUrl = url == null ? null : url.trim();
        String httpUrl = ChangeHostKt.normalizeHost(trimUrl);
        if (!checkVaild(context) || TextUtils.isEmpty(httpUrl)) {
            return;
        }
        Glide.with(context).asBitmap().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).load(httpUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onBitmapLoaded(resource);
                }
            }
        });
    }

    /**
     * Like loadBitmap, but if the source decodes as an animated WebP it is center-cropped and
     * frame caching is left to Glide's automatic strategy; asBitmap still delivers one Bitmap to
     * the listener.
     */
    public static void loadBitmapForWebp(Context context, String url, final OnBitmapLoadListener listener) {
        String trimUrl = url == null ? null : url.trim();
        String httpUrl = ChangeHostKt.normalizeHost(trimUrl);
        if (!checkVaild(context) || TextUtils.isEmpty(httpUrl)) {
            return;
        }
        Glide.with(context).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
                .load(httpUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onBitmapLoaded(resource);
                }
            }
        });
    }

    /**
     * 模糊化图片
     */
    public static void loadBitmapforUrl(final Context context, String url, final AppCompatImageView img) {
        // Blurs the downloaded bitmap with BlurUtil.fastblur and sets it on img by hand. The
        // SimpleTarget is not bound to the view, so there is no placeholder and no cross-fade, and
        // an earlier load is not cancelled when img is reused.
        String trimUrl = url == null ? null : url.trim();
        String httpUrl = ChangeHostKt.normalizeHost(trimUrl);
        if (!checkVaild(context, img) || TextUtils.isEmpty(httpUrl)) {
            return;
        }
        // The request is tied to the application Context, so it is not cancelled when the Activity
        // stops or is destroyed; the callback may still reach img afterwards.
        Glide.with(context.getApplicationContext()).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .load(httpUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Bitmap bitmap = BlurUtil.fastblur(context, resource, 19);
                //贴图
                if (bitmap != null && img != null) {
                    img.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Grayscale load for URLs; when given, placeholderRes is also used as the error image.
     */
    public static void loadBlackWhite(Context context, String url, ImageView img, @DrawableRes @RawRes Integer placeholderRes) {
        String trimUrl = url == null ? null : url.trim();
        String httpUrl = ChangeHostKt.normalizeHost(trimUrl);
        if (!checkVaild(context, img) || TextUtils.isEmpty(httpUrl)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (placeholderRes != null) {
            options.placeholder(placeholderRes)
                    .error(placeholderRes);
        }
        options.transform(new GrayscaleTransformation());
        Glide.with(context)
                .load(httpUrl)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(img);
    }

    /**
     * Resource id overload with no placeholder.
     */
    public static void loadCircle(Context context, @DrawableRes @RawRes Integer resource, ImageView img) {
        loadCircle(context, resource, img, null);
    }

    /**
     * Grayscale circle via BlackWhiteCircleTransformation. An error image is set only when a
     * placeholder is given, and it is a fixed resource id, not placeholderRes.
     */
    public static void loadCircleBlackWhite(Context context, String url, ImageView img, @DrawableRes @RawRes Integer placeholderRes) {
        String trimUrl = url == null ? null : url.trim();
        String httpUrl = ChangeHostKt.normalizeHost(trimUrl);
        if (!checkVaild(context, img) || TextUtils.isEmpty(httpUrl)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (placeholderRes != null) {
            options.placeholder(placeholderRes)
                    .error(R.drawable.ic_image_loader_load_circle_black_white);
        }
        options.transforms(new BlackWhiteCircleTransformation())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(context)
                .load(httpUrl)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(img);
    }

    /**
     * Takes any Glide model as is, with no trimming or host normalization. radius goes to
     * RoundedCornersTransformation in pixels without dp conversion, with margin 0, and corners
     * selects which corners are rounded.
     */
    public static void loadCorners(Context context, Object resourceOrUrl, ImageView img, RoundedCornersTransformation.CornerType corners, int radius, @DrawableRes @RawRes Integer placeholderRes) {
        if (!checkVaild(context, img) || resourceOrUrl == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (placeholderRes != null) {
            options.placeholder(placeholderRes)
                    .error(placeholderRes);
        }
        options.transform(new RoundedCornersTransformation(radius, 0, corners));
        Glide.with(context)
                .load(resourceOrUrl)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(img);
    }

    /**
     * asGif forces GIF decoding, so a resource id whose data is not a GIF ends in a failed load
     * rather than a still image.
     */
    public static void loadGift(Context context, @DrawableRes @RawRes Integer resId, ImageView img) {
        if (!checkVaild(context, img) || resId == null) {
            return;
        }
        Glide.with(context)
                .asGif()
                .load(resId)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(img);
    }

    /**
     * Loads with cross-fade and no placeholder or error image, so img is cleared when the load
     * starts and stays blank if it fails.
     */
    public static void loadNoPlace(Context context, String url, ImageView img, @DrawableRes @RawRes Integer resource) {
        String trimUrl = url == null ? null : url.trim();
        String httpUrl = ChangeHostKt.normalizeHost(trimUrl);
        if (!checkVaild(context, img) || TextUtils.isEmpty(httpUrl)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(context).load(httpUrl)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(img);
    }

    /**
     * Default corner radius of 16 dp and no placeholder.
     */
    public static void loadRect(Context context, String url, ImageView img) {
        loadRect(context, url, img, 16, null);
    }

    /**
     * Crop order matters: CenterCrop first fills the view's size, then RoundedCorners rounds that
     * result; rounding before cropping would let the crop cut the rounded corners away.
     */
    public static void loadRectWithCenterCrop(Context context, String url, ImageView img, int dpRadius, @DrawableRes @RawRes Integer placeholderRes) {
        String trimUrl = url == null ? null : url.trim();
        String httpUrl = ChangeHostKt.normalizeHost(trimUrl);
        if (!checkVaild(context, img) || TextUtils.isEmpty(httpUrl)) {
            return;
        }
        RequestOptions option = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(dpRadius)))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (placeholderRes != null) {
            option.placeholder(placeholderRes)
                    .error(placeholderRes);
        }
        Glide.with(context).load(httpUrl).apply(option).into(img);
    }

    /**
     * @param img          图片控件
     * @param errorPicture 加载失败时显示的图片
     */
    public static void loadWithErrorPlaceholder(Context context, String url, ImageView img, @DrawableRes @RawRes Integer errorPicture) {
        String trimUrl = url == null ? null : url.trim();
        String httpUrl = ChangeHostKt.normalizeHost(trimUrl);
        if (!checkVaild(context, img) || TextUtils.isEmpty(httpUrl)) {
            return;
        }
        // Sets only an error image; no placeholder is shown while loading.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (errorPicture != null)
            options.error(errorPicture);
        // checkVaild only rejects destroyed Activities, so this also skips one that is finishing
        // but not yet destroyed.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Glide.with(context).load(httpUrl)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(img);
    }

    /**
     * General loader for any Glide model (URL, resource id, File and so on), with no host
     * normalization; placeholderRes doubles as the error image.
     */
    public static void load(Context context, Object resourceOrUrl, ImageView img, @DrawableRes @RawRes Integer placeholderRes) {
        if (!checkVaild(context, img) || resourceOrUrl == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (placeholderRes != null) {
            options.placeholder(placeholderRes)
                    .error(placeholderRes);
        }

        // Besides the destroyed check in checkVaild, a finishing Activity is skipped too, as its
        // views are about to go away.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        Glide.with(context)
                .load(resourceOrUrl)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(img);
    }

    /**
     * Circle-cropped resource load. The placeholder is not reused as an error image, and no disk
     * cache strategy is set, so Glide's default applies.
     */
    public static void loadCircle(Context context, @DrawableRes @RawRes Integer resId, ImageView img, @DrawableRes @RawRes Integer placeholderRes) {
        if (!checkVaild(context, img) || resId == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options.circleCrop();
        if (placeholderRes != null) {
            options.placeholder(placeholderRes);
        }
        Glide.with(context).load(resId).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(img);
    }

    /**
     * Radius is in dp; no placeholder.
     */
    public static void loadRect(Context context, String url, ImageView img, int radius) {
        loadRect(context, url, img, radius, null);
    }

    public static void loadRect(Context context, String url, ImageView img, int dpRadius, @DrawableRes @RawRes Integer placeholderRes) {
        String trimUrl = url == null ? null : url.trim();
        String httpUrl = ChangeHostKt.normalizeHost(trimUrl);
        if (!checkVaild(context, img) || TextUtils.isEmpty(httpUrl)) {
            return;
        }
        RequestOptions option = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(dpRadius)))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (placeholderRes != null) {
            option.placeholder(placeholderRes)
                    .error(placeholderRes);
        }
        Glide.with(context).load(httpUrl).apply(option).into(img);
    }

    /**
     * Default radius of 16 dp.
     */
    public static void loadRect(Context context, @DrawableRes @RawRes Integer resource, ImageView img) {
        loadRect(context, resource, img, 16, 0);
    }

    public static void loadRect(Context context, @DrawableRes @RawRes Integer resource, ImageView img, int radius) {
        loadRect(context, resource, img, radius, null);
    }

    /**
     * No placeholder or error image.
     */
    public static void loadCircle(Context context, String url, ImageView img) {
        loadCircle(context, url, img, null);
    }

    /**
     * Resource version of loadRectWithCenterCrop: crop, then dp-converted rounded corners, with an
     * optional placeholder but no error image.
     */
    public static void loadRect(Context context, @DrawableRes @RawRes Integer resId, ImageView img, int dpRadius, @DrawableRes @RawRes Integer placeholderRes) {
        if (!checkVaild(context, img) || resId == null) {
            return;
        }
        RequestOptions option = new RequestOptions();
        option.transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(dpRadius)))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (placeholderRes != null) {
            option.placeholder(placeholderRes);
        }
        Glide.with(context).load(resId).apply(option).transition(DrawableTransitionOptions.withCrossFade()).into(img);
    }

    /**
     * placeholderRes serves as both placeholder and error image.
     */
    public static void loadCircle(Context context, String url, ImageView img, @DrawableRes @RawRes Integer placeholderRes) {
        loadCircle(context, url, img, placeholderRes, placeholderRes);
    }

    /**
     * Circle avatar load: circleCrop handles still images, while the WebpDrawable transformation
     * crops animated WebP frames too, so they keep animating inside the circle. The CheckResult
     * suppression covers builder calls whose returned options are ignored; those calls still
     * change options itself.
     */
    @SuppressLint("CheckResult")
    public static void loadCircle(Context context, String url, ImageView img, @DrawableRes @RawRes Integer placeholderRes, @DrawableRes @RawRes Integer errorRes) {
        String trimUrl = url == null ? null : url.trim();
        String httpUrl = ChangeHostKt.normalizeHost(trimUrl);
        if (!checkVaild(context, img) || TextUtils.isEmpty(httpUrl)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        options.optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop()))
                .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO);
        // Zero is never a valid resource id, so it is treated like null and leaves the option
        // unset.
        if (placeholderRes != null && placeholderRes != 0) {
            options.placeholder(placeholderRes);
        }
        if (errorRes != null && errorRes != 0) {
            options.error(errorRes);
        }
        Glide.with(context).load(httpUrl).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(img);
    }

    /**
     * Resizes img so the image's longer side becomes max_width_height pixels and the other side
     * keeps the aspect ratio, then shows it. The request uses the application instance, so it is
     * not tied to any Activity. A fixed resource id is shown at once and again as the placeholder.
     */
    public static void setImageWithWithRadiusReSize(String url, final AppCompatImageView img, int dpRadius, final int max_width_height) {
        final Context context = FloatingApplication.getInstance();
        String trimUrl = url == null ? null : url.trim();
        String httpUrl = ChangeHostKt.normalizeHost(trimUrl);
        if (!checkVaild(context, img) || TextUtils.isEmpty(httpUrl)) {
            return;
        }
        img.setImageResource(R.drawable.ic_image_loader_img);
        RequestOptions option = new RequestOptions().placeholder(R.drawable.ic_image_loader_img).override(Target.SIZE_ORIGINAL);
        option.transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(dpRadius)))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(FloatingApplication.getInstance()).load(httpUrl).apply(option).into(new CustomViewTarget<AppCompatImageView, Drawable>(img) {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                img.setImageDrawable(placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Example: w=400, h=200 with max 300 takes the last branch, giving width 300 and
                // height 200*300/400=150. w=200, h=400 takes the middle branch, giving width 150
                // and height 300. Integer division truncates.
                int h = resource.getIntrinsicHeight();
                int w = resource.getIntrinsicWidth();
                if (h == w) {
                    ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                    layoutParams.height = max_width_height;
                    layoutParams.width = max_width_height;
                    img.setLayoutParams(layoutParams);
                } else if (h > w) {
                    ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                    layoutParams.width = w * max_width_height / h;
                    layoutParams.height = max_width_height;
                    img.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                    layoutParams.width = max_width_height;
                    layoutParams.height = h * max_width_height / w;
                    img.setLayoutParams(layoutParams);
                }
                img.setImageDrawable(resource);
            }
        });
    }

    /**
     * Passes the level from the system trim callback to the shared Glide instance, which frees
     * memory cache and bitmap pool space according to it.
     */
    public static void onTrimMemory(Context context, int level) {
        Glide.get(context).onTrimMemory(level);
    }

    /**
     * Asks the shared Glide instance to clear its memory caches when the system reports low
     * memory.
     */
    public static void onLowMemory(Context context) {
        Glide.get(context).onLowMemory();
    }

}
