/*
 * Fills the abstract binding's view fields from an inflated root and keeps a dirty flag. The
 * public constructor has mapBindings walk the view tree into a 24-slot array, placing each view by
 * the static id-to-slot table. The private constructor then casts each slot to its field's type in
 * the base constructor's parameter order. No variables or observable fields are bound, so only
 * invalidateAll sets the flag and executeBindings clears it.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

public class ItemNearbyFriendLayoutBindingImpl extends ItemNearbyFriendLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_bg_cl, 1);
        sViewsWithIds.put(R.id.user_sex_big_iv, 2);
        sViewsWithIds.put(R.id.tag_iv, 3);
        sViewsWithIds.put(R.id.user_head_rl, 4);
        sViewsWithIds.put(R.id.user_head_iv, 5);
        sViewsWithIds.put(R.id.status_view, 6);
        sViewsWithIds.put(R.id.user_head_effect_iv, 7);
        sViewsWithIds.put(R.id.user_name_tv, 8);
        sViewsWithIds.put(R.id.user_about_tv, 9);
        sViewsWithIds.put(R.id.label_rv, 10);
        sViewsWithIds.put(R.id.user_album_ll, 11);
        sViewsWithIds.put(R.id.album1_iv, 12);
        sViewsWithIds.put(R.id.album2_iv, 13);
        sViewsWithIds.put(R.id.album3_iv, 14);
        sViewsWithIds.put(R.id.living_status_tv, 15);
        sViewsWithIds.put(R.id.distance_tv, 16);
        sViewsWithIds.put(R.id.voice_ll, 17);
        sViewsWithIds.put(R.id.voice_play_iv, 18);
        sViewsWithIds.put(R.id.voice_wave_iv, 19);
        sViewsWithIds.put(R.id.voice_duration_tv, 20);
        sViewsWithIds.put(R.id.right_btn_ll, 21);
        sViewsWithIds.put(R.id.right_btn_view, 22);
        sViewsWithIds.put(R.id.right_btn_tv, 23);
    }
    /**
     * The root view occupies slot 0 and must be a CardView. It is kept privately here rather than
     * exposed as a base field.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemNearbyFriendLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 slots are slot 0 for the root plus the 23 table entries, whose values run from 1
        // to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ItemNearbyFriendLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument takes the slot the table gave its view, listed in field order. For
        // example, slot 12 becomes album1Iv and slot 1, the first table entry, becomes itemBgCL. A
        // slot holding the wrong view type fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (os.imlive.framework.view.RoundImageView) bindings[12]
            , (os.imlive.framework.view.RoundImageView) bindings[13]
            , (os.imlive.framework.view.RoundImageView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root's plain tag; setRootTag on the next line then ties this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x1 and requests a rebind. The
        // field initializer runs as soon as super(...) returns, so it has already run before this
        // call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every method in this class touches mDirtyFlags under this object's lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is outstanding. With no variables, only invalidateAll or
            // the start value can set one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The base constructor was given 0 observable fields, so there is never a field change to
     * react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is pushed into the views. Clearing the flags only makes hasPendingBindings return
     * false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it before the
     * instance is handed out.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
