/*
 * Declares the binding contract for one layout: public view references, the bindable Moment
 * variable, and static inflate and bind helpers. All the helpers pass the same layout id to the
 * data binding library, which returns the concrete subclass.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.libpag.PAGView;

import os.imlive.framework.view.shape.widget.HPlaceHolderTextView;
import os.imlive.main.R;
import os.imlive.main.ui.dynamic.entity.Moment;
import os.imlive.main.ui.dynamic.widget.TopicTagView;

public abstract class MergeDynamicBottomBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final PAGView pagViewLike;

    @NonNull
    public final TopicTagView topicTagView;

    @NonNull
    public final HPlaceHolderTextView tvLikeCount;

    @NonNull
    public final HPlaceHolderTextView tvReplyCount;

    @NonNull
    public final HPlaceHolderTextView tvShareCount;

    @Bindable
    protected Moment mM;

    /**
     * The subclass locates these views and passes them in. _localFieldCount is the number of
     * observable fields the subclass may register.
     */
    public MergeDynamicBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clBottom, ImageView ivLike, PAGView pagViewLike, TopicTagView topicTagView, HPlaceHolderTextView tvLikeCount, HPlaceHolderTextView tvReplyCount, HPlaceHolderTextView tvShareCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBottom = clBottom;
        this.ivLike = ivLike;
        this.pagViewLike = pagViewLike;
        this.topicTagView = topicTagView;
        this.tvLikeCount = tvLikeCount;
        this.tvReplyCount = tvReplyCount;
        this.tvShareCount = tvShareCount;
    }

    /**
     * Uses the default binding component and inflates without a parent.
     */
    @NonNull
    public static MergeDynamicBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent, layout params come from root, and attachToRoot decides whether the inflated
     * views are added to it.
     */
    @NonNull
    public static MergeDynamicBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MergeDynamicBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here with the same layout id.
        return ViewDataBinding.<MergeDynamicBottomBinding>inflateInternal(inflater, R.layout.merge_dynamic_bottom, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MergeDynamicBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<MergeDynamicBottomBinding>inflateInternal(inflater, R.layout.merge_dynamic_bottom, null, false, component);
    }

    /**
     * Binds views already inflated from this layout instead of inflating new ones.
     */
    public static MergeDynamicBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MergeDynamicBottomBinding bind(@NonNull View view, @Nullable Object component) {
        return (MergeDynamicBottomBinding)bind(component, view, R.layout.merge_dynamic_bottom);
    }

    @Nullable
    public Moment getM() {
        return mM;
    }

    /**
     * Implemented by the subclass, which also registers the Moment for change notifications and
     * schedules a rebind.
     */
    public abstract void setM(@Nullable Moment m);
}
