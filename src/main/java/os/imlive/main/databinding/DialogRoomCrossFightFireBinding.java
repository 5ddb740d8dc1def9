/*
 * Binding of dialog_room_cross_fight_fire: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DialogRoomCrossFightFireBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import os.imlive.main.R;

/**
 * Abstract holder of three views; its Impl subclass finds each view and passes it to the
 * constructor, and callers read the fields directly.
 */
public abstract class DialogRoomCrossFightFireBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView actvCounter;

    @NonNull
    public final AppCompatTextView actvOur;

    /**
     * An androidx ViewPager2; its pages come from whatever adapter the caller sets on it.
     */
    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Parameters follow field declaration order, which is alphabetical by name (actvCounter,
     * actvOur, viewPager2), not layout order.
     */
    public DialogRoomCrossFightFireBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView actvCounter,
            AppCompatTextView actvOur,
            ViewPager2 viewPager2) {
        // _localFieldCount is how many observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.actvCounter = actvCounter;
        this.actvOur = actvOur;
        this.viewPager2 = viewPager2;
    }

    /**
     * Uses the default component from DataBindingUtil, which is null unless one was set; with
     * attachToRoot true the layout is added to root, while the binding keeps the layout's own
     * root.
     */
    @NonNull
    public static DialogRoomCrossFightFireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and no attaching, so the caller must add the root view itself.
     */
    @NonNull
    public static DialogRoomCrossFightFireBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must already be the inflated root of this layout.
     */
    public static DialogRoomCrossFightFireBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.dialog_room_cross_fight_fire, so inflate and
     * bind always agree; the library picks DialogRoomCrossFightFireBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DialogRoomCrossFightFireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The layout id lets the library's mapper choose the Impl class; root and attachToRoot go
        // straight to LayoutInflater.
        return ViewDataBinding.<DialogRoomCrossFightFireBinding>inflateInternal(inflater, R.layout.dialog_room_cross_fight_fire, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogRoomCrossFightFireBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same path as the overload above, with no parent and attachToRoot false.
        return ViewDataBinding.<DialogRoomCrossFightFireBinding>inflateInternal(inflater, R.layout.dialog_room_cross_fight_fire, null, false, component);
    }

    @Deprecated
    public static DialogRoomCrossFightFireBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because, for this layout id, the mapper returns
        // DialogRoomCrossFightFireBindingImpl, which extends this class.
        return (DialogRoomCrossFightFireBinding) bind(component, view, R.layout.dialog_room_cross_fight_fire);
    }
}
