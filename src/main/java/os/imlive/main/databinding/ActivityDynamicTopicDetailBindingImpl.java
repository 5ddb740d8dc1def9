/*
 * Binds a topic detail screen to a DynamicTopic and a click handler. Setters record which input
 * changed as a bit in mDirtyFlags and request a rebind. executeBindings later copies and clears
 * those bits under the lock, then pushes the topic's name, background image URL and join-button
 * visibility into the views. The three click listeners are attached only on the full pass that
 * invalidateAll schedules. Each forwards a numeric source id to _internalCallbackOnClick, which
 * reads the current handler at click time, so changing the handler alone never touches a view.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import os.imlive.main.R;

import os.imlive.main.generated.callback.OnClickListener;
import os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter;
import os.imlive.main.ui.dynamic.activity.DynamicTopicDetailActivity;
import os.imlive.main.ui.dynamic.entity.DynamicTopic;
import os.imlive.main.ui.widget.EmptyView;

public class ActivityDynamicTopicDetailBindingImpl extends ActivityDynamicTopicDetailBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback18;
    /**
     * Bit 0x1 marks a new topic, 0x2 a new click handler and 0x4 a full rebind; the starting value
     * -1 is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    static {
        sIncludes = null;
        // Maps view ids to slots 6 to 13 of the array mapBindings fills; slots 0 to 5 are the root
        // and the views that receive values or listeners, whose tags are cleared in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 6);
        sViewsWithIds.put(R.id.app_bar_layout, 7);
        sViewsWithIds.put(R.id.collapsing_toolbar, 8);
        sViewsWithIds.put(R.id.cl_title_bar, 9);
        sViewsWithIds.put(R.id.aciv_topic_label, 10);
        sViewsWithIds.put(R.id.fl_moment, 11);
        sViewsWithIds.put(R.id.rv_moment, 12);
        sViewsWithIds.put(R.id.empty_view, 13);
    }

    public ActivityDynamicTopicDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityDynamicTopicDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[10]
            , (AppCompatTextView) bindings[4]
            , (AppBarLayout) bindings[7]
            , (ConstraintLayout) bindings[9]
            , (CollapsingToolbarLayout) bindings[8]
            , (EmptyView) bindings[13]
            , (FrameLayout) bindings[11]
            , (SmartRefreshLayout) bindings[6]
            , (RecyclerView) bindings[12]
            );
        this.acivBack.setTag(null);
        this.acivBackAppbar.setTag(null);
        this.acivJoinTopic.setTag(null);
        this.acivTopicBg.setTag(null);
        this.actvTopicName.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 2);
        // Source ids 1, 2 and 3 become the case labels in _internalCallbackOnClick: 1 is acivBack,
        // 2 is acivBackAppbar and 3 is acivJoinTopic, as wired in executeBindings.
        mCallback16 = new OnClickListener(this, 1);
        mCallback18 = new OnClickListener(this, 3);
        // Schedules the first pass with bit 0x4 alone. Because 0x4 also passes the 0x5 test, that
        // pass both fills the topic views (with defaults while mM is null) and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 4 is the topic and id 1 the click handler; any other id returns false, so the caller
        // can tell that this layout has no such variable.
        boolean variableSet = true;
        // variable id 4: m
        if (4 == variableId) {
            setM((DynamicTopic) variable);
        }
        // variable id 1: click
        else if (1 == variableId) {
            setClick((DynamicTopicDetailActivity.DynamicTopicClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable DynamicTopic M) {
        this.mM = M;
        synchronized(this) {
            // Bit 0x1 makes the next pass refresh the three topic views but leaves the listeners
            // alone, since 0x1 & 0x4 is 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable DynamicTopicDetailActivity.DynamicTopicClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 is in neither the 0x5 nor the 0x4 test, so the pass it schedules changes no
            // view; the listeners still see the new handler because they read mClick when clicked.
            mDirtyFlags |= 0x2L;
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
            // Copying and zeroing the flags under the lock means a setter that runs while views
            // are being updated sets fresh bits and gets its own later pass, instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mMValid = 0;
        String mMBgUrl = null;
        String mMTopicName = null;
        DynamicTopic M = mM;
        boolean mMValidboolean0 = false;

        // Mask 0x5 is true for a new topic (0x1) or a full rebind (0x4). With a null topic the
        // defaults stay: valid 0 hides the join button, and a null URL and a null name are passed
        // on.
        if ((dirtyFlags & 0x5L) != 0) {

                if (M != null) {
                    // read M.valid
                    mMValid = M.getValid();
                    // read M.bgUrl
                    mMBgUrl = M.getBgUrl();
                    // read M.topicName
                    mMTopicName = M.getTopicName();
                }
            // M.valid == 1
            mMValidboolean0 = (mMValid) == (1);
            if((dirtyFlags & 0x5L) != 0) {
                if(mMValidboolean0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.acivJoinTopic.setVisibility((mMValidboolean0) ? View.VISIBLE : View.GONE);
            CustomBindAdapter.imageUrl(this.acivTopicBg, mMBgUrl);
            TextViewBindingAdapter.setText(this.actvTopicName, mMTopicName);
        }
        // Only the full-rebind bit attaches listeners, so the setup triggered from the constructor
        // covers the life of the binding.
        if ((dirtyFlags & 0x4L) != 0) {

            this.acivBack.setOnClickListener(mCallback16);
            this.acivBackAppbar.setOnClickListener(mCallback17);
            this.acivJoinTopic.setOnClickListener(mCallback18);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // M
        DynamicTopic M = mM;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        DynamicTopicDetailActivity.DynamicTopicClick Click = mClick;

        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (Click) != (null);
                if (clickJavaLangObjectNull) {

                    Click.onBackClick();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (Click) != (null);
                if (clickJavaLangObjectNull) {

                    Click.onBackClick();
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (Click) != (null);
                // A click before any handler is set does nothing; join receives the topic as it is
                // at click time, which is null if setM was never called.
                if (clickJavaLangObjectNull) {

                    // click.join(M)

                    Click.join(M);
                }
                break;
            }
        }
    }
}
