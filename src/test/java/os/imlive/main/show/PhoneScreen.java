package os.imlive.main.show;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import os.imlive.main.FakeApi;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.base.LayerActivity;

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
     * (/main/misc/defaultTab): MainActivity shows its fl_root_view once that tab is chosen, so that a tab
     * tapped next is not switched back by that late answer, however late it comes.
     */
    public static void mainScreenSettled() {
        if (!FakeApi.await(() -> {
            MainActivity main = FloatingApplication.getInstance().getActivity(MainActivity.class);
            View root = main == null ? null : main.findViewById(R.id.fl_root_view);
            return root != null && root.getVisibility() == View.VISIBLE;
        })) {
            throw new AssertionError("the main screen never opened its start tab");
        }
    }

    /** Lays the view out at the phone's full screen size; a list in it makes the rows that fit. */
    public static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, WIDTH, HEIGHT);
    }

    /** Lays the window out and draws a frame of it, as the screen does: a slide or a scroll under way advances. */
    public static void drawFrame(View root) {
        layOut(root);
        root.draw(new Canvas(Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)));
        layOut(root);
    }

    /** The contrast of a text's colour with the first solid colour behind it, else with the colour of the view given. */
    public static double contrast(TextView text, View orElse) {
        View behind = text;
        while (behind != null && !(behind.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) behind.getBackground()).getAlpha() == 255)) {
            behind = behind.getParent() instanceof View ? (View) behind.getParent() : null;
        }
        int back = ((ColorDrawable) (behind != null ? behind : orElse).getBackground()).getColor();
        return ColorUtils.calculateContrast(ColorUtils.compositeColors(text.getCurrentTextColor(), back), back);
    }

    /** True when the view shows with a size and its centre lies on the laid-out screen. */
    public static boolean onScreen(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && x >= 0 && y >= 0 && x < WIDTH && y < HEIGHT;
    }

    /** True when the view is shown with a size, all of it inside the 1080x1920 screen. */
    public static boolean wholeOnScreen(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + v.getWidth() <= WIDTH && at[1] + v.getHeight() <= HEIGHT;
    }

    /** True when the view shows with a size, all of it inside the box on the laid-out screen. */
    public static boolean within(View v, View box) {
        int[] at = new int[2];
        int[] b = new int[2];
        v.getLocationInWindow(at);
        box.getLocationInWindow(b);
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && at[0] >= b[0] && at[1] >= b[1]
                && at[0] + v.getWidth() <= b[0] + box.getWidth() && at[1] + v.getHeight() <= b[1] + box.getHeight();
    }

    /** True when the view lies under the anchor on the laid-out screen (its top at or below the anchor's foot). */
    public static boolean under(View v, View anchor) {
        int[] at = new int[2];
        int[] a = new int[2];
        v.getLocationInWindow(at);
        anchor.getLocationInWindow(a);
        return at[1] >= a[1] + anchor.getHeight();
    }

    /**
     * Touches the view as a finger does: its window laid out at the phone's size, a down and an up at the
     * view's centre, which must lie on the screen in a view that shows with a size.
     */
    public static void touch(View v) {
        View root = v.getRootView();
        layOut(root);
        if (!onScreen(v)) {
            StringBuilder s = new StringBuilder();
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                s.append("\n  ").append(p).append(' ').append(p.getWidth()).append('x').append(p.getHeight());
            }
            throw new AssertionError("not on screen to touch: " + s);
        }
        touch(root, v, 0.5f, 0.5f);
    }

    /** Texts of the visible TextViews under the root, in drawing order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /**
     * What a user reads under the root on the laid-out screen: each TextView on the screen (onScreen) gives its
     * text, or its hint while it has none; views that show no word are left out.
     */
    public static List<String> reads(View root) {
        List<String> out = new ArrayList<>();
        read(root, out);
        return out;
    }

    private static void read(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && onScreen(v)) {
            TextView t = (TextView) v;
            CharSequence word = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (word != null && word.length() > 0) {
                out.add(word.toString());
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                read(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The TextView under root that shows this text with a size on the laid-out screen (onScreen), or null. */
    public static TextView shown(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && onScreen(root)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits, the screen's time running on (a slide-in moves), until the root, laid out, shows the text on the screen. */
    public static boolean comesToShow(View root, String text) {
        return FakeApi.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            layOut(root);
            return shown(root, text) != null;
        });
    }

    /** Waits, the screen's time running on (a slide-out moves), until the root, laid out, no longer shows the text. */
    public static boolean goesFromScreen(View root, String text) {
        return FakeApi.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            layOut(root);
            return shown(root, text) == null;
        });
    }

    /** Taps the text on screen as a user does: the nearest clickable view that holds the visible text takes the tap. */
    public static boolean tapText(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v != null && v.performClick();
    }

    /** A finger's touch on the laid-out screen at the point (fx, fy of its width and height) of the target: down, then up. */
    public static void touch(View screen, View target, float fx, float fy) {
        layOut(screen);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() * fx;
        float y = at[1] + target.getHeight() * fy;
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's drag on the laid-out screen from (x, y0) to (x, y1) in small steps, then lifted: what lies under it scrolls. */
    public static void drag(View screen, float x, float y0, float y1) {
        layOut(screen);
        slide(screen, x, y0, y1);
    }

    /** The finger's moves of a drag on the window as it lies. */
    private static void slide(View screen, float x, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 550, MotionEvent.ACTION_UP, x, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drags the screen's list up by most of the screen; true once the list shows its end. */
    public static boolean scrolledToTheEnd(Activity screen, androidx.recyclerview.widget.RecyclerView list) {
        drag(screen.getWindow().getDecorView(), WIDTH / 2f, 1500, 400);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return !list.canScrollVertically(1);
    }

    /**
     * Scrolls a paged list to its end while the server refuses its next page (the request holding
     * offset), then again once path serves page: the refused page is asked for a second time and
     * the list grows to whole rows.
     */
    public static void aRefusedNextPageIsAskedForAgain(Activity screen, androidx.recyclerview.widget.RecyclerView list,
                                                       String path, String page, String offset, int whole) {
        aRefusedNextPageIsAskedForAgain(() -> scrolledToTheEnd(screen, list), list, path, page, offset, whole);
    }

    /**
     * A window of its own size (a dialog's, lower than the screen), laid out as it lies: a finger drags its
     * list up by most of the list; true once the list shows its end.
     */
    public static boolean scrolledToTheEnd(View window, androidx.recyclerview.widget.RecyclerView list) {
        window.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        int[] at = new int[2];
        list.getLocationInWindow(at);
        slide(window, at[0] + list.getWidth() / 2f, at[1] + list.getHeight() * 0.9f, at[1] + list.getHeight() * 0.1f);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return !list.canScrollVertically(1);
    }

    /** The same for a list in a window of its own size (a dialog's). */
    public static void aRefusedNextPageIsAskedForAgain(View window, androidx.recyclerview.widget.RecyclerView list,
                                                       String path, String page, String offset, int whole) {
        aRefusedNextPageIsAskedForAgain(() -> scrolledToTheEnd(window, list), list, path, page, offset, whole);
    }

    private static void aRefusedNextPageIsAskedForAgain(java.util.function.BooleanSupplier scrolledToTheEnd,
                                                        androidx.recyclerview.widget.RecyclerView list,
                                                        String path, String page, String offset, int whole) {
        FakeApi.fail(path, "F_UNKNOWN", "busy");
        org.junit.Assert.assertTrue(FakeApi.await(scrolledToTheEnd));
        FakeApi.settle();
        org.junit.Assert.assertEquals(1, FakeApi.requestCount(offset));
        FakeApi.ok(path, page);
        scrolledToTheEnd.getAsBoolean();
        FakeApi.settle();
        org.junit.Assert.assertEquals(2, FakeApi.requestCount(offset));
        org.junit.Assert.assertEquals(whole, list.getAdapter().getItemCount());
    }

    /**
     * Touches a view of the screen that opens a layer (a dialog the app shows in a LayerActivity) and makes
     * that screen from the intent the app sent. The layer's callback is held weakly until the screen is made.
     */
    public static LayerActivity touchOpeningLayer(Activity from, View v) throws ReflectiveOperationException {
        touch(v);
        Field pending = LayerActivity.class.getDeclaredField("sOnLayerCreatedCallback");
        pending.setAccessible(true);
        Object held = ((WeakReference<?>) pending.get(null)).get();
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && !LayerActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity(); // what the screen started before
        }
        if (held == null || next == null) {
            throw new AssertionError("the touch opened no layer");
        }
        LayerActivity layer = Robolectric.buildActivity(LayerActivity.class, next).setup().get();
        Reference.reachabilityFence(held);
        return layer;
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
