// Stand-in for AnyLayer (per.goweii.anylayer, not served here): only the members this app calls.
package per.goweii.anylayer.ktx;

import androidx.annotation.NonNull;

import per.goweii.anylayer.dialog.DialogLayer;

public final class DialogLayerKt {

    private DialogLayerKt() {
    }

    /** Sets whether a touch outside the content dismisses the layer. */
    @NonNull
    public static <T extends DialogLayer> T a(@NonNull T layer, boolean cancelableOnTouchOutside) {
        layer.setCancelableOnTouchOutside(cancelableOnTouchOutside);
        return layer;
    }
}
