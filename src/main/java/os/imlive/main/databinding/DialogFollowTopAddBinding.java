/*
 * Binding of dialog_follow_top_add: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DialogFollowTopAddBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import os.imlive.main.R;
import os.imlive.main.ui.widget.MyEditText;

/**
 * Declares no variables. Its four views, including a MyEditText search field, come from the
 * generated subclass, so callers use the fields and never search by id.
 */
public abstract class DialogFollowTopAddBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView acivClose;

    /**
     * Typed as MyEditText rather than EditText, so members that MyEditText declares are reachable
     * without a cast.
     */
    @NonNull
    public final MyEditText etSearch;

    @NonNull
    public final FrameLayout flResult;

    @NonNull
    public final RecyclerView rvResult;

    /**
     * Parameters match the fields. The subclass passes slots 1 to 4 in this order, so no
     * reordering is needed.
     */
    public DialogFollowTopAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView acivClose,
            MyEditText etSearch,
            FrameLayout flResult,
            RecyclerView rvResult) {
        // The base constructor runs first; _localFieldCount sizes its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.acivClose = acivClose;
        this.etSearch = etSearch;
        this.flResult = flResult;
        this.rvResult = rvResult;
    }

    @NonNull
    public static DialogFollowTopAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The default component stays null unless DataBindingUtil.setDefaultComponent was called.
        // With attachToRoot true, the tree is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFollowTopAddBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped, and the view stays detached
        // until the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogFollowTopAddBinding bind(@NonNull View view) {
        // The view must be the root of an inflated dialog_follow_top_add tree. Its existing views
        // are gathered, and nothing new is inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.dialog_follow_top_add, so inflate and
     * bind always agree; the library picks DialogFollowTopAddBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DialogFollowTopAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogFollowTopAddBinding>inflateInternal(inflater, R.layout.dialog_follow_top_add, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogFollowTopAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload, with a null parent and attachToRoot false.
        return ViewDataBinding.<DialogFollowTopAddBinding>inflateInternal(inflater, R.layout.dialog_follow_top_add, null, false, component);
    }

    @Deprecated
    public static DialogFollowTopAddBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogFollowTopAddBinding) bind(component, view, R.layout.dialog_follow_top_add);
    }
}
