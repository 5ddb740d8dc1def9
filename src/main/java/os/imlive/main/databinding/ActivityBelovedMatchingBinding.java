/*
 * Binding of activity_beloved_matching: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns ActivityBelovedMatchingBindingImpl.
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
import os.imlive.main.R;
import os.imlive.main.ui.widget.SuperViewPager;

/**
 * Its four view fields are assigned once in the constructor; callers use them instead of
 * findViewById on the inflated tree.
 */
public abstract class ActivityBelovedMatchingBinding extends ViewDataBinding {
    @NonNull
    public final TextView closeTv;

    @NonNull
    public final SuperViewPager mSuperViewPager;

    @NonNull
    public final TextView recordRuleTv;

    @NonNull
    public final TextView sexSelectTv;

    /**
     * _localFieldCount is the number of observable slots; ActivityBelovedMatchingBindingImpl
     * passes 0 because activity_beloved_matching binds no observable data.
     */
    public ActivityBelovedMatchingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView closeTv,
            SuperViewPager mSuperViewPager,
            TextView recordRuleTv,
            TextView sexSelectTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeTv = closeTv;
        this.mSuperViewPager = mSuperViewPager;
        this.recordRuleTv = recordRuleTv;
        this.sexSelectTv = sexSelectTv;
    }

    /**
     * Uses the default component; root only supplies layout params unless attachToRoot is true.
     */
    @NonNull
    public static ActivityBelovedMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and leaves attaching to the caller, who then shows getRoot().
     */
    @NonNull
    public static ActivityBelovedMatchingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from activity_beloved_matching, usually its root; the default component
     * is used.
     */
    public static ActivityBelovedMatchingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.activity_beloved_matching, so inflate and
     * bind always agree; the library picks ActivityBelovedMatchingBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static ActivityBelovedMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBelovedMatchingBinding>inflateInternal(inflater, R.layout.activity_beloved_matching, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityBelovedMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityBelovedMatchingBinding>inflateInternal(inflater, R.layout.activity_beloved_matching, null, false, component);
    }

    @Deprecated
    public static ActivityBelovedMatchingBinding bind(@NonNull View view, @Nullable Object component) {
        // The library call returns a plain ViewDataBinding, which is cast to this layout's type.
        return (ActivityBelovedMatchingBinding) bind(component, view, R.layout.activity_beloved_matching);
    }
}
