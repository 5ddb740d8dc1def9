/*
 * The index bar at the side of the country-code list: "*" (common countries), A-Z and "#", drawn
 * top to bottom. Touching or sliding over it reports the letter under the finger, once per
 * change, to OnTouchingLetterChangedListener; the bar is shaded while touched.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class MyLetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * 28 entries; drawing and touch both split the padded height into this many equal slots, so
     * the order here is the order on screen.
     */
    private static final String[] LETTERS = {"*", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @Nullable
    private OnTouchingLetterChangedListener listener;
    /**
     * Index into LETTERS of the highlighted letter, or -1 while the bar is not touched.
     */
    private int choose = -1;
    private boolean showBg;

    public MyLetterListView(Context context) {
        this(context, null);
    }

    public MyLetterListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLetterListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11 scaled pixels, so the letters follow the user's font size setting.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(@Nullable OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBg) {
            canvas.drawColor(Color.parseColor("#20000000"));
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = getWidth();
        if (height <= 0) {
            return;
        }
        // Height of one slot: with 560px of padded height, each letter gets 20px.
        float single = height / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            boolean selected = i == choose;
            paint.setColor(selected ? Color.parseColor("#FF5E8C") : Color.parseColor("#666666"));
            paint.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float x = width / 2f;
            // The baseline is shifted by half of ascent plus descent so each letter is centred
            // vertically in its slot; ascent is negative, so this term moves y down.
            float y = getPaddingTop() + single * i + single / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    /**
     * Overriding dispatchTouchEvent and returning true for every action keeps the whole gesture in
     * this view, including moves that leave its bounds.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Maps the finger to a slot: with paddingTop 0 and height 560, y = 45 gives 45 / 560 * 28
        // = 2.25, index 2, the letter B. The cast truncates toward zero, so a point up to one slot
        // above the top still yields 0; farther above or below the bar the index falls outside
        // 0..27 and is ignored.
        int index = height <= 0 ? -1
                : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                showBg = true;
                // The listener fires only when the slot changes, so sliding within one letter
                // reports it once.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showBg = false;
                // Resetting choose lets the next touch on the same letter report it again.
                choose = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
