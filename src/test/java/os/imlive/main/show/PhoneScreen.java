package os.imlive.main.show;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FakeApi;

/**
 * The app's screens as a phone shows them, for the job tests: the texts on screen, a screen laid out
 * at a phone's size (so that lists make their rows), and the main screen settled.
 */
public final class PhoneScreen {
    /** A phone's screen in pixels (1080 x 1920). */
    public static final int WIDTH = 1080;
    public static final int HEIGHT = 1920;

    private PhoneScreen() {
    }

    /**
     * Waits, as a user does, until the main screen has opened the tab the server names at its start
     * (/main/misc/defaultTab), so that a tab tapped next is not switched back by that late answer.
     */
    public static void mainScreenSettled() {
        if (!FakeApi.await(() -> FakeApi.request("/main/misc/defaultTab") != null)) {
            throw new AssertionError("the main screen never asked for its start tab");
        }
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lays the view out at the phone's full screen size; a list in it makes the rows that fit. */
    public static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, WIDTH, HEIGHT);
    }

    /**
     * Touches the view's centre on its laid-out screen as a finger does (down, then up, then the
     * looper runs); false, and no touch, when the view is not shown whole inside the screen.
     */
    public static boolean touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0 || at[0] < 0 || at[1] < 0
                || at[0] + v.getWidth() > WIDTH || at[1] + v.getHeight() > HEIGHT) {
            return false;
        }
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** Texts of the visible TextViews under the root, in drawing order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** Taps the text on screen as a user does: the nearest clickable view that holds the visible text takes the tap. */
    public static boolean tapText(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v != null && v.performClick();
    }

    private static View find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View hit = find(g.getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText() != null) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
