/*
 * Binding of dialog_room_cross_fight_happy: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DialogRoomCrossFightHappyBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;

/**
 * Abstract holder for the eight views that callers reach by name. Each field is final and assigned
 * once in the constructor, so it can be read as soon as inflate or bind returns.
 */
public abstract class DialogRoomCrossFightHappyBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView acivHistory;

    @NonNull
    public final AppCompatImageView acivQuestion;

    @NonNull
    public final AppCompatTextView actvFollow;

    @NonNull
    public final AppCompatTextView actvInvited;

    @NonNull
    public final AppCompatTextView actvMatch;

    @NonNull
    public final AppCompatTextView actvOnline;

    /**
     * Declared as the project's HTextView, so the view with id htv_invited_count must be that
     * class or a subclass. Otherwise the cast in the Impl constructor throws ClassCastException.
     */
    @NonNull
    public final HTextView htvInvitedCount;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Parameters come in the alphabetical order of the field names, not in layout order. The Impl
     * constructor maps its slot array onto this order, so adding a view means changing both lists
     * together.
     */
    public DialogRoomCrossFightHappyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView acivHistory,
            AppCompatImageView acivQuestion,
            AppCompatTextView actvFollow,
            AppCompatTextView actvInvited,
            AppCompatTextView actvMatch,
            AppCompatTextView actvOnline,
            HTextView htvInvitedCount,
            ViewPager2 viewPager2) {
        // _localFieldCount tells ViewDataBinding how many observed fields to track. The Impl
        // passes 0 because this layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.acivHistory = acivHistory;
        this.acivQuestion = acivQuestion;
        this.actvFollow = actvFollow;
        this.actvInvited = actvInvited;
        this.actvMatch = actvMatch;
        this.actvOnline = actvOnline;
        this.htvInvitedCount = htvInvitedCount;
        this.viewPager2 = viewPager2;
    }

    @NonNull
    public static DialogRoomCrossFightHappyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Supplies the app-wide default DataBindingComponent and forwards to the deprecated
        // four-argument overload, which does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRoomCrossFightHappyBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends in inflateInternal with a null parent and attachToRoot false. The root view
        // therefore gets no layout params from a parent until the caller adds it to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogRoomCrossFightHappyBinding bind(@NonNull View view) {
        // Looks up views in a tree already inflated from this layout instead of creating new ones.
        // The view passed in is expected to be that tree's root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.dialog_room_cross_fight_happy, so inflate and
     * bind always agree; the library picks DialogRoomCrossFightHappyBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DialogRoomCrossFightHappyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogRoomCrossFightHappyBinding>inflateInternal(inflater, R.layout.dialog_room_cross_fight_happy, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogRoomCrossFightHappyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogRoomCrossFightHappyBinding>inflateInternal(inflater, R.layout.dialog_room_cross_fight_happy, null, false, component);
    }

    @Deprecated
    public static DialogRoomCrossFightHappyBinding bind(@NonNull View view, @Nullable Object component) {
        // bind returns a general ViewDataBinding for the layout id. The cast narrows it, and it
        // holds only because the id named here is this binding's own layout.
        return (DialogRoomCrossFightHappyBinding) bind(component, view, R.layout.dialog_room_cross_fight_happy);
    }
}
