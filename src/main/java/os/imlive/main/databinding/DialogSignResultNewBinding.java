/*
 * Abstract binding for the sign result dialog, holding eight views as final public fields set once
 * in the constructor: text fields, two images, an accept and an ok text, and the RelativeLayout
 * background. Callers reach it through the static inflate overloads, which create the view tree
 * from one layout resource, or through bind, which wraps a view that is already inflated. The
 * non-deprecated forms only add DataBindingUtil's default component before delegating.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

public abstract class DialogSignResultNewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView acceptTv;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final AppCompatImageView ivImage;
    @NonNull
    public final RelativeLayout rlBg;
    @NonNull
    public final TextView tipsTv;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final AppCompatTextView tvOk;
    @NonNull
    public final TextView tvTitle;
    /**
     * The arguments come in alphabetical field order, which differs from the slot order the
     * subclass reads them from, so each position must be matched by name, not by index.
     */
    public DialogSignResultNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView acceptTv, ImageView ivBg, AppCompatImageView ivImage, RelativeLayout rlBg,
            TextView tipsTv, TextView tvNum, AppCompatTextView tvOk, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptTv = acceptTv;
        this.ivBg = ivBg;
        this.ivImage = ivImage;
        this.rlBg = rlBg;
        this.tipsTv = tipsTv;
        this.tvNum = tvNum;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static DialogSignResultNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogSignResultNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogSignResultNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, cast to this
        // type.
        return ViewDataBinding.<DialogSignResultNewBinding>inflateInternal(inflater, R.layout.dialog_sign_result_new, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static DialogSignResultNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogSignResultNewBinding>inflateInternal(inflater, R.layout.dialog_sign_result_new, null, false, component);
    }
    public static DialogSignResultNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogSignResultNewBinding bind(@NonNull View view, @Nullable Object component) {
        // Same layout id as inflate, so a view must come from this layout to be matched to this
        // binding.
        return (DialogSignResultNewBinding)bind(component, view, R.layout.dialog_sign_result_new);
    }
}
