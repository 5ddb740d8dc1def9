/*
 * Declares the binding type for a voice cover dress list layout, with a back image, a title, a
 * refreshable RecyclerView and an empty-state panel. Besides the view fields, it holds one
 * bindable variable, a VoiceCoverDressListActivity.ProxyClick. A subclass stores that variable
 * through the abstract setClick, and getClick reads it back. Instances come from the static
 * inflate and bind overloads, which all use the same layout id through ViewDataBinding. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import os.imlive.main.R;

import os.imlive.main.ui.live.activity.VoiceCoverDressListActivity;

public abstract class ActivityVoiceCoverDressListBinding extends ViewDataBinding {

    /**
     * Protected so that the subclass's setClick can assign it directly. It stays null until
     * setClick is called, and getClick returns it unchanged.
     */
    @Bindable
    protected VoiceCoverDressListActivity.ProxyClick mClick;

    @NonNull
    public final AppCompatImageView backImg;

    @NonNull
    public final AppCompatImageView idEmpty;

    @NonNull
    public final RelativeLayout rlyEmpty;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final SmartRefreshLayout sRefresh;

    @NonNull
    public final AppCompatTextView titleTv;

    @NonNull
    public final AppCompatTextView tvContent;

    /**
     * Only the view fields are set here. mClick is left null until setClick runs.
     */
    public ActivityVoiceCoverDressListBinding(Object bindingComponent,
            View root,
            int localFieldCount,
            AppCompatImageView backImg,
            AppCompatImageView idEmpty,
            RelativeLayout rlyEmpty,
            RecyclerView rvList,
            SmartRefreshLayout sRefresh,
            AppCompatTextView titleTv,
            AppCompatTextView tvContent) {
        super(bindingComponent, root, localFieldCount);
        this.backImg = backImg;
        this.idEmpty = idEmpty;
        this.rlyEmpty = rlyEmpty;
        this.rvList = rvList;
        this.sRefresh = sRefresh;
        this.titleTv = titleTv;
        this.tvContent = tvContent;
    }

    @NonNull
    public static ActivityVoiceCoverDressListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVoiceCoverDressListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates into root only when attachToRoot is true. The returned object is cast, so this
        // id must keep matching this binding type.
        return (ActivityVoiceCoverDressListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_voice_cover_dress_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVoiceCoverDressListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVoiceCoverDressListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attaching, for callers that set the result as a content
        // view themselves.
        return (ActivityVoiceCoverDressListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_voice_cover_dress_list, null, false, component);
    }

    public static ActivityVoiceCoverDressListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVoiceCoverDressListBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps a view that was already inflated from this layout.
        return (ActivityVoiceCoverDressListBinding) ViewDataBinding.bind(component, view, R.layout.activity_voice_cover_dress_list);
    }

    /**
     * Implemented by the subclass, which stores the handler in mClick. It may be null, and the
     * subclass decides how the change triggers a rebind.
     */
    public abstract void setClick(@Nullable VoiceCoverDressListActivity.ProxyClick click);

    @Nullable
    public VoiceCoverDressListActivity.ProxyClick getClick() {
        return mClick;
    }
}
