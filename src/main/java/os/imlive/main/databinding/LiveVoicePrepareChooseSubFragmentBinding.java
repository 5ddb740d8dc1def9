/*
 * Declares the view fields and the click variable for a layout whose root is a SmartRefreshLayout
 * that also holds a StateLayout and a RecyclerView. Static factories inflate or bind that single
 * layout resource. The non-deprecated overloads pass DataBindingUtil's default component to the
 * deprecated ones, which call ViewDataBinding's inflateInternal or bind with the layout id. A
 * concrete subclass supplies setClick.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import os.imlive.main.R;

import os.imlive.main.ui.live.fragment.LiveVoicePrepareChooseSubFragment;

/**
 * The click variable here is the fragment class itself rather than a nested Click type.
 */
public abstract class LiveVoicePrepareChooseSubFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rbMyRoom;

    @NonNull
    public final StateLayout stateLayout;

    @NonNull
    public final SmartRefreshLayout swipeRefreshLayout;

    /**
     * Written only by the subclass's setClick; getClick returns it as it stands, null until set.
     */
    @Bindable
    protected LiveVoicePrepareChooseSubFragment mClick;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the view
     * arguments are stored unchanged in the final fields.
     */
    public LiveVoicePrepareChooseSubFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rbMyRoom, StateLayout stateLayout, SmartRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbMyRoom = rbMyRoom;
        this.stateLayout = stateLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setClick(@Nullable LiveVoicePrepareChooseSubFragment click);

    @Nullable
    public LiveVoicePrepareChooseSubFragment getClick() {
        return mClick;
    }

    @NonNull
    public static LiveVoicePrepareChooseSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot true adds the inflated view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveVoicePrepareChooseSubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LiveVoicePrepareChooseSubFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveVoicePrepareChooseSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate and bind path uses the same layout id, so the result always targets this
        // layout.
        return ViewDataBinding.<LiveVoicePrepareChooseSubFragmentBinding>inflateInternal(inflater, R.layout.live_voice_prepare_choose_sub_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LiveVoicePrepareChooseSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<LiveVoicePrepareChooseSubFragmentBinding>inflateInternal(inflater, R.layout.live_voice_prepare_choose_sub_fragment, null, false, component);
    }

    @Deprecated
    public static LiveVoicePrepareChooseSubFragmentBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds a view that has already been inflated from this layout; the one-argument bind
        // above delegates here with the default component.
        return (LiveVoicePrepareChooseSubFragmentBinding)bind(component, view, R.layout.live_voice_prepare_choose_sub_fragment);
    }
}
