/*
 * Concrete binding for the square fragment layout: it collects the views into an array, attaches
 * two click listeners during the first bind pass, and forwards each click to the current handler
 * by source id. A long bit set records what is stale: bit 0x1 is the handler and bit 0x2 a full
 * refresh. Setters and invalidateAll set bits and request a rebind, and executeBindings clears
 * them. The listeners read the handler at click time, so changing the handler never requires
 * reattaching them.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import os.imlive.main.R;

public class DynamicSquareFragmentBindingImpl extends DynamicSquareFragmentBinding implements os.imlive.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; slot 0 is the root, and slots 1 and 2 are
     * absent because those two views are found by their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_bg_root, 3);
        sViewsWithIds.put(R.id.imv_bg, 4);
        sViewsWithIds.put(R.id.vp_dynamic, 5);
        sViewsWithIds.put(R.id.top_group, 6);
        sViewsWithIds.put(R.id.view_click, 7);
        sViewsWithIds.put(R.id.magic_indicator, 8);
        sViewsWithIds.put(R.id.iv_red_dot, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Both callbacks are built once in the constructor with source ids 2 and 1, which
     * _internalCallbackOnClick uses to tell the publish and notify buttons apart.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    // all bits set: everything is dirty until the first executeBindings
    private long mDirtyFlags = -1L;

    public DynamicSquareFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0, the two tagged image views at 1 and 2, and seven id-mapped
        // views at 3 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DynamicSquareFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[9]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (os.imlive.framework.view.shape.widget.HView) bindings[3]
            , (android.view.View) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        // Clears the tags that were used to locate these two views once they have been captured.
        this.ivNotify.setTag(null);
        this.ivPublish.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback12 = new os.imlive.main.generated.callback.OnClickListener(this, 2);
        mCallback11 = new os.imlive.main.generated.callback.OnClickListener(this, 1);
        // Marks a full refresh pending, so the listeners are attached on the next bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the refresh bit, the only one executeBindings
                // acts on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the click variable; any other id returns false, and a value of the wrong type
        // fails the cast.
        if (1 == variableId) {
            setClick((os.imlive.main.ui.dynamic.fragment.DynamicSquareFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable os.imlive.main.ui.dynamic.fragment.DynamicSquareFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets only the handler bit, which executeBindings does not test, so listeners
            // attached earlier stay in place and pick up the new handler on the next click.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers with the same id 1 that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so bits set by another thread during this
        // pass survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2, or 0x3 once setClick runs, so the
        // listeners are attached; a later setClick alone leaves 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivNotify.setOnClickListener(mCallback11);
            this.ivPublish.setOnClickListener(mCallback12);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        os.imlive.main.ui.dynamic.fragment.DynamicSquareFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;

        clickJavaLangObjectNull = (click) != (null);
        // With no handler set, the click is dropped without any effect.
        if (clickJavaLangObjectNull) {

            // Source id 2 comes from the listener on ivPublish and 1 from the one on ivNotify; any
            // other id matches no case and does nothing.
            switch(sourceId) {
                case 2: {
                    click.publish();
                    break;
                }
                case 1: {
                    click.goNotify();
                    break;
                }
            }
        }
    }
}
/* flag mapping
    flag 0 (0x1L): click
    flag 1 (0x2L): null
flag mapping end*/
