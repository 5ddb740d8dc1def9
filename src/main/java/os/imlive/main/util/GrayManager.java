/*
 * Renders a view (usually a window's decor view) in grey scale by giving it a hardware layer whose
 * paint has a zero-saturation colour filter; callers decide when grey mode is on.
 */
package os.imlive.main.util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

public final class GrayManager {

    private static volatile GrayManager sInstance;

    private final Paint mGrayPaint = new Paint();

    private GrayManager() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        mGrayPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public static GrayManager getInstance() {
        if (sInstance == null) {
            synchronized (GrayManager.class) {
                if (sInstance == null) {
                    sInstance = new GrayManager();
                }
            }
        }
        return sInstance;
    }

    /** Draws view and its children in grey from now on. */
    public void setLayerGrayType(View view) {
        if (view != null) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, mGrayPaint);
        }
    }

    /** Restores normal colours on a view greyed by setLayerGrayType. */
    public void clearLayerGrayType(View view) {
        if (view != null) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
