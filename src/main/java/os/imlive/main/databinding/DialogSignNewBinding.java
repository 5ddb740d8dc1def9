/*
 * Abstract binding for the new sign dialog. It exposes seven non-null view references, assigned
 * once in the constructor, and static factories that all resolve to the same layout resource. The
 * three-argument and one-argument inflate overloads fill in DataBindingUtil's default component
 * and forward to the deprecated overloads, which call inflateInternal. bind wraps a tree that is
 * already inflated instead of building one, and the concrete subclass supplies the views by
 * casting slots of its bindings array.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

public abstract class DialogSignNewBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final FrameLayout flRoot;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llSign;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final TextView signTv;
    /**
     * _localFieldCount is the number of observable fields the subclass tracks, and the subclass
     * shown passes 0.
     */
    public DialogSignNewBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clRoot,
            FrameLayout flRoot, ImageView ivBg, LinearLayout llBottom, LinearLayout llSign, LinearLayout llTop,
            TextView signTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.flRoot = flRoot;
        this.ivBg = ivBg;
        this.llBottom = llBottom;
        this.llSign = llSign;
        this.llTop = llTop;
        this.signTv = signTv;
    }
    @NonNull
    public static DialogSignNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogSignNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogSignNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogSignNewBinding>inflateInternal(inflater, R.layout.dialog_sign_new, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static DialogSignNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null with false builds a standalone tree, so the root element's layout
        // attributes from the xml get no parent to apply to.
        return ViewDataBinding.<DialogSignNewBinding>inflateInternal(inflater, R.layout.dialog_sign_new, null, false, component);
    }
    public static DialogSignNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogSignNewBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the same layout id as inflate, so bound and inflated instances see the same views.
        return (DialogSignNewBinding)bind(component, view, R.layout.dialog_sign_new);
    }
}
