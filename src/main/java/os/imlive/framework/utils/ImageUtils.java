/*
 * Image helpers: dp conversion and asynchronous nine-patch backgrounds.
 *
 * loadNinePatchAsync takes a local file path or an http(s) URL (fetched through Glide's disk
 * cache) of a nine-patch image and hands back a stretchable drawable on the main thread:
 *  - a compiled nine-patch (PNG carrying an npTc chunk) is used as it is;
 *  - a raw ".9.png" (1 px border whose black pixels mark the stretch and padding areas) is parsed:
 *    the border is cut off and the chunk is built from it;
 *  - any other image becomes a plain BitmapDrawable.
 * Remote artwork is taken as drawn for xxhdpi, so it is scaled from 480 dpi to the screen.
 * The callback gets null when the image cannot be read.
 */
package os.imlive.framework.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bumptech.glide.Glide;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageUtils {

    public interface NinePatchCallback {
        void onLoaded(Drawable drawable);
    }

    /**
     * Two worker threads, so at most two nine-patch loads run at once and the rest queue.
     */
    private static final ExecutorService IO = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int NO_COLOR = 0x00000001;

    private ImageUtils() {
    }

    public static int dpToPx(float dp) {
        // Uses the system display metrics rather than a Context; the + 0.5f rounds to nearest,
        // e.g. 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static void loadNinePatchAsync(Context context, String pathOrUrl, NinePatchCallback callback) {
        // With no context or callback nothing is reported at all.
        if (context == null || callback == null) {
            return;
        }
        // An empty path is answered at once on the calling thread, not posted.
        if (TextUtils.isEmpty(pathOrUrl)) {
            callback.onLoaded(null);
            return;
        }
        // Only the application context is captured by the background task.
        final Context app = context.getApplicationContext();
        IO.execute(() -> {
            Drawable result = null;
            try {
                File file = new File(pathOrUrl);
                // An existing local file wins even if its path looks like a URL; only non-existent
                // http(s) strings are fetched.
                if (!file.exists() && (pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://"))) {
                    String url = ChangeHostKt.normalizeHost(pathOrUrl);
                    // get() blocks this worker thread until Glide has the file; a failure lands in
                    // the catch and the callback receives null.
                    file = Glide.with(app).asFile().load(url).submit().get();
                }
                result = decodeNinePatch(app.getResources(), file);
            } catch (Exception e) {
                LogUtil.logErrorTagged("ImageUtils", "nine-patch load failed: " + pathOrUrl + " " + e);
            }
            final Drawable drawable = result;
            // Posted in every case, so the callback always runs on the main thread, with null
            // after any failure.
            MAIN.post(() -> callback.onLoaded(drawable));
        });
    }

    static Drawable decodeNinePatch(Resources res, File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Keeps the decoded pixels unscaled so a raw nine-patch border stays exactly one pixel
        // wide; density is set afterwards instead.
        options.inScaled = false;
        Rect padding = new Rect();
        Bitmap bitmap;
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            // For a compiled nine-patch the decoder fills padding from its chunk.
            bitmap = BitmapFactory.decodeStream(in, padding, options);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        // Only a compiled nine-patch PNG yields a chunk; raw .9.png files and plain images give
        // null here.
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            bitmap.setDensity(DisplayMetrics.DENSITY_XXHIGH);
            return new NinePatchDrawable(res, bitmap, chunk, padding, null);
        }
        if (isRawNinePatch(bitmap)) {
            return fromRawNinePatch(res, bitmap);
        }
        // The density is set for local files too, not only downloaded ones.
        bitmap.setDensity(DisplayMetrics.DENSITY_XXHIGH);
        return new BitmapDrawable(res, bitmap);
    }

    private static boolean isBlack(int pixel) {
        // Only fully opaque black counts as a mark; near-black pixels do not.
        return pixel == Color.BLACK;
    }

    /** Border pixels are all black or fully transparent and the top and left rows mark something. */
    private static boolean isRawNinePatch(Bitmap b) {
        int w = b.getWidth();
        int h = b.getHeight();
        // A border on each side needs at least one content pixel between them.
        if (w < 3 || h < 3) {
            return false;
        }
        boolean top = false;
        boolean left = false;
        for (int x = 0; x < w; x++) {
            int t = b.getPixel(x, 0);
            int bo = b.getPixel(x, h - 1);
            // Any border pixel that is neither opaque black nor fully transparent means an
            // ordinary image.
            if ((!isBlack(t) && Color.alpha(t) != 0) || (!isBlack(bo) && Color.alpha(bo) != 0)) {
                return false;
            }
            // Corner pixels are skipped, so a mark must lie on the inner part of the top row; the
            // bottom and right lines may stay empty.
            top |= x > 0 && x < w - 1 && isBlack(t);
        }
        for (int y = 0; y < h; y++) {
            int l = b.getPixel(0, y);
            int r = b.getPixel(w - 1, y);
            if ((!isBlack(l) && Color.alpha(l) != 0) || (!isBlack(r) && Color.alpha(r) != 0)) {
                return false;
            }
            left |= y > 0 && y < h - 1 && isBlack(l);
        }
        return top && left;
    }

    /** [start, end) runs of black pixels along one border line, in content coordinates. */
    private static List<int[]> runs(Bitmap b, boolean horizontal, int line) {
        List<int[]> out = new ArrayList<>();
        int length = horizontal ? b.getWidth() : b.getHeight();
        int start = -1;
        // Corners at 0 and length - 1 are skipped; i - 1 converts a raw index to a content index.
        for (int i = 1; i < length - 1; i++) {
            int p = horizontal ? b.getPixel(i, line) : b.getPixel(line, i);
            if (isBlack(p)) {
                if (start < 0) {
                    start = i - 1;
                }
            } else if (start >= 0) {
                // The end is exclusive: with black raw pixels 3..5 the run is [2, 5).
                out.add(new int[]{start, i - 1});
                start = -1;
            }
        }
        if (start >= 0) {
            // A run that reaches the last inner pixel ends at length - 2, the content size.
            out.add(new int[]{start, length - 2});
        }
        return out;
    }

    private static Drawable fromRawNinePatch(Resources res, Bitmap raw) {
        int w = raw.getWidth();
        int h = raw.getHeight();
        List<int[]> xDivs = runs(raw, true, 0);
        List<int[]> yDivs = runs(raw, false, 0);
        List<int[]> xPad = runs(raw, true, h - 1);
        List<int[]> yPad = runs(raw, false, w - 1);
        int contentW = w - 2;
        int contentH = h - 2;
        Rect padding = new Rect();
        // Without padding marks the content area is the stretch area, as aapt does it.
        if (xPad.isEmpty()) {
            xPad = xDivs;
        }
        if (yPad.isEmpty()) {
            yPad = yDivs;
        }
        if (!xPad.isEmpty()) {
            padding.left = xPad.get(0)[0];
            // Padding is the distance outside the first and last marked runs, e.g. run [2, 5) in
            // content width 8 gives left 2, right 3.
            padding.right = contentW - xPad.get(xPad.size() - 1)[1];
        }
        if (!yPad.isEmpty()) {
            padding.top = yPad.get(0)[0];
            padding.bottom = contentH - yPad.get(yPad.size() - 1)[1];
        }
        // Each run adds two entries, its start and its end.
        int numX = xDivs.size() * 2;
        int numY = yDivs.size() * 2;
        // One colour slot per region of the grid the divs cut, e.g. one run each way gives 3 x 3 =
        // 9.
        int numColors = (numX + 1) * (numY + 1);
        // The counts are written as single bytes, so larger grids fall back to the unstretched
        // content bitmap.
        if (numX > 255 || numY > 255 || numColors > 255) {
            Bitmap content = Bitmap.createBitmap(raw, 1, 1, contentW, contentH);
            content.setDensity(DisplayMetrics.DENSITY_XXHIGH);
            return new BitmapDrawable(res, content);
        }
        // A 32-byte header (four bytes, seven ints) plus one int per div and colour, e.g. 2 + 2 +
        // 9 entries give 84 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * (numX + numY + numColors))
                .order(ByteOrder.nativeOrder());
        // Flag byte, then the three counts, then two offset ints, four padding ints and a colour
        // offset, filling the 32-byte header.
        buffer.put((byte) 1);
        buffer.put((byte) numX);
        buffer.put((byte) numY);
        buffer.put((byte) numColors);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(padding.left);
        buffer.putInt(padding.right);
        buffer.putInt(padding.top);
        buffer.putInt(padding.bottom);
        buffer.putInt(0);
        for (int[] d : xDivs) {
            buffer.putInt(d[0]);
            buffer.putInt(d[1]);
        }
        for (int[] d : yDivs) {
            buffer.putInt(d[0]);
            buffer.putInt(d[1]);
        }
        for (int i = 0; i < numColors; i++) {
            // NO_COLOR is the chunk format's marker for a region without a single fill colour.
            buffer.putInt(NO_COLOR);
        }
        // Cuts the one-pixel border away so only the artwork is drawn.
        Bitmap content = Bitmap.createBitmap(raw, 1, 1, contentW, contentH);
        content.setDensity(DisplayMetrics.DENSITY_XXHIGH);
        byte[] chunk = buffer.array();
        return new NinePatchDrawable(res, content, chunk, padding, null);
    }
}
