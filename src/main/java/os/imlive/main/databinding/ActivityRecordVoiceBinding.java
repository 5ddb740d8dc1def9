/*
 * Binding of activity_record_voice (ActivityRecordVoiceBindingImpl), whose generated Impl finds its views by id.
 * The fields follow the Impl's constructor order (alphabetical, as generated).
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;
import os.imlive.main.ui.widget.RecordVoiceView;

/**
 * Holds the ten views of activity_record_voice as public final fields, which a subclass fills
 * through the constructor. The three public inflate and bind methods add DataBindingUtil's default
 * component and hand off to the deprecated overloads. Those pass the layout id to
 * ViewDataBinding's inflateInternal or bind, so callers never construct the class themselves.
 */
public abstract class ActivityRecordVoiceBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView acivBg;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final TextView ivChangeTips;

    @NonNull
    public final View line;

    @NonNull
    public final RecordVoiceView recordVoiceView;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvTemplate;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView tvTitle;

    /**
     * The view parameters are matched to fields by position only; tvTemplate, tvText, tvTitle and
     * ivChangeTips are all TextView, so passing two of them in swapped order still compiles and
     * silently binds the wrong views.
     */
    public ActivityRecordVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView acivBg,
            ImageView ivBack,
            ImageView ivBg,
            TextView ivChangeTips,
            View line,
            RecordVoiceView recordVoiceView,
            RelativeLayout rlTitle,
            TextView tvTemplate,
            TextView tvText,
            TextView tvTitle) {
        // The super call records the component, the root view and the count of observed fields,
        // which the subclass supplies.
        super(_bindingComponent, _root, _localFieldCount);
        this.acivBg = acivBg;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivChangeTips = ivChangeTips;
        this.line = line;
        this.recordVoiceView = recordVoiceView;
        this.rlTitle = rlTitle;
        this.tvTemplate = tvTemplate;
        this.tvText = tvText;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityRecordVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates with the default component; with attachToRoot true the inflated root is added
        // to root, and the call still returns the binding rather than the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecordVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so this always inflates detached (root null, attachToRoot false), as
        // the deprecated two-argument overload shows.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRecordVoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.activity_record_voice, so inflate and
     * bind always agree; the library picks ActivityRecordVoiceBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static ActivityRecordVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRecordVoiceBinding>inflateInternal(inflater, R.layout.activity_record_voice, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityRecordVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRecordVoiceBinding>inflateInternal(inflater, R.layout.activity_record_voice, null, false, component);
    }

    @Deprecated
    public static ActivityRecordVoiceBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's bind returns the general ViewDataBinding type, so the result is cast back
        // to this class.
        return (ActivityRecordVoiceBinding) bind(component, view, R.layout.activity_record_voice);
    }
}
