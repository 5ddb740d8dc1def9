/*
 * Fills ItemLabelBindingBinding from item_label_binding: the root (slot 0) is found by its tag, every other view by its id.
 * Variable m (LabelInfo): its icon is loaded into the root image.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.BR;
import os.imlive.main.R;

public class ItemLabelBindingBindingImpl extends ItemLabelBindingBinding {

    /**
     * No included layouts for item_label_binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because the layout's only view is the root, found by tag in slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /** One bit per variable (in declaration order), then one per observed field, then the "bind everything" bit. */
    private long mDirtyFlags = -1L;

    public ItemLabelBindingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot: the root ImageView, which also serves as labelImg.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemLabelBindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root itself, so labelImg and the root view are the same object.
        super(bindingComponent, root, 0
            , (ImageView) bindings[0]
        );
        // Clears the lookup tag on the root, which here is the image view.
        this.labelImg.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        setRootTag(root);
        // Sets both dirty bits so that the first pass loads or clears the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 sets bit 0 (variable m) and bit 1 (bind everything).
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero while a setM call or an invalidation has not been bound yet.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.m is handled. The cast throws ClassCastException if a non-LabelInfo object is
        // passed under that id.
        if (BR.m == variableId) {
            setM((os.imlive.main.data.model.LabelInfo) variable);
            return true;
        }
        // Any other id is refused, so the caller can tell that the variable does not belong to
        // this layout.
        return false;
    }

    @Override
    public void setM(@Nullable os.imlive.main.data.model.LabelInfo m) {
        // A null m is accepted and later clears the image.
        this.mM = m;
        synchronized (this) {
            // Marks only the m bit. It is ORed in, so bits that are already pending are kept.
            mDirtyFlags |= 0x1L;
        }
        // Fires property-change callbacks registered on this binding for BR.m.
        notifyPropertyChanged(BR.m);
        // Queues a pass instead of loading the image now, so several setM calls before the next
        // frame bind only the last value.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setM arriving during the pass
            // re-marks them for another pass.
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one consistent value of mM.
        os.imlive.main.data.model.LabelInfo m = mM;
        // Loads only when m and its icon URL are both present. For example setM(label) with a
        // non-null URL gives flags 0x1, and 0x1 & 0x3 is nonzero, so Glide loads it.
        if ((dirtyFlags & 0x3L) != 0 && m != null && m.getIconUrl() != null) {
            // The context comes from the image view itself, so the caller does not have to pass
            // one in.
            GlideLoader.loadLiveImage(this.labelImg.getContext(), m.getIconUrl(), this.labelImg);
        } else if ((dirtyFlags & 0x3L) != 0) {
            // A null m or a null URL clears the image, so a recycled view does not keep showing
            // the previous item's icon.
            this.labelImg.setImageDrawable(null);
        }
    }
}
