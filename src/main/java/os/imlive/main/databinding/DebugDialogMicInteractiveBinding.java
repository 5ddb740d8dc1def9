/*
 * Binding of debug_dialog_mic_interactive: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DebugDialogMicInteractiveBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;

/**
 * Exposes nine views: a LiveVoiceLinkerView, two RadioGroups, five RadioButtons and a TextView.
 * All are public final, so callers attach listeners and read checked state on them directly.
 */
public abstract class DebugDialogMicInteractiveBinding extends ViewDataBinding {
    @NonNull
    public final LiveVoiceLinkerView linkerView;

    @NonNull
    public final RadioButton radio1;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioGroup radioGroupLoop;

    @NonNull
    public final RadioButton radioInf;

    @NonNull
    public final RadioButton radioPag;

    @NonNull
    public final RadioButton radioSvga;

    @NonNull
    public final RadioButton radioWebp;

    @NonNull
    public final TextView tvClear;

    /**
     * The parameters follow alphabetical order of field name. The Impl casts its slots in this
     * same order: for example, radio1 is slot 6 and radioGroup is slot 1, even though they sit
     * next to each other here.
     */
    public DebugDialogMicInteractiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LiveVoiceLinkerView linkerView,
            RadioButton radio1,
            RadioGroup radioGroup,
            RadioGroup radioGroupLoop,
            RadioButton radioInf,
            RadioButton radioPag,
            RadioButton radioSvga,
            RadioButton radioWebp,
            TextView tvClear) {
        // _localFieldCount is passed straight through. The Impl gives 0 because this layout
        // observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.linkerView = linkerView;
        this.radio1 = radio1;
        this.radioGroup = radioGroup;
        this.radioGroupLoop = radioGroupLoop;
        this.radioInf = radioInf;
        this.radioPag = radioPag;
        this.radioSvga = radioSvga;
        this.radioWebp = radioWebp;
        this.tvClear = tvClear;
    }

    /**
     * Delegates with DataBindingUtil's default component. root supplies layout params, and
     * attachToRoot decides whether the view is also added to it.
     */
    @NonNull
    public static DebugDialogMicInteractiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached: no parent and not attached.
     */
    @NonNull
    public static DebugDialogMicInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view should be the root of a debug_dialog_mic_interactive inflation, since that layout
     * id selects the binding class.
     */
    public static DebugDialogMicInteractiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.debug_dialog_mic_interactive, so inflate and
     * bind always agree; the library picks DebugDialogMicInteractiveBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DebugDialogMicInteractiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // All three deprecated overloads name R.layout.debug_dialog_mic_interactive, so inflate
        // and bind resolve to the same Impl.
        return ViewDataBinding.<DebugDialogMicInteractiveBinding>inflateInternal(inflater, R.layout.debug_dialog_mic_interactive, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DebugDialogMicInteractiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and no attaching.
        return ViewDataBinding.<DebugDialogMicInteractiveBinding>inflateInternal(inflater, R.layout.debug_dialog_mic_interactive, null, false, component);
    }

    @Deprecated
    public static DebugDialogMicInteractiveBinding bind(@NonNull View view, @Nullable Object component) {
        // A cast is required because the inherited bind returns ViewDataBinding.
        return (DebugDialogMicInteractiveBinding) bind(component, view, R.layout.debug_dialog_mic_interactive);
    }
}
