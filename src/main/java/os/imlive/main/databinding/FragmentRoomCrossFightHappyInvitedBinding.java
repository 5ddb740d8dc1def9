/*
 * Binding of fragment_room_cross_fight_happy_invited: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns FragmentRoomCrossFightHappyInvitedBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import os.imlive.main.R;

/**
 * Abstract binding holding the three views of fragment_room_cross_fight_happy_invited;
 * FragmentRoomCrossFightHappyInvitedBindingImpl maps them and keeps the dirty flags.
 */
public abstract class FragmentRoomCrossFightHappyInvitedBinding extends ViewDataBinding {
    /**
     * Named after R.id.rv_room_cross_fight_happy_anchor, the id this layout's implementation looks
     * up for slot 3.
     */
    @NonNull
    public final RecyclerView rvRoomCrossFightHappyAnchor;

    /**
     * Slot 1 in the implementation, found by R.id.smart_refresh_layout.
     */
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * Slot 2 in the implementation, found by R.id.state_layout.
     */
    @NonNull
    public final StateLayout stateLayout;

    /**
     * Called by the implementation with views already cast from the mapped array, in this
     * parameter order; _localFieldCount is 0 there.
     */
    public FragmentRoomCrossFightHappyInvitedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvRoomCrossFightHappyAnchor,
            SmartRefreshLayout smartRefreshLayout,
            StateLayout stateLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvRoomCrossFightHappyAnchor = rvRoomCrossFightHappyAnchor;
        this.smartRefreshLayout = smartRefreshLayout;
        this.stateLayout = stateLayout;
    }

    @NonNull
    public static FragmentRoomCrossFightHappyInvitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default component; a non-null root supplies layout params, and attachToRoot
        // true also adds the view to it, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRoomCrossFightHappyInvitedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, passing null and false to the deprecated
        // overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRoomCrossFightHappyInvitedBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_room_cross_fight_happy_invited; uses the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.fragment_room_cross_fight_happy_invited, so inflate and
     * bind always agree; the library picks FragmentRoomCrossFightHappyInvitedBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static FragmentRoomCrossFightHappyInvitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id given here and returns the binding the module
        // mapper creates for it.
        return ViewDataBinding.<FragmentRoomCrossFightHappyInvitedBinding>inflateInternal(inflater, R.layout.fragment_room_cross_fight_happy_invited, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentRoomCrossFightHappyInvitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentRoomCrossFightHappyInvitedBinding>inflateInternal(inflater, R.layout.fragment_room_cross_fight_happy_invited, null, false, component);
    }

    @Deprecated
    public static FragmentRoomCrossFightHappyInvitedBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's bind returns the general ViewDataBinding type, hence the cast.
        return (FragmentRoomCrossFightHappyInvitedBinding) bind(component, view, R.layout.fragment_room_cross_fight_happy_invited);
    }
}
