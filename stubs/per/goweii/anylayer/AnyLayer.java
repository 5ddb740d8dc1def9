// Stand-in for AnyLayer (per.goweii.anylayer, not served here): only the members this app calls.
// Factory for the layers.
package per.goweii.anylayer;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import per.goweii.anylayer.dialog.DialogLayer;
import per.goweii.anylayer.popup.PopupLayer;
import per.goweii.anylayer.toast.ToastLayer;

public final class AnyLayer {

    private AnyLayer() {
    }

    /** A dialog over the current activity (see ActivityHolder). */
    @NonNull
    public static DialogLayer dialog() {
        return new DialogLayer(ActivityHolder.a());
    }

    /** A dialog over the activity behind context. */
    @NonNull
    public static DialogLayer dialog(@Nullable Context context) {
        return new DialogLayer(context);
    }

    /** A popup anchored to target. */
    @NonNull
    public static PopupLayer popup(@NonNull View target) {
        return new PopupLayer(target);
    }

    /** A toast over the current activity. */
    @NonNull
    public static ToastLayer toast() {
        return new ToastLayer(ActivityHolder.a());
    }
}
