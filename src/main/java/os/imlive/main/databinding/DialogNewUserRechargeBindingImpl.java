/*
 * Fills DialogNewUserRechargeBinding from dialog_new_user_recharge: the root (slot 0) is found by its tag, every other view by its id.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

/**
 * Declares no variables and watches no fields, so apart from the initial -1L the flags only ever
 * hold the bind-everything bit.
 */
public class DialogNewUserRechargeBindingImpl extends DialogNewUserRechargeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // null because the layout has no included layouts with bindings of their own.
        sIncludes = null;
        // views found by id, mapped to their slot; slot 0 is the root, found by its tag
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the bindings[] indices in the private constructor: R.id.title_tv
        // goes to slot 1, and bindings[1] becomes titleTv.
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.discount_price_tv, 2);
        sViewsWithIds.put(R.id.original_price_tv, 3);
        sViewsWithIds.put(R.id.wechatLayout, 4);
        sViewsWithIds.put(R.id.alipayLayout, 5);
        sViewsWithIds.put(R.id.startConnectTv, 6);
        // The highest slot is 7, so mapBindings is asked for 8 entries, slots 0 through 7.
        sViewsWithIds.put(R.id.rejectTv, 7);
    }

    /**
     * The root view is held here because no public field names it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /** One bit per variable (in declaration order), then one per observed field, then the "bind everything" bit. */
    private long mDirtyFlags = -1L;

    public DialogNewUserRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 8-entry array from the tree under root; slots with no matching
        // view stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogNewUserRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: alipayLayout comes from slot 5 and
        // wechatLayout, the last parameter, from slot 4.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[4]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings has already used to find the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so looking the binding up from that view finds
        // this instance.
        setRootTag(root);
        // Called last, after every field is set, so the first requested rebind sees a finished
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is only the bind-everything bit, since there are no variables or watched
            // fields.
            mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings rather than run it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction (-1L) and after each invalidateAll, until executeBindings
            // zeroes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are watched, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and zeroes the flags under one lock, so a concurrent invalidateAll is either
        // cleared here or sets the bit again for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
