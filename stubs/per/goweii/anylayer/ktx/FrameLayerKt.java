// Stand-in for AnyLayer (per.goweii.anylayer, not served here): only the members this app calls.
package per.goweii.anylayer.ktx;

import androidx.annotation.NonNull;

import per.goweii.anylayer.FrameLayer;

public final class FrameLayerKt {

    private FrameLayerKt() {
    }

    /** Sets whether the back key dismisses the layer. */
    @NonNull
    public static <T extends FrameLayer> T a(@NonNull T layer, boolean cancelableOnClickKeyBack) {
        layer.setCancelableOnClickKeyBack(cancelableOnClickKeyBack);
        return layer;
    }
}
