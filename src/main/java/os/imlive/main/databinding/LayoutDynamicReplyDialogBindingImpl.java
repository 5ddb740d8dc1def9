/*
 * Implements the reply dialog binding: it finds views by id, gives five of them click listeners
 * and routes each click to the matching ProxyClick method. Construction maps the layout's views
 * into a 14-slot array, passes them to the parent constructor, then creates five listener objects
 * tagged 1 to 5 and calls invalidateAll. The first executeBindings pass, with flag 0x2 set,
 * attaches those listeners once. Later clicks come back through _internalCallbackOnClick with
 * their tag, which reads mClick at that moment. Dirty flags are read and written under
 * synchronized(this), so setters and executeBindings see a consistent value.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import os.imlive.main.R;

public class LayoutDynamicReplyDialogBindingImpl extends LayoutDynamicReplyDialogBinding implements os.imlive.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps a view id to its slot in the bindings array that mapBindings fills. Views missing
        // from this map (slots 0 to 4) are found by their binding tags. For example, id R.id.tv_reply_title
        // goes to slot 5, which the constructor casts to tvReplyTitle.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_reply_title, 5);
        sViewsWithIds.put(R.id.iv_expand, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.state, 8);
        sViewsWithIds.put(R.id.rv_reply, 9);
        sViewsWithIds.put(R.id.empty_view, 10);
        sViewsWithIds.put(R.id.ll_edit, 11);
        sViewsWithIds.put(R.id.ll_edit_bg, 12);
        sViewsWithIds.put(R.id.et_msg, 13);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public LayoutDynamicReplyDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the total slot count, indices 0 through 13, which matches the highest index cast
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutDynamicReplyDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, rcvHead. The leading 0 is the local field count, because no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (os.imlive.main.ui.widget.EmptyView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (os.imlive.framework.view.shape.widget.HView) bindings[12]
            , (os.imlive.main.ui.widget.RadiusCardView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these five views, leaving their
        // tags free for other uses.
        this.btnFace.setTag(null);
        this.btnSendMsg.setTag(null);
        this.ivClose.setTag(null);
        this.rcvHead.setTag(null);
        this.viewMask.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new os.imlive.main.generated.callback.OnClickListener(this, 5);
        mCallback21 = new os.imlive.main.generated.callback.OnClickListener(this, 3);
        mCallback22 = new os.imlive.main.generated.callback.OnClickListener(this, 4);
        mCallback19 = new os.imlive.main.generated.callback.OnClickListener(this, 1);
        mCallback20 = new os.imlive.main.generated.callback.OnClickListener(this, 2);
        // Sets flag 0x2 so the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of OR-ing them, which drops a pending 0x1. No view
                // work is lost, because executeBindings ignores 0x1.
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
        // 1 is the id of the "click" variable
        if (1 == variableId) {
            setClick((os.imlive.main.ui.dynamic.widget.ReplyBottomSheetDialog.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable os.imlive.main.ui.dynamic.widget.ReplyBottomSheetDialog.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Flag 0x1 marks the variable as changed, but executeBindings acts only on 0x2. This
            // rebind therefore leaves the listeners alone, and the new handler is picked up on the
            // next click.
            mDirtyFlags |= 0x1L;
        }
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only after invalidateAll, not on each setClick. They are fixed
        // objects that look up mClick themselves.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnFace.setOnClickListener(mCallback22);
            this.btnSendMsg.setOnClickListener(mCallback23);
            this.ivClose.setOnClickListener(mCallback20);
            this.rcvHead.setOnClickListener(mCallback19);
            this.viewMask.setOnClickListener(mCallback21);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Click
        os.imlive.main.ui.dynamic.widget.ReplyBottomSheetDialog.ProxyClick click = mClick;

        // Source ids map as follows: 1 (rcvHead) and 3 (viewMask) both call closeAll, 2 (ivClose)
        // calls close, 4 (btnFace) calls openFace and 5 (btnSendMsg) calls send. With no handler
        // set, the click is ignored.
        switch(sourceId) {
            case 1: {
                if (click != null) {
                    // Click.closeAll()
                    click.closeAll();
                }
                break;
            }
            case 2: {
                if (click != null) {
                    // Click.close()
                    click.close();
                }
                break;
            }
            case 3: {
                if (click != null) {
                    // Click.closeAll()
                    click.closeAll();
                }
                break;
            }
            case 4: {
                if (click != null) {
                    // Click.openFace()
                    click.openFace();
                }
                break;
            }
            case 5: {
                if (click != null) {
                    // Click.send()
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
