/*
 * Binding of activity_beloved_call_end: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns ActivityBelovedCallEndBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;
import os.imlive.main.ui.voice1v1.widget.BelovedCallEndJudgeView;
import os.imlive.main.ui.voice1v1.widget.BelovedCallEndUserInfoView;

/**
 * Gives callers typed access to the seven views of the call-end screen and to one bindable
 * variable, m, an EndCall. Each public field is set once by the constructor from views the
 * subclass looks up, so it stays fixed for the binding's life. The short inflate and bind
 * overloads pass DataBindingUtil.getDefaultComponent() on to the deprecated forms, which do the
 * real loading. setM is left to the subclass, which stores the value and marks the binding dirty.
 */
public abstract class ActivityBelovedCallEndBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final BelovedCallEndJudgeView judgeView;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvDurationTitle;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final BelovedCallEndUserInfoView userInfoView;

    @Bindable
    protected os.imlive.main.data.model.EndCall mM;

    /**
     * _localFieldCount is the number of observable fields the layout watches; the subclass passes
     * 0.
     */
    public ActivityBelovedCallEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            BelovedCallEndJudgeView judgeView,
            TextView tvDuration,
            TextView tvDurationTitle,
            TextView tvReport,
            TextView tvTitle,
            BelovedCallEndUserInfoView userInfoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.judgeView = judgeView;
        this.tvDuration = tvDuration;
        this.tvDurationTitle = tvDurationTitle;
        this.tvReport = tvReport;
        this.tvTitle = tvTitle;
        this.userInfoView = userInfoView;
    }

    /**
     * Implementations store the value, which may be null, flag it dirty and schedule a rebind.
     */
    public abstract void setM(@Nullable os.imlive.main.data.model.EndCall m);

    @Nullable
    public os.imlive.main.data.model.EndCall getM() {
        return mM;
    }

    @NonNull
    public static ActivityBelovedCallEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the app-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBelovedCallEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view is expected to be the root of activity_beloved_call_end.
     */
    public static ActivityBelovedCallEndBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.activity_beloved_call_end, so inflate and
     * bind always agree; the library picks ActivityBelovedCallEndBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static ActivityBelovedCallEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBelovedCallEndBinding>inflateInternal(inflater, R.layout.activity_beloved_call_end, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityBelovedCallEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with no parent and no attach, so the caller adds the
        // returned root itself.
        return ViewDataBinding.<ActivityBelovedCallEndBinding>inflateInternal(inflater, R.layout.activity_beloved_call_end, null, false, component);
    }

    @Deprecated
    public static ActivityBelovedCallEndBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the mapper returns ActivityBelovedCallEndBindingImpl for this
        // layout id.
        return (ActivityBelovedCallEndBinding) bind(component, view, R.layout.activity_beloved_call_end);
    }
}
