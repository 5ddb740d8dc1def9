/*
 * Declares eleven view fields and two bindable variables, a LiveVoicePrepareFragment.Click and a
 * LiveVoicePrepareVM, for one layout resource. It offers getters for the variables and leaves the
 * setters abstract for a subclass. The constructor only stores the views it receives. inflate and
 * bind overloads without a component use DataBindingUtil's default component and pass through to
 * the deprecated overloads, which inflate or bind that layout id.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.ui.live.fragment.LiveVoicePrepareFragment;
import os.imlive.main.ui.live.vm.LiveVoicePrepareVM;

public abstract class LiveVoicePrepareFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView acivClose;

    @NonNull
    public final AppCompatTextView actvPlayRoom;

    @NonNull
    public final HTextView actvStart;

    @NonNull
    public final AppCompatTextView actvTitle;

    @NonNull
    public final HTextView htvChangeRoom;

    @NonNull
    public final HTextView htvLabel;

    @NonNull
    public final HTextView htvVideo;

    @NonNull
    public final HTextView htvVoice;

    @NonNull
    public final RoundImageView rivHead;

    @NonNull
    public final SimpleDraweeView sdvBg;

    @NonNull
    public final View viewBg;

    /**
     * Both bindable fields are written only by the subclass setters, and the getters return them
     * as they stand, null until set.
     */
    @Bindable
    protected LiveVoicePrepareFragment.Click mClick;

    /**
     * The view model is bound under the name vmActivity here, so it is set through setVmActivity,
     * not through a vm setter.
     */
    @Bindable
    protected LiveVoicePrepareVM mVmActivity;

    /**
     * The view fields are final and public, so they stay fixed for the binding's lifetime. The
     * subclass must pass views in exactly this parameter order.
     */
    public LiveVoicePrepareFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView acivClose, AppCompatTextView actvPlayRoom, HTextView actvStart,
        AppCompatTextView actvTitle, HTextView htvChangeRoom, HTextView htvLabel,
        HTextView htvVideo, HTextView htvVoice, RoundImageView rivHead,
        SimpleDraweeView sdvBg, View viewBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acivClose = acivClose;
        this.actvPlayRoom = actvPlayRoom;
        this.actvStart = actvStart;
        this.actvTitle = actvTitle;
        this.htvChangeRoom = htvChangeRoom;
        this.htvLabel = htvLabel;
        this.htvVideo = htvVideo;
        this.htvVoice = htvVoice;
        this.rivHead = rivHead;
        this.sdvBg = sdvBg;
        this.viewBg = viewBg;
    }

    public abstract void setClick(@Nullable LiveVoicePrepareFragment.Click click);

    @Nullable
    public LiveVoicePrepareFragment.Click getClick() {
        return mClick;
    }

    public abstract void setVmActivity(@Nullable LiveVoicePrepareVM vmActivity);

    @Nullable
    public LiveVoicePrepareVM getVmActivity() {
        return mVmActivity;
    }

    @NonNull
    public static LiveVoicePrepareFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot false, the view is returned without being
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveVoicePrepareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LiveVoicePrepareFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveVoicePrepareFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths use the same layout id, so the result is always a
        // LiveVoicePrepareFragmentBinding for that layout.
        return ViewDataBinding.<LiveVoicePrepareFragmentBinding>inflateInternal(inflater, R.layout.live_voice_prepare_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LiveVoicePrepareFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<LiveVoicePrepareFragmentBinding>inflateInternal(inflater, R.layout.live_voice_prepare_fragment, null, false, component);
    }

    @Deprecated
    public static LiveVoicePrepareFragmentBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds an already inflated view of this layout; the one-argument bind above delegates
        // here with the default component.
        return (LiveVoicePrepareFragmentBinding)bind(component, view, R.layout.live_voice_prepare_fragment);
    }
}
