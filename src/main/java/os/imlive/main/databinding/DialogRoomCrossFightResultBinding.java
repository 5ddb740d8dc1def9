/*
 * Binding of dialog_room_cross_fight_result: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DialogRoomCrossFightResultBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.opensource.svgaplayer.SVGAImageView;
import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;

/**
 * Abstract holder for thirteen views: four background images, four round head images, two text
 * views, a Group, a close text view and an SVGA animation view.
 */
public abstract class DialogRoomCrossFightResultBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView acivBgMvp;

    @NonNull
    public final AppCompatImageView acivBgTop2Left;

    @NonNull
    public final AppCompatImageView acivBgTop2Right;

    @NonNull
    public final AppCompatImageView acivBgTop3;

    @NonNull
    public final AppCompatTextView actvName;

    @NonNull
    public final AppCompatTextView actvPKValue;

    /**
     * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to the views
     * it references in the layout, so this field controls several views at once.
     */
    @NonNull
    public final Group groupTop3;

    @NonNull
    public final HTextView htvClose;

    /**
     * RoundImageView is the project's framework view. Four fields use it, filled by the Impl from
     * slots 9, 3, 5 and 7 for rivHead, rivHeadMvp, rivHeadTop2Left and rivHeadTop2Right.
     */
    @NonNull
    public final RoundImageView rivHead;

    @NonNull
    public final RoundImageView rivHeadMvp;

    @NonNull
    public final RoundImageView rivHeadTop2Left;

    @NonNull
    public final RoundImageView rivHeadTop2Right;

    /**
     * The svgaplayer library's SVGAImageView, read from slot 1. The view with id svga_bg must be
     * that class or the Impl's cast fails.
     */
    @NonNull
    public final SVGAImageView svgaBg;

    /**
     * Parameters follow the alphabetical order of the field names, not the layout. The field for
     * id actv_pk_value keeps the capitals PK, so it sorts as actvPKValue, after actvName.
     */
    public DialogRoomCrossFightResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView acivBgMvp,
            AppCompatImageView acivBgTop2Left,
            AppCompatImageView acivBgTop2Right,
            AppCompatImageView acivBgTop3,
            AppCompatTextView actvName,
            AppCompatTextView actvPKValue,
            Group groupTop3,
            HTextView htvClose,
            RoundImageView rivHead,
            RoundImageView rivHeadMvp,
            RoundImageView rivHeadTop2Left,
            RoundImageView rivHeadTop2Right,
            SVGAImageView svgaBg) {
        // Gives component and root to ViewDataBinding first. _localFieldCount is 0 from the Impl,
        // since no field is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.acivBgMvp = acivBgMvp;
        this.acivBgTop2Left = acivBgTop2Left;
        this.acivBgTop2Right = acivBgTop2Right;
        this.acivBgTop3 = acivBgTop3;
        this.actvName = actvName;
        this.actvPKValue = actvPKValue;
        this.groupTop3 = groupTop3;
        this.htvClose = htvClose;
        this.rivHead = rivHead;
        this.rivHeadMvp = rivHeadMvp;
        this.rivHeadTop2Left = rivHeadTop2Left;
        this.rivHeadTop2Right = rivHeadTop2Right;
        this.svgaBg = svgaBg;
    }

    @NonNull
    public static DialogRoomCrossFightResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default DataBindingComponent, then lets the deprecated overload inflate
        // R.layout.dialog_room_cross_fight_result.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRoomCrossFightResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the caller gets a detached root
        // to add wherever the dialog needs it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogRoomCrossFightResultBinding bind(@NonNull View view) {
        // Reuses an already inflated tree instead of inflating again. The view should be the root
        // of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.dialog_room_cross_fight_result, so inflate and
     * bind always agree; the library picks DialogRoomCrossFightResultBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DialogRoomCrossFightResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // root is the parent passed to inflation. attachToRoot chooses whether the new tree is
        // added under it.
        return ViewDataBinding.<DialogRoomCrossFightResultBinding>inflateInternal(inflater, R.layout.dialog_room_cross_fight_result, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogRoomCrossFightResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same inflation with no parent and attachToRoot false.
        return ViewDataBinding.<DialogRoomCrossFightResultBinding>inflateInternal(inflater, R.layout.dialog_room_cross_fight_result, null, false, component);
    }

    @Deprecated
    public static DialogRoomCrossFightResultBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the general result of bind to this type, which fits only because the layout id
        // is this binding's own.
        return (DialogRoomCrossFightResultBinding) bind(component, view, R.layout.dialog_room_cross_fight_result);
    }
}
