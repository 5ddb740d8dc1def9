/*
 * Abstract binding for the sign tips dialog, exposing thirteen views. They include a title and two
 * tip texts, two image views, accept and ok texts, and layouts for the top, bottom, single-reward
 * and multiple-reward sections. All are final and non-null, assigned once in the constructor from
 * arguments in alphabetical order. Static inflate overloads build the tree from one layout
 * resource, attached to a parent or standalone, and bind wraps an existing tree. The
 * non-deprecated variants just add the default component.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

public abstract class DialogSignTipsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView acceptTv;
    @NonNull
    public final ConstraintLayout clBg;
    @NonNull
    public final FrameLayout flRoot;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final AppCompatImageView ivImage;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final LinearLayout multipleRewardsLl;
    @NonNull
    public final LinearLayout singleRewardLl;
    @NonNull
    public final TextView tips1Tv;
    @NonNull
    public final TextView tips2Tv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final AppCompatTextView tvOk;
    /**
     * Thirteen view parameters follow the three base ones. A swap still compiles whenever the
     * types match, so two TextViews or two of the four LinearLayouts can be exchanged without any
     * error.
     */
    public DialogSignTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView acceptTv, ConstraintLayout clBg, FrameLayout flRoot, ImageView ivBg,
            AppCompatImageView ivImage, LinearLayout llBottom, LinearLayout llTop, LinearLayout multipleRewardsLl,
            LinearLayout singleRewardLl, TextView tips1Tv, TextView tips2Tv, TextView titleTv,
            AppCompatTextView tvOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptTv = acceptTv;
        this.clBg = clBg;
        this.flRoot = flRoot;
        this.ivBg = ivBg;
        this.ivImage = ivImage;
        this.llBottom = llBottom;
        this.llTop = llTop;
        this.multipleRewardsLl = multipleRewardsLl;
        this.singleRewardLl = singleRewardLl;
        this.tips1Tv = tips1Tv;
        this.tips2Tv = tips2Tv;
        this.titleTv = titleTv;
        this.tvOk = tvOk;
    }
    @NonNull
    public static DialogSignTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component, so every entry point
        // ends in one inflateInternal call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogSignTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogSignTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogSignTipsBinding>inflateInternal(inflater, R.layout.dialog_sign_tips, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static DialogSignTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // root null and attachToRoot false: the tree is built without a parent, so the root's
        // layout params from the xml are not applied.
        return ViewDataBinding.<DialogSignTipsBinding>inflateInternal(inflater, R.layout.dialog_sign_tips, null, false, component);
    }
    public static DialogSignTipsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogSignTipsBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding returned for this layout id to the concrete type.
        return (DialogSignTipsBinding)bind(component, view, R.layout.dialog_sign_tips);
    }
}
