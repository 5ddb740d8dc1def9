/*
 * Binding of dialog_voice_1v1_top: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DialogVoice1v1TopBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;

/**
 * Exposes six views of dialog_voice_1v1_top as final fields set once by the constructor: three
 * ImageViews, a ConstraintLayout, a RoundImageView and a TextView. Instances come only from the
 * static inflate and bind methods. The short overloads add DataBindingUtil's default component and
 * forward to the deprecated overloads, which hand R.layout.dialog_voice_1v1_top to
 * ViewDataBinding.
 */
public abstract class DialogVoice1v1TopBinding extends ViewDataBinding {
    @NonNull
    public final ImageView answerVoiceIv;

    @NonNull
    public final ImageView effectIv;

    @NonNull
    public final ConstraintLayout inviteVoiceDialogLayout;

    @NonNull
    public final ImageView rejectVoiceIv;

    @NonNull
    public final RoundImageView userHeadIv;

    @NonNull
    public final TextView userNameTv;

    /**
     * Views are assigned strictly by position. answerVoiceIv, effectIv and rejectVoiceIv share one
     * type, so swapping two of them in a call still compiles and binds the wrong views to those
     * fields.
     */
    public DialogVoice1v1TopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView answerVoiceIv,
            ImageView effectIv,
            ConstraintLayout inviteVoiceDialogLayout,
            ImageView rejectVoiceIv,
            RoundImageView userHeadIv,
            TextView userNameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerVoiceIv = answerVoiceIv;
        this.effectIv = effectIv;
        this.inviteVoiceDialogLayout = inviteVoiceDialogLayout;
        this.rejectVoiceIv = rejectVoiceIv;
        this.userHeadIv = userHeadIv;
        this.userNameTv = userNameTv;
    }

    @NonNull
    public static DialogVoice1v1TopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // root may be null. With attachToRoot false, the tree comes back unattached and the caller
        // adds getRoot() itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogVoice1v1TopBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent with attachToRoot false, so the result is never attached
        // to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogVoice1v1TopBinding bind(@NonNull View view) {
        // The deprecated overload binds view against R.layout.dialog_voice_1v1_top, so view should
        // be the root of that layout's inflated tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.dialog_voice_1v1_top, so inflate and
     * bind always agree; the library picks DialogVoice1v1TopBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DialogVoice1v1TopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogVoice1v1TopBinding>inflateInternal(inflater, R.layout.dialog_voice_1v1_top, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogVoice1v1TopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogVoice1v1TopBinding>inflateInternal(inflater, R.layout.dialog_voice_1v1_top, null, false, component);
    }

    @Deprecated
    public static DialogVoice1v1TopBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogVoice1v1TopBinding) bind(component, view, R.layout.dialog_voice_1v1_top);
    }
}
