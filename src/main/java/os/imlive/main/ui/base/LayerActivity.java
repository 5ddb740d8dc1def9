/*
 * Hosts a DialogLayer in its own transparent-flow activity. start holds the caller's callback in
 * static fields until onCreate and launches the activity. onCreate creates the layer and hands it to
 * that callback exactly once. When the layer is dismissed, the activity finishes with no
 * transition animation.
 */
package os.imlive.main.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.dialog.DialogLayer;
import per.goweii.anylayer.utils.Utils;

public class LayerActivity extends AppCompatActivity implements Layer.OnVisibleChangeListener {
    @Nullable
    private static WeakReference<OnLayerCreatedCallback> sOnLayerCreatedCallback;
    @Nullable
    private static OnLayerCreatedCallback sPendingCallback;

    public interface OnLayerCreatedCallback {
        void onLayerCreated(@NonNull DialogLayer layer, @NonNull Activity host);
    }

    public static void start(@NonNull Context context,
                             @NonNull OnLayerCreatedCallback callback) {
        sOnLayerCreatedCallback = new WeakReference<>(callback);
        sPendingCallback = callback;
        Intent intent = new Intent(context, LayerActivity.class);
        // The new-task flag allows start to be called with a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super so no open animation is played.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        Utils.r(this);
        final DialogLayer layer = AnyLayer.dialog(this);
        layer.addOnVisibleChangeListener(this);
        // A local copy is read, then the static fields are cleared, so a later recreation of this
        // activity does not call the same callback again.
        final WeakReference<OnLayerCreatedCallback> ref = sOnLayerCreatedCallback;
        if (ref != null) {
            final OnLayerCreatedCallback callback = ref.get();
            if (callback != null) {
                callback.onLayerCreated(layer, this);
            }
            sOnLayerCreatedCallback.clear();
            sOnLayerCreatedCallback = null;
            sPendingCallback = null;
        }
    }

    @Override
    public void onShow(@NonNull Layer layer) {
    }

    @Override
    public void onDismiss(@NonNull Layer layer) {
        // Dismissing the layer also closes the host activity without a closing animation.
        finish();
        overridePendingTransition(0, 0);
    }
}
