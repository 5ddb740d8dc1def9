/*
 * Binds the say-hi config screen's views and routes clicks on three of them to a
 * SayHiConfigActivity.ProxyClick handler. The constructor collects 14 view slots from the root,
 * hands them to the base class and creates three click callbacks. It then calls invalidateAll,
 * which sets a dirty bit and requests a rebind. The later executeBindings pass attaches the
 * callbacks. Each click reaches _internalCallbackOnClick, which reads the current mClick at that
 * moment. mDirtyFlags is the state shared between setters and the binding pass, and it is only
 * touched under synchronized(this).
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import os.imlive.main.R;

import os.imlive.main.generated.callback.OnClickListener;
import os.imlive.main.ui.me.setting.activity.SayHiConfigActivity;
import os.imlive.main.ui.widget.SlideSwitch;

public class ActivitySayHiConfigBindingImpl extends ActivitySayHiConfigBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // view ids mapped to their binding indices
        sViewsWithIds = new SparseIntArray();
        // Only slots 4 to 13 are found through this id table. Slot 0 is the root, and slots 1 to 3
        // are the views whose tags the constructor clears afterwards.
        sViewsWithIds.put(R.id.rl_title, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.ll_auto_say_hi, 6);
        sViewsWithIds.put(R.id.switch_auto_say_hi, 7);
        sViewsWithIds.put(R.id.edit_tips_motion, 8);
        sViewsWithIds.put(R.id.edit_default_view, 9);
        sViewsWithIds.put(R.id.edit_tips_view, 10);
        sViewsWithIds.put(R.id.state, 11);
        sViewsWithIds.put(R.id.rv, 12);
        sViewsWithIds.put(R.id.tv_error_tips, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ActivitySayHiConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the length of the bindings array, so the valid slot indexes are 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivitySayHiConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. The casts must follow
        // the base constructor's parameter order; for example, bindings[1] becomes backImg and
        // bindings[3] becomes tvSaveSayHi.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (View) bindings[9]
                , (ConstraintLayout) bindings[8]
                , (TextView) bindings[10]
                , (LinearLayoutCompat) bindings[6]
                , (RelativeLayout) bindings[4]
                , (RecyclerView) bindings[12]
                , (StateLayout) bindings[11]
                , (SlideSwitch) bindings[7]
                , (TextView) bindings[13]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (AppCompatTextView) bindings[5]
        );
        // Clears the tag that mapBindings used to locate each of these views, so the view's own
        // tag is free for other uses.
        this.backImg.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSaveSayHi.setTag(null);
        this.tvSort.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // This runs last so that the first binding pass sees every view field and callback already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit. Assigning it rather than OR-ing it replaces any pending
            // bits, and executeBindings only attaches listeners when this bit is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false, which tells the caller that
        // this binding has no such variable.
        if (1 == variableId) {
            setClick((SayHiConfigActivity.ProxyClick) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable SayHiConfigActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized (this) {
            // Sets bit 0x1, which executeBindings never tests, so a new handler triggers a rebind
            // that changes nothing. The new handler still takes effect because each callback reads
            // mClick when it is clicked.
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
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set while binding is in
            // progress survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are attached only after a full invalidation. In practice that happens
        // once, after construction.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backImg.setOnClickListener(mCallback1);
            this.tvSaveSayHi.setOnClickListener(mCallback3);
            this.tvSort.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                SayHiConfigActivity.ProxyClick Click = mClick;
                boolean ClickJavaLangObjectNull = false;

                ClickJavaLangObjectNull = (Click != null);
                if (ClickJavaLangObjectNull) {
                    Click.close();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                SayHiConfigActivity.ProxyClick Click = mClick;
                boolean ClickJavaLangObjectNull = false;

                ClickJavaLangObjectNull = (Click != null);
                if (ClickJavaLangObjectNull) {
                    Click.toggleEditMode();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                SayHiConfigActivity.ProxyClick Click = mClick;
                boolean ClickJavaLangObjectNull = false;

                ClickJavaLangObjectNull = (Click != null);
                if (ClickJavaLangObjectNull) {
                    Click.save();
                }
                break;
            }
        }
    }
}
