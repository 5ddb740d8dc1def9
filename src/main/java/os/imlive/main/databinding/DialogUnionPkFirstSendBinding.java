/*
 * Abstract binding for a dialog showing two PAGView animations, a background and a head
 * background, plus a RoundImageView for the head picture. The fields are final and set once by the
 * constructor. Static inflate overloads create the tree from a single layout resource and bind
 * wraps an existing one, with the non-deprecated versions supplying DataBindingUtil's default
 * component.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.libpag.PAGView;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;

public abstract class DialogUnionPkFirstSendBinding extends ViewDataBinding {
    @NonNull
    public final PAGView pagViewBg;
    @NonNull
    public final PAGView pagViewHeadBg;
    @NonNull
    public final RoundImageView rivHead;
    /**
     * Both PAGView parameters share a type, so passing them in the wrong order still compiles and
     * swaps the background and head animations.
     */
    public DialogUnionPkFirstSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PAGView pagViewBg, PAGView pagViewHeadBg, RoundImageView rivHead) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pagViewBg = pagViewBg;
        this.pagViewHeadBg = pagViewHeadBg;
        this.rivHead = rivHead;
    }
    @NonNull
    public static DialogUnionPkFirstSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogUnionPkFirstSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogUnionPkFirstSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogUnionPkFirstSendBinding>inflateInternal(inflater, R.layout.dialog_union_pk_first_send, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static DialogUnionPkFirstSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, leaving the caller to attach the root, for example as a
        // dialog's content view.
        return ViewDataBinding.<DialogUnionPkFirstSendBinding>inflateInternal(inflater, R.layout.dialog_union_pk_first_send, null, false, component);
    }
    public static DialogUnionPkFirstSendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogUnionPkFirstSendBinding bind(@NonNull View view, @Nullable Object component) {
        // Same layout id as inflate, so bound and inflated instances agree on the views.
        return (DialogUnionPkFirstSendBinding)bind(component, view, R.layout.dialog_union_pk_first_send);
    }
}
