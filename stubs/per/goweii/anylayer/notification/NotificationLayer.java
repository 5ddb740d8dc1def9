// Stand-in for AnyLayer (per.goweii.anylayer, not served here): only the members this app calls.
// A dialog that drops in from the top of the window.
package per.goweii.anylayer.notification;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import per.goweii.anylayer.dialog.DialogLayer;

public class NotificationLayer extends DialogLayer {

    /** Swipe callbacks (direction uses the DialogLayer ANIM_STYLE_LEFT/TOP/RIGHT/BOTTOM bits). */
    public interface OnSwipeListener {
        void onSwiping(@NonNull NotificationLayer layer, int direction, float percent);

        void onEnd(@NonNull NotificationLayer layer, int direction);

        void onStart(@NonNull NotificationLayer layer);
    }

    public NotificationLayer(@Nullable Context context) {
        super(context);
        O(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        Q(ANIM_STYLE_TOP);
        P(true);
    }
}
