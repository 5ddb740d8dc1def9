/*
 * Fills ActivityVoiceCoverDressListBinding from activity_voice_cover_dress_list: the root (slot 0) is found by its tag, every other view by its id.
 * Variable click: the back image calls click.close().
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import os.imlive.main.BR;
import os.imlive.main.R;
import os.imlive.main.generated.callback.OnClickListener;

/**
 * Maps the eight views of activity_voice_cover_dress_list into the binding and wires one click
 * handler. Construction calls mapBindings to fill an eight-slot array, hands slots 1 to 7 to the
 * base constructor, creates the callback and marks every bit dirty. executeBindings later attaches
 * that callback to the back image. setClick stores the ProxyClick, and _internalCallbackOnClick
 * reads it at click time, so the handler set last is the one that runs.
 */
public class ActivityVoiceCoverDressListBindingImpl extends ActivityVoiceCoverDressListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // views found by id, mapped to their slot; slot 0 is the root, found by its tag
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_img, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.s_refresh, 3);
        sViewsWithIds.put(R.id.rv_list, 4);
        sViewsWithIds.put(R.id.rly_empty, 5);
        sViewsWithIds.put(R.id.id_empty, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    @NonNull
    private final View.OnClickListener mCallback1;

    /** One bit per variable (in declaration order), then one per observed field, then the "bind everything" bit. */
    private long mDirtyFlags = -1L;

    /**
     * Eight is the array size: the root plus the seven ids in sViewsWithIds.
     */
    public ActivityVoiceCoverDressListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityVoiceCoverDressListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by its id from the static table, so the second argument,
        // bindings[6], is the view with R.id.id_empty; the slot order here follows the base
        // constructor's parameters, not the table order.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[6]
            , (RelativeLayout) bindings[5]
            , (RecyclerView) bindings[4]
            , (SmartRefreshLayout) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[7]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that marked the root for mapBindings; setRootTag then ties this binding
        // to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 is the value _internalCallbackOnClick switches on to call click.close().
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 sets both the click bit (0x1) and the bind-everything bit (0x2).
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.click == variableId) {
            setClick((os.imlive.main.ui.live.activity.VoiceCoverDressListActivity.ProxyClick) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClick(@Nullable os.imlive.main.ui.live.activity.VoiceCoverDressListActivity.ProxyClick click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind sets 0x2, so setClick (bit 0x1) never reattaches the listener; it
        // does not need to, since the callback reads mClick on each click.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backImg.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        os.imlive.main.ui.live.activity.VoiceCoverDressListActivity.ProxyClick click = mClick;
        // With no ProxyClick set, a tap on the back image does nothing.
        if (click == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                click.close();
                break;
        }
    }
}
