/*
 * Declares the binding type for a layout holding a ViewPager2 inside a SmartRefreshLayout, along
 * with a guide overlay containing a PAGView and a title bar with back and share images. Callers
 * get the views as final fields, which are filled once in the constructor. The static inflate and
 * bind overloads all go through ViewDataBinding with the same layout id. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.libpag.PAGView;
import os.imlive.main.R;

public abstract class ActivityViewPager2Binding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout activityDetailPlayer;

    @NonNull
    public final FrameLayout flGuide;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final PAGView pagViewGuide;

    @NonNull
    public final SmartRefreshLayout refresh;

    @NonNull
    public final ViewPager2 viewPager2;

    @NonNull
    public final View viewTitle;

    /**
     * Stores the views provided by the subclass. In the concrete binding, activityDetailPlayer is
     * the root view itself.
     */
    public ActivityViewPager2Binding(Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout activityDetailPlayer,
            FrameLayout flGuide,
            ImageView ivBack,
            ImageView ivShare,
            PAGView pagViewGuide,
            SmartRefreshLayout refresh,
            ViewPager2 viewPager2,
            View viewTitle) {
        super(bindingComponent, root, localFieldCount);
        this.activityDetailPlayer = activityDetailPlayer;
        this.flGuide = flGuide;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.pagViewGuide = pagViewGuide;
        this.refresh = refresh;
        this.viewPager2 = viewPager2;
        this.viewTitle = viewTitle;
    }

    @NonNull
    public static ActivityViewPager2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, supplying the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityViewPager2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast to this type, so the layout id must stay the one that maps to this
        // binding.
        return (ActivityViewPager2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_view_pager2, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityViewPager2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, through the two-argument overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityViewPager2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attachToRoot false leaves the caller to add the returned view to a
        // parent.
        return (ActivityViewPager2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_view_pager2, null, false, component);
    }

    public static ActivityViewPager2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityViewPager2Binding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view hierarchy of this layout instead of inflating a new one.
        return (ActivityViewPager2Binding) ViewDataBinding.bind(component, view, R.layout.activity_view_pager2);
    }
}
