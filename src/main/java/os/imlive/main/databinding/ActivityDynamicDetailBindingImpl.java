/*
 * Connects the dynamic-detail screen's view tree to a DynamicDetailActivity.ProxyClick handler.
 * The constructor passes the 19 views found by mapBindings to the base class, then builds three
 * click listeners that route back into _internalCallbackOnClick with source ids 1 to 3. A bit
 * mask, mDirtyFlags, is guarded by synchronized(this) and records what must be rebound:
 * invalidateAll and setClick set bits and request a rebind, and executeBindings later takes the
 * mask and clears it. The listeners are attached once, and each click reads the current handler,
 * so replacing the handler needs no re-attachment.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDynamicDetailBindingImpl extends ActivityDynamicDetailBinding implements os.imlive.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array. Slots 0 to 3 are left for the
        // root and the three tagged buttons, so these ids use 4 to 18, which is why mapBindings is
        // asked for 19 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(os.imlive.main.R.id.status_view, 4);
        sViewsWithIds.put(os.imlive.main.R.id.rl_top_diver, 5);
        sViewsWithIds.put(os.imlive.main.R.id.user_name, 6);
        sViewsWithIds.put(os.imlive.main.R.id.iv_moment_author_head, 7);
        sViewsWithIds.put(os.imlive.main.R.id.abl, 8);
        sViewsWithIds.put(os.imlive.main.R.id.ctl, 9);
        sViewsWithIds.put(os.imlive.main.R.id.rv_recommend, 10);
        sViewsWithIds.put(os.imlive.main.R.id.clHot, 11);
        sViewsWithIds.put(os.imlive.main.R.id.flVideo, 12);
        sViewsWithIds.put(os.imlive.main.R.id.nsv, 13);
        sViewsWithIds.put(os.imlive.main.R.id.state, 14);
        sViewsWithIds.put(os.imlive.main.R.id.rvComment, 15);
        sViewsWithIds.put(os.imlive.main.R.id.tvComment, 16);
        sViewsWithIds.put(os.imlive.main.R.id.tvEmpty, 17);
        sViewsWithIds.put(os.imlive.main.R.id.divider, 18);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public ActivityDynamicDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array goes to the private constructor so the casts there can pick each view
        // by its slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityDynamicDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (os.imlive.framework.view.shape.widget.HView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (com.drake.statelayout.StateLayout) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[4]
            );
        // Clears the binding tags that mapBindings used to locate the root and the three buttons.
        this.btBack.setTag(null);
        this.btnFace.setTag(null);
        this.btnSendMsg.setTag(null);
        this.clParent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new os.imlive.main.generated.callback.OnClickListener(this, 2);
        mCallback15 = new os.imlive.main.generated.callback.OnClickListener(this, 3);
        mCallback13 = new os.imlive.main.generated.callback.OnClickListener(this, 1);
        // Leaves the 0x2 bit set so that the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask rather than ORing into it, so a pending Click bit is
                // dropped; executeBindings only tests 0x2, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the click variable
        if (1 == variableId) {
            setClick((os.imlive.main.ui.dynamic.activity.DynamicDetailActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable os.imlive.main.ui.dynamic.activity.DynamicDetailActivity.ProxyClick Click) {
        // The listeners read mClick when a click happens, so the new handler applies to the next
        // click even though executeBindings ignores the 0x1 bit.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is nothing to
        // react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setter that runs during binding
            // can mark new work without it being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the invalidate-all bit attaches the listeners. This branch runs on the first bind
        // and after each invalidateAll, not after setClick alone.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btBack.setOnClickListener(mCallback13);
            this.btnFace.setOnClickListener(mCallback14);
            this.btnSendMsg.setOnClickListener(mCallback15);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mClick into a local before the null check, so a concurrent
        // setClick(null) between the check and the call cannot cause a NullPointerException. With
        // no handler set, a click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Click
                os.imlive.main.ui.dynamic.activity.DynamicDetailActivity.ProxyClick click = mClick;
                // Click != null
                boolean clickJavaLangObjectNull = false;
                // Click.close()
                boolean clickClose = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    clickClose = true;
                }
                if (clickClose) {
                    click.close();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Click
                os.imlive.main.ui.dynamic.activity.DynamicDetailActivity.ProxyClick click = mClick;
                // Click != null
                boolean clickJavaLangObjectNull = false;
                // Click.openFace()
                boolean clickOpenFace = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    clickOpenFace = true;
                }
                if (clickOpenFace) {
                    click.openFace();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // Click
                os.imlive.main.ui.dynamic.activity.DynamicDetailActivity.ProxyClick click = mClick;
                // Click != null
                boolean clickJavaLangObjectNull = false;
                // Click.send()
                boolean clickSend = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    clickSend = true;
                }
                if (clickSend) {
                    click.send();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Click
        flag 1 (0x2L): null
    flag mapping end*/
}
