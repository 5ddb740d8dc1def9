/*
 * Locates views through an id map and wires two click listeners to the back image and the submit
 * text. Each tap is forwarded to whatever ProxyClick is set at that moment. Two dirty bits drive
 * executeBindings: 0x2 comes from invalidateAll and attaches the listeners, and 0x1 comes from
 * setClick. The listener objects are created once in the constructor and call back into
 * _internalCallbackOnClick with source id 1 or 2.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

public class ActivityReportBindingImpl extends ActivityReportBinding implements os.imlive.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 2 are absent from this map: mapBindings finds the root and the two clickable
        // views without it, and their tags are cleared in the constructor.
        sViewsWithIds.put(R.id.fl_title, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tv_statement_options, 5);
        sViewsWithIds.put(R.id.rv_options, 6);
        sViewsWithIds.put(R.id.tv_statement_opinion, 7);
        sViewsWithIds.put(R.id.ed_opinion, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public ActivityReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (os.imlive.main.ui.widget.LimitEditText) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.bgBack.setTag(null);
        this.btnSubmit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 routes to onBack and source id 2 to onSubmit in the switch below, so these
        // numbers must match those cases.
        mCallback8 = new os.imlive.main.generated.callback.OnClickListener(this, 1);
        mCallback9 = new os.imlive.main.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the click handler; any other id returns false and leaves state
        // unchanged.
        if (1 == variableId) {
            setClick((os.imlive.main.ui.me.info.activity.ReportActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable os.imlive.main.ui.me.info.activity.ReportActivity.ProxyClick Click) {
        // The handler is stored before the bit is set, so a rebind triggered by the next lines
        // sees the new handler.
        this.mClick = Click;
        synchronized(this) {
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
            // Taking a snapshot and clearing it under the lock means a setClick arriving during
            // this pass marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind; a later setClick needs no reattach,
        // because the callback reads mClick on each tap. For example, after construction the flags
        // hold 0x2, so both listeners are set; a later setClick leaves only 0x1, which this pass
        // skips.
        if ((dirtyFlags & 0x2L) != 0) {

            this.bgBack.setOnClickListener(mCallback8);
            this.btnSubmit.setOnClickListener(mCallback9);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean ClickJavaLangObjectNull = false;
        // Read once, so the null check and the call use the same handler even if setClick runs
        // meanwhile.
        os.imlive.main.ui.me.info.activity.ReportActivity.ProxyClick Click = mClick;



        switch(sourceId) {
            case 1: {
                // With no handler set, the tap does nothing.
                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.onBack();
                }
                break;
            }
            case 2: {
                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.onSubmit();
                }
                break;
            }
        }
    }
    // 0x1L: click variable changed, 0x2L: full rebind (listeners are set only then)
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
