/*
 * Binding of debug_dialog_business_gift_guide: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DebugDialogBusinessGiftGuideBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

/**
 * Abstract holder for the gift-guide layout's five views, two SeekBars and three TextViews.
 * Callers get an instance from inflate or bind and read the fields directly. The Impl subclass
 * decides which inflated view lands in which field.
 */
public abstract class DebugDialogBusinessGiftGuideBinding extends ViewDataBinding {
    @NonNull
    public final SeekBar sbX;

    @NonNull
    public final SeekBar sbY;

    @NonNull
    public final TextView tvIndicator;

    @NonNull
    public final TextView tvXVal;

    @NonNull
    public final TextView tvYVal;

    /**
     * The view parameters are in alphabetical order of field name. The Impl must cast its slots in
     * exactly this order, because a mismatch would put the wrong view, or a wrong type, into a
     * field. _localFieldCount is the number of observed fields to track; the Impl passes 0.
     */
    public DebugDialogBusinessGiftGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SeekBar sbX,
            SeekBar sbY,
            TextView tvIndicator,
            TextView tvXVal,
            TextView tvYVal) {
        // The superclass must be set up before the fields are assigned, as Java requires.
        super(_bindingComponent, _root, _localFieldCount);
        this.sbX = sbX;
        this.sbY = sbY;
        this.tvIndicator = tvIndicator;
        this.tvXVal = tvXVal;
        this.tvYVal = tvYVal;
    }

    /**
     * Delegates with the default component from DataBindingUtil. With attachToRoot false, the
     * inflated view takes layout params from root but is not added to it.
     */
    @NonNull
    public static DebugDialogBusinessGiftGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DebugDialogBusinessGiftGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view should be the root inflated from debug_dialog_business_gift_guide, because that
     * layout id is what the two-argument bind passes on to pick the binding class.
     */
    public static DebugDialogBusinessGiftGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.debug_dialog_business_gift_guide, so inflate and
     * bind always agree; the library picks DebugDialogBusinessGiftGuideBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DebugDialogBusinessGiftGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The type argument only fixes the return type. The cast from the library's result is
        // unchecked here.
        return ViewDataBinding.<DebugDialogBusinessGiftGuideBinding>inflateInternal(inflater, R.layout.debug_dialog_business_gift_guide, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DebugDialogBusinessGiftGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DebugDialogBusinessGiftGuideBinding>inflateInternal(inflater, R.layout.debug_dialog_business_gift_guide, null, false, component);
    }

    @Deprecated
    public static DebugDialogBusinessGiftGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the inherited bind returns a plain ViewDataBinding.
        return (DebugDialogBusinessGiftGuideBinding) bind(component, view, R.layout.debug_dialog_business_gift_guide);
    }
}
