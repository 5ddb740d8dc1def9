/*
 * Turns an activity's window, and an optional dialog's window, into console lines and PNG files:
 * print first lets pending main-thread work run, then walks each view tree and draws it into a
 * bitmap. Only visible views are printed, texts in quotes and views without text by resource id
 * with their class and size. The dialog's lines are indented one level deeper, and its screenshot
 * gets " dialog" added to the title.
 */
package os.imlive.main;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

/** Prints what a screen shows (visible texts and views by id) and saves it as a PNG under target/screens. */
final class ScreenDump {
    private ScreenDump() {
    }

    static void print(String title, Activity activity, Dialog dialog) {
        settle();
        System.out.println("== " + title + ": " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        dump(root, "  ");
        save(title, root);
        if (dialog != null && dialog.getWindow() != null) {
            System.out.println("  -- " + dialog.getClass().getSimpleName());
            dump(dialog.getWindow().getDecorView(), "    ");
            save(title + " dialog", dialog.getWindow().getDecorView());
        }
    }

    /** Lets the image pipeline's threads hand their pictures to the main thread before the screen is read. */
    private static void settle() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Runs the tasks queued on the paused main looper, so the results the sleep let arrive
        // actually reach their views before they are read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void dump(View view, String indent) {
        // An invisible or gone view returns here, so its whole subtree is skipped with it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // An id with no resource entry, such as a generated one, throws here and falls
                // back to the id in hex.
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = Integer.toHexString(view.getId());
            }
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (text != null && text.length() > 0) {
            System.out.println(indent + (id.isEmpty() ? "" : id + " ") + "\"" + text + "\"");
        } else if (!id.isEmpty()) {
            System.out.println(indent + id + " (" + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight() + ")");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children print at their parent's indent, so the output is a flat list in tree order.
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent);
            }
        }
    }

    private static void save(String title, View root) {
        // A view that was never laid out has zero width or height, and Bitmap.createBitmap rejects
        // that, so nothing is saved for it.
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Spaces become dashes, so "signature check" is saved as
        // target/screens/signature-check.png; a second save under the same title overwrites the
        // file.
        File file = new File("target/screens", title.replace(' ', '-') + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value; a failed write is printed instead of
            // failing the test.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("  screenshot: " + file.getPath());
        } catch (java.io.IOException e) {
            System.out.println("  screenshot failed: " + e);
        }
    }
}
