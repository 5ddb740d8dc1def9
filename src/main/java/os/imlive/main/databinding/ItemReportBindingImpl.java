/*
 * Fills ItemReportBinding from item_report: the root (slot 0) is found by its tag, every other view by its id.
 * Variable m (ReportItem, set by BRV as id 4) is observed, so notifyChange() on the item
 * rebinds the row.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.BR;
import os.imlive.main.R;

public class ItemReportBindingImpl extends ItemReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // views found by id, mapped to their slot; slot 0 is the root, found by its tag
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_reason, 1);
    }

    /** One bit per variable (in declaration order), then one per observed field, then the "bind everything" bit. */
    private long mDirtyFlags = -1L;

    public ItemReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
        );
        this.llItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x7L;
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
        if (BR.m == variableId) {
            setM((os.imlive.main.ui.me.info.activity.ReportItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setM(@Nullable os.imlive.main.ui.me.info.activity.ReportItem m) {
        updateRegistration(0, m);
        this.mM = m;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // an observed value changed: mark its bit so the next pass re-reads it
        if (localFieldId >= 0 && localFieldId < 1) {
            synchronized (this) {
                mDirtyFlags |= (1L << (1 + localFieldId));
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        os.imlive.main.ui.me.info.activity.ReportItem m = mM;
        // the reason text, and the checked state shown as the row's selected state
        if ((dirtyFlags & 0x7L) != 0) {
            String text = m != null ? m.getText() : null;
            boolean chosen = m != null && m.isChoose();
            this.tvReason.setText(text);
            this.tvReason.setSelected(chosen);
            this.llItem.setSelected(chosen);
        }
    }
}
