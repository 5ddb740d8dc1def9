/*
 * Declares the search screen's binding type, holding references to its 13 named views for callers
 * to use directly. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. That call
 * supplies the concrete subclass, and the result is then cast to this type. The overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent(). The overloads that take a
 * component are marked deprecated but do the actual work.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import os.imlive.main.R;

import os.imlive.main.ui.widget.MyEditText;

public abstract class ActivitySearchBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backImg;

    @NonNull
    public final ImageView clearIv;

    @NonNull
    public final AppCompatTextView emptyTvTips;

    @NonNull
    public final RecyclerView historyRv;

    @NonNull
    public final RelativeLayout historyTitleRL;

    @NonNull
    public final RecyclerView hotRv;

    @NonNull
    public final TextView hotTitleTv;

    @NonNull
    public final RecyclerView mSearchRv;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final MyEditText searchEditKeyword;

    @NonNull
    public final LinearLayoutCompat searchLL;

    @NonNull
    public final RelativeLayout searchResultRL;

    @NonNull
    public final AppCompatTextView searchTvCancel;

    /**
     * Stores the views found by the subclass. localFieldCount tells the base class how many
     * observable fields to track.
     */
    public ActivitySearchBinding(Object bindingComponent,
            View root,
            int localFieldCount,
            AppCompatImageView backImg,
            ImageView clearIv,
            AppCompatTextView emptyTvTips,
            RecyclerView historyRv,
            RelativeLayout historyTitleRL,
            RecyclerView hotRv,
            TextView hotTitleTv,
            RecyclerView mSearchRv,
            NestedScrollView scrollView,
            MyEditText searchEditKeyword,
            LinearLayoutCompat searchLL,
            RelativeLayout searchResultRL,
            AppCompatTextView searchTvCancel) {
        super(bindingComponent, root, localFieldCount);
        this.backImg = backImg;
        this.clearIv = clearIv;
        this.emptyTvTips = emptyTvTips;
        this.historyRv = historyRv;
        this.historyTitleRL = historyTitleRL;
        this.hotRv = hotRv;
        this.hotTitleTv = hotTitleTv;
        this.mSearchRv = mSearchRv;
        this.scrollView = scrollView;
        this.searchEditKeyword = searchEditKeyword;
        this.searchLL = searchLL;
        this.searchResultRL = searchResultRL;
        this.searchTvCancel = searchTvCancel;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component, so both paths inflate
        // the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root. When root is null, no
        // parent layout parameters are applied.
        return (ActivitySearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller must place the returned root
        // view itself.
        return (ActivitySearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, null, false, component);
    }

    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated rather than inflating a new one. The view must
        // come from this same layout for the result to be of this type.
        return (ActivitySearchBinding) ViewDataBinding.bind(component, view, R.layout.activity_search);
    }
}
