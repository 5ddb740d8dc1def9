/*
 * Writes a DynamicTopic's like count, moment count and description into the header views. setM
 * stores the topic and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings snapshots
 * and clears the bits under the lock, then formats the counts through string resources. The topic
 * itself is not observed, so later changes inside the same object appear only after setM or
 * invalidateAll is called again.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.shape.widget.HConstraintLayout;
import os.imlive.main.R;

public class ViewDynamicTopicDetailHeadBindingImpl extends ViewDynamicTopicDetailHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ViewDynamicTopicDetailHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped from the single root. There is no id table, because every view
        // carries a binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewDynamicTopicDetailHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are reserved, which matches setM never registering the topic. Index 0
        // is the container and indices 1 to 3 are the text views in layout order.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3], (HConstraintLayout) bindings[0]);
        this.actvLikeCount.setTag(null);
        this.actvMomentCount.setTag(null);
        this.actvTopicDescription.setTag(null);
        this.hclTopicDetail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only id 4 maps to the topic, and the cast throws if a caller passes another type under
        // that id.
        if (4 == variableId) {
            setM((os.imlive.main.ui.dynamic.entity.DynamicTopic) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(@Nullable os.imlive.main.ui.dynamic.entity.DynamicTopic M) {
        // There is no updateRegistration here, so onFieldChange never hears of changes inside the
        // topic.
        this.mM = M;
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mMDescription = null;
        os.imlive.main.ui.dynamic.entity.DynamicTopic m = mM;
        int mMMomentNum = 0;
        int mMMomentLikeNum = 0;
        java.lang.String androidxDatabindingAdapterTextViewSetTextActvLikeCountAndroidStringGlobalPreferZanStringZanM = null;
        java.lang.String androidxDatabindingAdapterTextViewSetTextActvMomentCountAndroidStringGlobalPreferMomentMMomentNum = null;

        // When m is null both counts stay 0 and the description stays null, so the count texts are
        // still formatted and show zero rather than blank.
        if ((dirtyFlags & 0x3L) != 0) {



                if (m != null) {
                    // read m.momentLikeNum
                    mMMomentLikeNum = m.getMomentLikeNum();
                    // read m.momentNum
                    mMMomentNum = m.getMomentNum();
                    // read m.description
                    mMDescription = m.getDescription();
                }


                // The count is passed as a format argument to a string resource read from the
                // view's own resources. For example, a like count of 12 yields that string with 12
                // filled in.
                androidxDatabindingAdapterTextViewSetTextActvLikeCountAndroidStringGlobalPreferZanStringZanM = this.actvLikeCount.getResources().getString(R.string.global_prefer_zan, mMMomentLikeNum);
                androidxDatabindingAdapterTextViewSetTextActvMomentCountAndroidStringGlobalPreferMomentMMomentNum = this.actvMomentCount.getResources().getString(R.string.global_prefer_moment, mMMomentNum);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actvLikeCount, androidxDatabindingAdapterTextViewSetTextActvLikeCountAndroidStringGlobalPreferZanStringZanM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actvMomentCount, androidxDatabindingAdapterTextViewSetTextActvMomentCountAndroidStringGlobalPreferMomentMMomentNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actvTopicDescription, mMDescription);
        }
    }
}
