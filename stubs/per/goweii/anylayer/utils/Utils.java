// Stand-in for AnyLayer (per.goweii.anylayer, not served here): only the members this app calls.
package per.goweii.anylayer.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

public final class Utils {

    private Utils() {
    }

    /**
     * Makes the activity window see-through: transparent background and status bar, content laid
     * out under the status bar. Used by activities that only host a layer.
     */
    public static void r(@NonNull Activity activity) {
        Window window = activity.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
