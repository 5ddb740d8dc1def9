/*
 * Declares the view handles for the medal wall layout and the static entry points that return a
 * bound instance of it. The constructor sets each public final field once, from views a subclass
 * has already located, and no field changes afterwards. The short inflate and bind overloads add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those overloads
 * pass one fixed layout resource id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * The concrete subclass that comes back is chosen by the library, not here.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;
import os.imlive.main.R;

public abstract class ActivityMedalWallBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final CircleImageView ivHead;

    @NonNull
    public final SimpleDraweeView ivHeadwear;

    @NonNull
    public final TextView medalNumTv;

    @NonNull
    public final RecyclerView medalWallRV;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final ImageView userBg;

    @NonNull
    public final FrameLayout userHeadLayout;

    @NonNull
    public final TextView userNameTv;

    /**
     * _localFieldCount goes straight to ViewDataBinding and tells it how many observable fields to
     * track. The ten views must arrive in exactly this parameter order, because each is stored
     * without any type or id check.
     */
    public ActivityMedalWallBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeIv, CircleImageView ivHead, SimpleDraweeView ivHeadwear, TextView medalNumTv, RecyclerView medalWallRV, TextView title, TextView titleTv, ImageView userBg, FrameLayout userHeadLayout, TextView userNameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.ivHead = ivHead;
        this.ivHeadwear = ivHeadwear;
        this.medalNumTv = medalNumTv;
        this.medalWallRV = medalWallRV;
        this.title = title;
        this.titleTv = titleTv;
        this.userBg = userBg;
        this.userHeadLayout = userHeadLayout;
        this.userNameTv = userNameTv;
    }

    @NonNull
    public static ActivityMedalWallBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged. With attachToRoot false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and attachToRoot false, so the returned root view is not added to any
        // ViewGroup.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMedalWallBinding bind(@NonNull View view) {
        // Reaches the deprecated bind with the default component. The view must be the root of
        // this same layout for the cast there to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMedalWallBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The same layout id appears in all three deprecated methods. Changing it in one place
        // only would make inflate and bind refer to different layouts.
        return ViewDataBinding.<ActivityMedalWallBinding>inflateInternal(inflater, R.layout.activity_medal_wall, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityMedalWallBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityMedalWallBinding>inflateInternal(inflater, R.layout.activity_medal_wall, null, false, component);
    }

    @Deprecated
    public static ActivityMedalWallBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the library returned a binding made for this layout id.
        return (ActivityMedalWallBinding)ViewDataBinding.bind(component, view, R.layout.activity_medal_wall);
    }
}
