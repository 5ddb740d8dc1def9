/*
 * Binding of fragment_room_cross_fight_happy_match: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns FragmentRoomCrossFightHappyMatchBindingImpl.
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
import com.opensource.svgaplayer.SVGAImageView;
import os.imlive.main.R;

/**
 * Assigned once in the constructor from slot 4 of the array the Impl fills, the slot that
 * R.id.actv_cancel maps to.
 */
public abstract class FragmentRoomCrossFightHappyMatchBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView actvCancel;

    /**
     * Comes from slot 3, the actv_tips view. Like every field here it is final, so it keeps
     * pointing at the same view for the life of the binding.
     */
    @NonNull
    public final AppCompatTextView actvTips;

    /**
     * Comes from slot 2 (svga_match), which is the Impl's third cast argument.
     */
    @NonNull
    public final SVGAImageView svgaMatch;

    /**
     * Comes from slot 1 (svga_match_ring), the first view mapBindings finds by id.
     */
    @NonNull
    public final SVGAImageView svgaMatchRing;

    /**
     * Only the Impl subclass calls this, passing views it has already found in the inflated tree.
     * _localFieldCount is the number of observable fields to track, and the Impl passes 0.
     */
    public FragmentRoomCrossFightHappyMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView actvCancel,
            AppCompatTextView actvTips,
            SVGAImageView svgaMatch,
            SVGAImageView svgaMatchRing) {
        // The superclass keeps the root view and the binding component, so it is set up before the
        // view fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.actvCancel = actvCancel;
        this.actvTips = actvTips;
        this.svgaMatch = svgaMatch;
        this.svgaMatchRing = svgaMatchRing;
    }

    @NonNull
    public static FragmentRoomCrossFightHappyMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The default component is null unless the app has set one through
        // DataBindingUtil.setDefaultComponent; the four-argument overload below does the actual
        // inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRoomCrossFightHappyMatchBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent and nothing is attached, so the caller must add the returned root to
        // a hierarchy itself. Layout params that a parent would supply are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRoomCrossFightHappyMatchBinding bind(@NonNull View view) {
        // The view must be the root of an already inflated fragment_room_cross_fight_happy_match,
        // because the library finds the binding class from the view's layout tag.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.fragment_room_cross_fight_happy_match, so inflate and
     * bind always agree; the library picks FragmentRoomCrossFightHappyMatchBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static FragmentRoomCrossFightHappyMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the new view is added to root, and the returned binding still
        // wraps the inflated layout.
        return ViewDataBinding.<FragmentRoomCrossFightHappyMatchBinding>inflateInternal(inflater, R.layout.fragment_room_cross_fight_happy_match, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentRoomCrossFightHappyMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above, with a null parent and attachToRoot false.
        return ViewDataBinding.<FragmentRoomCrossFightHappyMatchBinding>inflateInternal(inflater, R.layout.fragment_room_cross_fight_happy_match, null, false, component);
    }

    @Deprecated
    public static FragmentRoomCrossFightHappyMatchBinding bind(@NonNull View view, @Nullable Object component) {
        // The explicit cast narrows the ViewDataBinding result to this layout's binding type.
        return (FragmentRoomCrossFightHappyMatchBinding) bind(component, view, R.layout.fragment_room_cross_fight_happy_match);
    }
}
