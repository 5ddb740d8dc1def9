/*
 * Binding of fragment_user_tag: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns FragmentUserTagBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingScaleTabLayout;
import os.imlive.main.R;

public abstract class FragmentUserTagBinding extends ViewDataBinding {
    /**
     * Filled from slot 6, which R.id.rv_my_tag maps to in the Impl.
     */
    @NonNull
    public final RecyclerView rvMyTag;

    /**
     * Filled from slot 7 (tab_user_tag), a SlidingScaleTabLayout from the flyco tablayout library.
     */
    @NonNull
    public final SlidingScaleTabLayout tabUserTag;

    /**
     * Filled from slot 1, the first id that mapBindings resolves.
     */
    @NonNull
    public final TextView tvCancel;

    /**
     * Filled from slot 3 (tv_confirm).
     */
    @NonNull
    public final TextView tvConfirm;

    /**
     * Filled from slot 5 (tv_count).
     */
    @NonNull
    public final TextView tvCount;

    /**
     * Filled from slot 4 (tv_my_tag).
     */
    @NonNull
    public final TextView tvMyTag;

    /**
     * Filled from slot 2 (tv_title).
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Filled from slot 8 (vp_all_tag), the highest index in the array of 9.
     */
    @NonNull
    public final ViewPager vpAllTag;

    /**
     * Parameters are in field order, not slot order. The Impl reorders its array to match, so
     * adding a view means changing both this signature and the Impl's argument list.
     */
    public FragmentUserTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvMyTag,
            SlidingScaleTabLayout tabUserTag,
            TextView tvCancel,
            TextView tvConfirm,
            TextView tvCount,
            TextView tvMyTag,
            TextView tvTitle,
            ViewPager vpAllTag) {
        // The superclass records the root and component before the eight view references are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvMyTag = rvMyTag;
        this.tabUserTag = tabUserTag;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvCount = tvCount;
        this.tvMyTag = tvMyTag;
        this.tvTitle = tvTitle;
        this.vpAllTag = vpAllTag;
    }

    @NonNull
    public static FragmentUserTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The default component may be null. The four-argument overload passes it on unchanged to
        // inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Nothing is attached and no parent is given, so the caller places the root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUserTagBinding bind(@NonNull View view) {
        // Expects the root of an inflated fragment_user_tag. Another layout's view is not matched
        // to this binding class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.fragment_user_tag, so inflate and
     * bind always agree; the library picks FragmentUserTagBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static FragmentUserTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated tree is added to root; either way the binding
        // wraps the layout's own root.
        return ViewDataBinding.<FragmentUserTagBinding>inflateInternal(inflater, R.layout.fragment_user_tag, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentUserTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Parentless form of the overload above.
        return ViewDataBinding.<FragmentUserTagBinding>inflateInternal(inflater, R.layout.fragment_user_tag, null, false, component);
    }

    @Deprecated
    public static FragmentUserTagBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the generic result to FragmentUserTagBinding for this layout id.
        return (FragmentUserTagBinding) bind(component, view, R.layout.fragment_user_tag);
    }
}
