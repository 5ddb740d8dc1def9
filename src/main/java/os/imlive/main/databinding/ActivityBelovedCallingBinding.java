/*
 * Binding of activity_beloved_calling: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns ActivityBelovedCallingBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alphamovie.lib.AlphaMovieView;
import os.imlive.main.R;
import os.imlive.main.ui.voice1v1.widget.BelovedAlbumView;
import os.imlive.main.ui.voice1v1.widget.BelovedCallingAddTimeView;
import os.imlive.main.ui.voice1v1.widget.BelovedCallingOperateView;
import os.imlive.main.ui.voice1v1.widget.BelovedCallingTopView;
import os.imlive.main.ui.voice1v1.widget.BelovedChangeAnchorView;

/**
 * Gives callers typed access to the ten views of the calling screen. Among them are custom widgets
 * from ui.voice1v1.widget, an AlphaMovieView and two constraint Groups, groupMatchQueue and
 * groupCalling. Unlike the call-end binding it carries no bindable variable, so it has no setter
 * or getter of its own. Each field is assigned once by the constructor from views the subclass
 * looks up. The short inflate and bind overloads pass DataBindingUtil.getDefaultComponent() to the
 * deprecated forms, which load R.layout.activity_beloved_calling.
 */
public abstract class ActivityBelovedCallingBinding extends ViewDataBinding {
    @NonNull
    public final BelovedCallingAddTimeView addTimeView;

    @NonNull
    public final BelovedAlbumView albumView;

    @NonNull
    public final BelovedCallingOperateView callingOperateView;

    @NonNull
    public final BelovedChangeAnchorView changeAnchorView;

    /**
     * A Group shows or hides all the views it references at once, so toggling groupCalling or
     * groupMatchQueue switches a whole set of views.
     */
    @NonNull
    public final Group groupCalling;

    @NonNull
    public final Group groupMatchQueue;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final BelovedCallingTopView topView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final AlphaMovieView videoColorRibbon;

    /**
     * _localFieldCount counts the observable fields being watched; the subclass passes 0.
     */
    public ActivityBelovedCallingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BelovedCallingAddTimeView addTimeView,
            BelovedAlbumView albumView,
            BelovedCallingOperateView callingOperateView,
            BelovedChangeAnchorView changeAnchorView,
            Group groupCalling,
            Group groupMatchQueue,
            ImageView ivBack,
            BelovedCallingTopView topView,
            TextView tvTitle,
            AlphaMovieView videoColorRibbon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addTimeView = addTimeView;
        this.albumView = albumView;
        this.callingOperateView = callingOperateView;
        this.changeAnchorView = changeAnchorView;
        this.groupCalling = groupCalling;
        this.groupMatchQueue = groupMatchQueue;
        this.ivBack = ivBack;
        this.topView = topView;
        this.tvTitle = tvTitle;
        this.videoColorRibbon = videoColorRibbon;
    }

    @NonNull
    public static ActivityBelovedCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Passes the app-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBelovedCallingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view is expected to be the root of activity_beloved_calling.
     */
    public static ActivityBelovedCallingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.activity_beloved_calling, so inflate and
     * bind always agree; the library picks ActivityBelovedCallingBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static ActivityBelovedCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBelovedCallingBinding>inflateInternal(inflater, R.layout.activity_beloved_calling, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityBelovedCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach: the caller adds the returned root itself.
        return ViewDataBinding.<ActivityBelovedCallingBinding>inflateInternal(inflater, R.layout.activity_beloved_calling, null, false, component);
    }

    @Deprecated
    public static ActivityBelovedCallingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the mapper maps this layout id to
        // ActivityBelovedCallingBindingImpl.
        return (ActivityBelovedCallingBinding) bind(component, view, R.layout.activity_beloved_calling);
    }
}
