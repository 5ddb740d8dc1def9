/*
 * Fills DialogVoice1v1TopBinding from dialog_voice_1v1_top: the root (slot 0) is found by its tag, every other view by its id.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;

/**
 * Binding with no variables and no observed fields: it only hands the layout's seven views to its
 * base class and keeps the dirty-flag bookkeeping that the library's rebind cycle calls into.
 */
public class DialogVoice1v1TopBindingImpl extends DialogVoice1v1TopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // views found by id, mapped to their slot; slot 0 is the root, found by its tag
        sViewsWithIds = new SparseIntArray();
        // Each slot number must stay below the count of 7 given to mapBindings, so adding an id to
        // this table also means a larger count and a new cast in the private constructor.
        sViewsWithIds.put(R.id.inviteVoiceDialogLayout, 1);
        sViewsWithIds.put(R.id.effect_iv, 2);
        sViewsWithIds.put(R.id.user_head_iv, 3);
        sViewsWithIds.put(R.id.user_name_tv, 4);
        sViewsWithIds.put(R.id.answerVoiceIv, 5);
        sViewsWithIds.put(R.id.rejectVoiceIv, 6);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /** One bit per variable (in declaration order), then one per observed field, then the "bind everything" bit. */
    private long mDirtyFlags = -1L;

    public DialogVoice1v1TopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the views into an array of 7, where index i holds the view that
        // this table (or, for 0, the root tag) assigns to slot i.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogVoice1v1TopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order, so each
        // cast names its slot; the first is slot 5, which the table gives to R.id.answerVoiceIv.
        // The 0 means no fields are observed.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[6]
            , (RoundImageView) bindings[3]
            , (TextView) bindings[4]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the tag the root was found by now that mapping is done; setRootTag then stores
        // this binding on the root view so the library can find it from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // With no variables and no observed fields, bit 0 is the "bind everything" bit, so this
        // narrows the starting -1 to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has cleared the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields there is nothing to react to, so no change ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the same lock that writers hold, so a flag set after
        // the copy stays for the next pass; nothing is then set on the views.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
