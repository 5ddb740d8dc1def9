/*
 * Binding of activity_beloved_match_anchor_list: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns ActivityBelovedMatchAnchorListBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import os.imlive.main.R;
import os.imlive.main.ui.widget.EmptyView;

/**
 * Its view fields are set once by the constructor and never reassigned, so callers reach the views
 * through them without looking anything up by id.
 */
public abstract class ActivityBelovedMatchAnchorListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIv;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final ImageView refreshIv;

    @NonNull
    public final TextView titleTv;

    /**
     * Takes views the subclass has already found; _localFieldCount is how many observable slots
     * the binding may register, and ActivityBelovedMatchAnchorListBindingImpl passes 0 because
     * this layout observes nothing.
     */
    public ActivityBelovedMatchAnchorListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backIv,
            EmptyView emptyView,
            RecyclerView recycleView,
            ImageView refreshIv,
            TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.emptyView = emptyView;
        this.recycleView = recycleView;
        this.refreshIv = refreshIv;
        this.titleTv = titleTv;
    }

    /**
     * Uses the default component; if attachToRoot is false, the new root takes its layout params
     * from root but is not added to it.
     */
    @NonNull
    public static ActivityBelovedMatchAnchorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach, so the caller must place getRoot() itself, for
     * example with setContentView.
     */
    @NonNull
    public static ActivityBelovedMatchAnchorListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from activity_beloved_match_anchor_list, usually its root, and binds
     * it with the default component.
     */
    public static ActivityBelovedMatchAnchorListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.activity_beloved_match_anchor_list, so inflate and
     * bind always agree; the library picks ActivityBelovedMatchAnchorListBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static ActivityBelovedMatchAnchorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBelovedMatchAnchorListBinding>inflateInternal(inflater, R.layout.activity_beloved_match_anchor_list, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityBelovedMatchAnchorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityBelovedMatchAnchorListBinding>inflateInternal(inflater, R.layout.activity_beloved_match_anchor_list, null, false, component);
    }

    @Deprecated
    public static ActivityBelovedMatchAnchorListBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's bind returns a general ViewDataBinding, so the result is cast to this
        // type.
        return (ActivityBelovedMatchAnchorListBinding) bind(component, view, R.layout.activity_beloved_match_anchor_list);
    }
}
