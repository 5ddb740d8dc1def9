/*
 * The head of the bottom-sheet dialogs (reply list, topic list): a CardView with only its top
 * corners rounded, so it sits flush on the bottom of the screen.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class RadiusCardView extends CardView {
    private static final float DEFAULT_RADIUS_DP = 16f;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float topRadius;

    public RadiusCardView(Context context) {
        this(context, null);
    }

    public RadiusCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        topRadius = DEFAULT_RADIUS_DP * getResources().getDisplayMetrics().density;
        // The rounding is drawn by the clip below, so the card itself stays square and flat.
        setRadius(0);
        setCardElevation(0);
    }

    /** Radius of the two top corners, in px. */
    public void setTopRadius(float radius) {
        topRadius = radius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, new float[]{topRadius, topRadius, topRadius, topRadius, 0, 0, 0, 0}, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
