/*
 * Fills a room row from a MyRoom: the room name goes to the title, the cover URL to the round head
 * image, and the tag's name to the label. The label becomes an empty string when there is no tag.
 * The model is not observed, so changes made inside it after setM show only when setM or
 * invalidateAll is called again. executeBindings reads and clears the dirty bits that those two
 * set, then derives two extra bits for the tag branch on its local copy.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemChooseMyRoomBindingImpl extends ItemChooseMyRoomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemChooseMyRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemChooseMyRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so there are no observable slots. This is why setM registers
        // nothing and onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[3]
            , (os.imlive.framework.view.RoundImageView) bindings[1]
            );
        this.actvTitle.setTag(null);
        this.clMyRoom.setTag(null);
        this.htvLabel.setTag(null);
        this.rivHead.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone refreshes every view, because executeBindings tests the 0x3 mask;
                // 0x1 marks a new model.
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
        if (4 == variableId) {
            setM((os.imlive.main.data.model.MyRoom) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable os.imlive.main.data.model.MyRoom Model) {
        // Unlike an observed model, this one is not registered here; only reassigning the model
        // marks bit 0x1.
        this.mM = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is registered for change notifications.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and reset under the lock, so setM calls made during this pass
        // set new bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelRoomName = null;
        java.lang.String modelTagName = null;
        os.imlive.main.data.model.MyRoom.Tag modelTag = null;
        java.lang.String modelCoverUrl = null;
        boolean tagNull = false;
        os.imlive.main.data.model.MyRoom model = mM;

        if ((dirtyFlags & 0x3L) != 0) {


                if (model != null) {
                    // read model.roomName
                    modelRoomName = model.getRoomName();
                    // read model.tag
                    modelTag = model.getTag();
                    // read model.coverUrl
                    modelCoverUrl = model.getCoverUrl();
                }


                // read model.tag == null
                tagNull = (modelTag) == (null);
            // The tag-branch bits live only in the local dirtyFlags and are never stored in
            // mDirtyFlags. For example, a model whose tag is null gives tagNull true and bit 0x8,
            // so the tag name is never read. A null model also leaves modelTag null and takes the
            // same path.
            if((dirtyFlags & 0x3L) != 0) {
                if(tagNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // The tag's name is read only when bit 0x4 was set, which means a non-null tag was found.
        if ((dirtyFlags & 0x4L) != 0) {

                if (modelTag != null) {
                    // read model.tag.name
                    modelTagName = modelTag.getName();
                }
        }
        java.lang.String htvLabelText = null;
        // A missing tag shows an empty label rather than null. A present tag whose name is null
        // still passes null to setText.
        if ((dirtyFlags & 0x3L) != 0) {

                // read model.tag == null ? "" : model.tag.name
                htvLabelText = ((tagNull) ? (""):(modelTagName));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actvTitle, modelRoomName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.htvLabel, htvLabelText);
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.rivHead, modelCoverUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
        flag 2 (0x4L): model.tag != null
        flag 3 (0x8L): model.tag == null
    flag mapping end*/
}
