/*
 * Data-binding adapters for images in list items. Fresco views (SimpleDraweeView) get the URI
 * directly; other image views load through Glide. No placeholders are shown; an empty URL clears
 * the view.
 */
package os.imlive.main.mvvm.data.bindadapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;

public final class CustomBindAdapter {

    private CustomBindAdapter() {
    }

    /** A user's avatar; the uid is kept as the view's tag so item clicks can tell whose it is. */
    @BindingAdapter(value = {"headUrl", "headUid"}, requireAll = false)
    public static void headUrl(ImageView view, String url, long uid) {
        if (view == null) {
            return;
        }
        view.setTag(view.getId(), uid);
        load(view, url);
    }

    @BindingAdapter("imageUrl")
    public static void imageUrl(ImageView view, String url) {
        load(view, url);
    }

    /** An image without a placeholder while it loads (this adapter sets no placeholders anyway). */
    @BindingAdapter("imageUrlNoHolder")
    public static void imageUrlNoHolder(ImageView view, String url) {
        load(view, url);
    }

    /** Animated images (GIF/WebP) play; Glide decodes the animation from the data. */
    @BindingAdapter("imageGifUrl")
    public static void imageGifUrl(ImageView view, String url) {
        load(view, url);
    }

    /** Animated image decoded at the view's own size and cached as the original data. */
    @BindingAdapter("imageGifUrlSelf")
    public static void imageGifUrlSelf(ImageView view, String url) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (view instanceof SimpleDraweeView) {
                ((SimpleDraweeView) view).setImageURI((Uri) null);
            } else {
                Glide.with(view).clear(view);
                view.setImageDrawable(null);
            }
            return;
        }
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setImageURI(Uri.parse(url));
            return;
        }
        Glide.with(view).load(url).diskCacheStrategy(DiskCacheStrategy.DATA).into(view);
    }

    /** Visible only when value is non-empty. */
    @BindingAdapter("showIfNotEmpty")
    public static void showIfNotEmpty(View view, String value) {
        if (view != null) {
            view.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        }
    }

    private static void load(ImageView view, String url) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (view instanceof SimpleDraweeView) {
                ((SimpleDraweeView) view).setImageURI((Uri) null);
            } else {
                Glide.with(view).clear(view);
                view.setImageDrawable(null);
            }
            return;
        }
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setImageURI(Uri.parse(url));
        } else {
            Glide.with(view).load(url).into(view);
        }
    }
}
