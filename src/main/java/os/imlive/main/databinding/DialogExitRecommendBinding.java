/*
 * Binding of dialog_exit_recommend: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DialogExitRecommendBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import os.imlive.main.R;

/**
 * Declares no variables. Its six views, a RecyclerView and a CheckBox among them, arrive from the
 * generated subclass, so callers use the fields and never search the tree by id.
 */
public abstract class DialogExitRecommendBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelTv;

    /**
     * A plain CheckBox: its checked state lives in the view, and this binding neither reads nor
     * stores it.
     */
    @NonNull
    public final CheckBox ckNotShow;

    @NonNull
    public final LinearLayout llNotShow;

    @NonNull
    public final RecyclerView rvExitRecommend;

    @NonNull
    public final TextView sureTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Parameter order matches the fields, which are in alphabetic order. The subclass moves each
     * view from its slot into the right position.
     */
    public DialogExitRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cancelTv,
            CheckBox ckNotShow,
            LinearLayout llNotShow,
            RecyclerView rvExitRecommend,
            TextView sureTv,
            TextView titleTv) {
        // The base constructor runs first; _localFieldCount sizes its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelTv = cancelTv;
        this.ckNotShow = ckNotShow;
        this.llNotShow = llNotShow;
        this.rvExitRecommend = rvExitRecommend;
        this.sureTv = sureTv;
        this.titleTv = titleTv;
    }

    @NonNull
    public static DialogExitRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The default component stays null unless DataBindingUtil.setDefaultComponent was called.
        // With attachToRoot true, the tree is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogExitRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped, and nothing is attached until
        // the caller adds the view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogExitRecommendBinding bind(@NonNull View view) {
        // The view must be the root of an already inflated dialog_exit_recommend tree. The
        // existing views are gathered, and nothing is inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.dialog_exit_recommend, so inflate and
     * bind always agree; the library picks DialogExitRecommendBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DialogExitRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogExitRecommendBinding>inflateInternal(inflater, R.layout.dialog_exit_recommend, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogExitRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload, with a null parent and attachToRoot false.
        return ViewDataBinding.<DialogExitRecommendBinding>inflateInternal(inflater, R.layout.dialog_exit_recommend, null, false, component);
    }

    @Deprecated
    public static DialogExitRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogExitRecommendBinding) bind(component, view, R.layout.dialog_exit_recommend);
    }
}
