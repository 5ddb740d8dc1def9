/*
 * Binding of activity_beloved_role_and_call_record: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns ActivityBelovedRoleAndCallRecordBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingScaleTabLayout;
import os.imlive.main.R;

/**
 * Exposes the back image, tab layout and pager of activity_beloved_role_and_call_record as fields
 * that are fixed after construction.
 */
public abstract class ActivityBelovedRoleAndCallRecordBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final SlidingScaleTabLayout tabRoleCallRecord;

    @NonNull
    public final ViewPager vpRoleCallRecord;

    /**
     * _localFieldCount gives the number of observable slots; the Impl passes 0 because nothing in
     * this layout is observed.
     */
    public ActivityBelovedRoleAndCallRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            SlidingScaleTabLayout tabRoleCallRecord,
            ViewPager vpRoleCallRecord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tabRoleCallRecord = tabRoleCallRecord;
        this.vpRoleCallRecord = vpRoleCallRecord;
    }

    /**
     * Uses the default component; with attachToRoot false, the view gets params from root but
     * stays detached.
     */
    @NonNull
    public static ActivityBelovedRoleAndCallRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach, so the caller adds getRoot() to the screen.
     */
    @NonNull
    public static ActivityBelovedRoleAndCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from activity_beloved_role_and_call_record, normally its root; uses
     * the default component.
     */
    public static ActivityBelovedRoleAndCallRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.activity_beloved_role_and_call_record, so inflate and
     * bind always agree; the library picks ActivityBelovedRoleAndCallRecordBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static ActivityBelovedRoleAndCallRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBelovedRoleAndCallRecordBinding>inflateInternal(inflater, R.layout.activity_beloved_role_and_call_record, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityBelovedRoleAndCallRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityBelovedRoleAndCallRecordBinding>inflateInternal(inflater, R.layout.activity_beloved_role_and_call_record, null, false, component);
    }

    @Deprecated
    public static ActivityBelovedRoleAndCallRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // Cast needed because the library's bind is typed as ViewDataBinding.
        return (ActivityBelovedRoleAndCallRecordBinding) bind(component, view, R.layout.activity_beloved_role_and_call_record);
    }
}
