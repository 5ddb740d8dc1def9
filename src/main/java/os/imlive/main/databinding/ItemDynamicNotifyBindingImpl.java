/*
 * Binds a Notice to a notification row. From the notice's user info it loads the avatar and
 * headwear images and sets the name text; it leaves the content and time views to other code. setM
 * stores the notice and marks it dirty, and executeBindings later reads it once and writes those
 * three views. The notice is not observed, so edits made to it after setM show only when setM runs
 * again or the binding is invalidated.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import os.imlive.main.R;

import os.imlive.main.data.model.UserBase;
import os.imlive.main.ui.dynamic.entity.Notice;

public class ItemDynamicNotifyBindingImpl extends ItemDynamicNotifyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tvContent and tvTime are found by id into slots 4 and 5 and get no expressions. Slots 0
        // to 3 are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll then sets 0x2 for a full bind, and
     * setM adds 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDynamicNotifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemDynamicNotifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0: nothing is registered for observation, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.clNotify.setTag(null);
        this.ivHead.setTag(null);
        this.ivHeadwear.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the image and name views are set even when no notice is given.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the binding variable id of "m"
        if (4 == variableId) {
            setM((Notice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable Notice M) {
        // There is no updateRegistration call here, unlike the video item, so a property change
        // inside the notice never marks this binding dirty.
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            // The flags are copied and reset under the lock, so a change made during the pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mInfoAvatar = null;
        java.lang.String mInfoName = null;
        Notice m = mM;
        java.lang.String mInfoHeadwear = null;
        UserBase mInfo = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null notice or a null user info leaves avatar, headwear and name null. Those
                // nulls are still written to the views below.
                if (m != null) {
                    // read m.userInfo
                    mInfo = m.getUserInfo();
                }


                if (mInfo != null) {
                    // read userInfo.headwearUrl
                    mInfoHeadwear = mInfo.getHeadwearUrl();
                    // read userInfo.avatar
                    mInfoAvatar = mInfo.getAvatar();
                    // read userInfo.name
                    mInfoName = mInfo.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both images use the same imageUrl adapter, unlike the video item, which passes the
            // uid with the avatar through headUrl.
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHead, mInfoAvatar);
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHeadwear, mInfoHeadwear);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, mInfoName);
        }
    }
}
