/*
 * Binding of dialog_room_cross_fight_history: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DialogRoomCrossFightHistoryBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import os.imlive.main.R;

/**
 * Abstract holder for ten views: one image view, six AppCompatTextViews, a RecyclerView, a
 * SmartRefreshLayout and a StateLayout. Each is final and set once by the constructor.
 */
public abstract class DialogRoomCrossFightHistoryBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView acivBack;

    @NonNull
    public final AppCompatTextView actvLoseThisWeek;

    @NonNull
    public final AppCompatTextView actvLoseToday;

    @NonNull
    public final AppCompatTextView actvTieThisWeek;

    @NonNull
    public final AppCompatTextView actvTieToday;

    @NonNull
    public final AppCompatTextView actvWinThisWeek;

    @NonNull
    public final AppCompatTextView actvWinToday;

    /**
     * Filled by the Impl from slot 10, the last id in its map, after smart_refresh_layout at 8 and
     * state_layout at 9.
     */
    @NonNull
    public final RecyclerView rvRoomCrossFightHistory;

    /**
     * Typed as the SmartRefreshLayout library class. The view with id smart_refresh_layout must be
     * that class or a subclass for the Impl's cast to succeed.
     */
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * Typed as the StateLayout library class, read from slot 9. The same cast rule applies as for
     * smartRefreshLayout.
     */
    @NonNull
    public final StateLayout stateLayout;

    /**
     * Parameters follow the alphabetical order of the field names: acivBack, then the Lose, Tie
     * and Win text views (ThisWeek before Today), then the list and its two containers. This is
     * not the layout's order.
     */
    public DialogRoomCrossFightHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView acivBack,
            AppCompatTextView actvLoseThisWeek,
            AppCompatTextView actvLoseToday,
            AppCompatTextView actvTieThisWeek,
            AppCompatTextView actvTieToday,
            AppCompatTextView actvWinThisWeek,
            AppCompatTextView actvWinToday,
            RecyclerView rvRoomCrossFightHistory,
            SmartRefreshLayout smartRefreshLayout,
            StateLayout stateLayout) {
        // Hands component and root to ViewDataBinding before any field is set. The Impl passes 0
        // for _localFieldCount, since nothing here is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.acivBack = acivBack;
        this.actvLoseThisWeek = actvLoseThisWeek;
        this.actvLoseToday = actvLoseToday;
        this.actvTieThisWeek = actvTieThisWeek;
        this.actvTieToday = actvTieToday;
        this.actvWinThisWeek = actvWinThisWeek;
        this.actvWinToday = actvWinToday;
        this.rvRoomCrossFightHistory = rvRoomCrossFightHistory;
        this.smartRefreshLayout = smartRefreshLayout;
        this.stateLayout = stateLayout;
    }

    @NonNull
    public static DialogRoomCrossFightHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Supplies the default DataBindingComponent and forwards to the deprecated overload that
        // does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRoomCrossFightHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Reaches inflateInternal with a null parent and attachToRoot false. The returned root is
        // detached, and its layout params are unresolved until the caller adds it to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogRoomCrossFightHistoryBinding bind(@NonNull View view) {
        // Wraps a tree already inflated from this layout; the view is expected to be that tree's
        // root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.dialog_room_cross_fight_history, so inflate and
     * bind always agree; the library picks DialogRoomCrossFightHistoryBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DialogRoomCrossFightHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // root supplies the parent used during inflation. attachToRoot decides whether the new
        // tree is also added to it.
        return ViewDataBinding.<DialogRoomCrossFightHistoryBinding>inflateInternal(inflater, R.layout.dialog_room_cross_fight_history, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogRoomCrossFightHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogRoomCrossFightHistoryBinding>inflateInternal(inflater, R.layout.dialog_room_cross_fight_history, null, false, component);
    }

    @Deprecated
    public static DialogRoomCrossFightHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only because the layout id passed is this binding's own. For that id,
        // bind yields the History binding.
        return (DialogRoomCrossFightHistoryBinding) bind(component, view, R.layout.dialog_room_cross_fight_history);
    }
}
