/*
 * Binds a three-tab chooser screen. A back button and three tab labels, each with an HView
 * indicator, are driven by the view model's tabPosition LiveData and by a Click handler. setVm,
 * setClick and changes to the observed tabPosition set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and recomputes indicator
 * visibility and label colors when the vm, tabPosition or full-invalidate bits are set; it
 * attaches the click listeners only on a full invalidate. Each of the seven listeners carries a
 * source id, and _internalCallbackOnClick turns that id into a Click.click argument, reading
 * mClick at click time.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import os.imlive.main.BR;
import os.imlive.main.R;

/**
 * Implementing the callback Listener lets all seven OnClickListener instances route back into the
 * single _internalCallbackOnClick, each tagged with its own source id.
 */
public class LiveVoicePrepareChooseFragmentBindingImpl extends LiveVoicePrepareChooseFragmentBinding implements os.imlive.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // lineView and vpTab carry no bound expression, so they are located by id at slots 8 and 9
        // of the bindings array; slots 0 to 7 hold the root and the views that carry bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lineView, 8);
        sViewsWithIds.put(R.id.vpTab, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The listeners are built once in the constructor and never replaced. Their numeric suffixes
     * do not match their source ids: mCallback27 has id 1 and sits on acivBack, while mCallback33
     * has id 7 and sits on hvCollect.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public LiveVoicePrepareChooseFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, covering slots 0 to 9, which matches the highest
        // index put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LiveVoicePrepareChooseFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: a single observable slot, index 0, used for
        // vm.tabPosition by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (os.imlive.framework.view.shape.widget.HView) bindings[7]
            , (os.imlive.framework.view.shape.widget.HView) bindings[3]
            , (os.imlive.framework.view.shape.widget.HView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            );
        // Clearing the tags that mapBindings used to find these views leaves each view's tag free
        // again.
        this.acivBack.setTag(null);
        this.actvCollect.setTag(null);
        this.actvCreate.setTag(null);
        this.actvManage.setTag(null);
        this.hvCollect.setTag(null);
        this.hvCreate.setTag(null);
        this.hvManage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Storing the binding on the root lets a later lookup on that root view return this
        // instance.
        setRootTag(root);
        // Source ids 1 to 7 select the case in _internalCallbackOnClick and therefore the tab
        // argument each view reports.
        mCallback27 = new os.imlive.main.generated.callback.OnClickListener(this, 1);
        mCallback33 = new os.imlive.main.generated.callback.OnClickListener(this, 7);
        mCallback29 = new os.imlive.main.generated.callback.OnClickListener(this, 3);
        mCallback30 = new os.imlive.main.generated.callback.OnClickListener(this, 4);
        mCallback28 = new os.imlive.main.generated.callback.OnClickListener(this, 2);
        mCallback32 = new os.imlive.main.generated.callback.OnClickListener(this, 6);
        mCallback31 = new os.imlive.main.generated.callback.OnClickListener(this, 5);
        // Marks everything dirty so that the first executeBindings attaches the listeners and
        // computes the tab state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x8 alone is enough because it is in the 0xb mask
                // as well as being the listener flag, so executeBindings runs both branches.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from a tabPosition change and 0x4 from
            // setClick.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are the same values the setters pass to notifyPropertyChanged. Any other id
        // returns false, so the caller can tell the variable does not belong to this layout.
        if (6 == variableId) {
            setVm((os.imlive.main.ui.live.vm.LiveVoicePrepareVM) variable);
        }
        else if (1 == variableId) {
            setClick((os.imlive.main.ui.live.fragment.LiveVoicePrepareChooseFragment.Click) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable os.imlive.main.ui.live.vm.LiveVoicePrepareVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 is in the 0xb mask, so a new view model redoes the LiveData registration,
            // visibility and colors. A null vm renders as tab 0 because safeUnbox turns the
            // missing value into 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable os.imlive.main.ui.live.fragment.LiveVoicePrepareChooseFragment.Click Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x4 lies outside both masks that executeBindings tests, so a new Click updates no
            // views. The listeners already attached read mClick when clicked, so the new handler
            // still takes effect.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, and it is the one registered for vm.tabPosition; any
        // other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTabPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTabPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmTabPosition, int fieldId) {
        // A LiveData value change arrives as a whole-object change (BR._all), which marks 0x1.
        // Returning true tells the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing under the lock means a setter that runs during binding
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmTabPositionJavaLangObjectNull = 0;
        os.imlive.main.ui.live.vm.LiveVoicePrepareVM vm = mVm;
        boolean vmTabPositionIntegerBoxVmTabPositionGetValueBoolean0 = false;
        boolean vmTabPositionGetValueBoolean0 = false;
        java.lang.Integer vmTabPositionJavaLangObjectBoxGetValue = null;
        LiveData<java.lang.Integer> vmTabPositionGetValue = null;
        boolean vmTabPositionBoolean0 = false;
        int vmTabPositionIntegerUnboxVmTabPosition = 0;
        int vmTabPositionGetValueBooleanTrue32896VmTabPositionGetValueBooleanFalse16448 = 0;
        int htvCreateJavaLangObjectVISIBLEHtvCreateJavaLangObjectINVISIBLE = 0;
        int vmTabPositionGetValueBooleanTrue10240VmTabPositionGetValueBooleanFalse5120 = 0;
        int vmTabPositionGetValueBooleanTrue544VmTabPositionGetValueBooleanFalse272 = 0;
        int hvManageJavaLangObjectVISIBLEHvManageJavaLangObjectINVISIBLE = 0;
        // 0xb is tabPosition (0x1), vm (0x2) and full invalidate (0x8); a change to click alone
        // (0x4) skips this work.
        if ((dirtyFlags & 0xbL) != 0) {



                // With a null vm, vmTabPositionGetValue stays null, and the registration below
                // then leaves slot 0 observing nothing.
                if (vm != null) {
                    // read vm.tabPosition
                    vmTabPositionGetValue = vm.getTabPosition();
                }
            // Re-registering on every pass keeps slot 0 pointed at the current vm's LiveData, so
            // swapping the vm moves observation to the new one. LiveData changes reach this
            // binding only once a lifecycle owner has been set on it.
            updateLiveDataRegistration(0, vmTabPositionGetValue);


                if (vmTabPositionGetValue != null) {
                    // read vm.tabPosition.value
                    vmTabPositionJavaLangObjectBoxGetValue = vmTabPositionGetValue.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.tabPosition.value)
                vmTabPositionIntegerUnboxVmTabPosition = androidx.databinding.ViewDataBinding.safeUnbox(vmTabPositionJavaLangObjectBoxGetValue);
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.tabPosition.value) == 0
                vmTabPositionBoolean0 = (vmTabPositionIntegerUnboxVmTabPosition) == (0);
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.tabPosition.value) == 2
                vmTabPositionIntegerBoxVmTabPositionGetValueBoolean0 = (vmTabPositionIntegerUnboxVmTabPosition) == (2);
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.tabPosition.value) == 1
                vmTabPositionGetValueBoolean0 = (vmTabPositionIntegerUnboxVmTabPosition) == (1);





                if((dirtyFlags & 0xbL) != 0) {
                    if(vmTabPositionBoolean0) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xbL) != 0) {
                    if(vmTabPositionIntegerBoxVmTabPositionGetValueBoolean0) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xbL) != 0) {
                    if(vmTabPositionGetValueBoolean0) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10L;
                    }
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.tabPosition.value) == 2 ? View.VISIBLE : View.INVISIBLE
            vmTabPositionJavaLangObjectNull = ((vmTabPositionIntegerBoxVmTabPositionGetValueBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.tabPosition.value) == 0 ? View.VISIBLE : View.INVISIBLE
            htvCreateJavaLangObjectVISIBLEHtvCreateJavaLangObjectINVISIBLE = ((vmTabPositionBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.tabPosition.value) == 1 ? View.VISIBLE : View.INVISIBLE
            hvManageJavaLangObjectVISIBLEHvManageJavaLangObjectINVISIBLE = ((vmTabPositionGetValueBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));

                // tab 2 text color: selected color when active, otherwise the unselected color
                vmTabPositionGetValueBooleanTrue10240VmTabPositionGetValueBooleanFalse5120 = ((vmTabPositionIntegerBoxVmTabPositionGetValueBoolean0) ? (androidx.databinding.ViewDataBinding.getColorFromResource(actvCollect, R.color.databinding_tab_selected)) : (androidx.databinding.ViewDataBinding.getColorFromResource(actvCollect, R.color.databinding_tab_normal)));
                // tab 0 text color: selected color when active, otherwise the unselected color
                vmTabPositionGetValueBooleanTrue32896VmTabPositionGetValueBooleanFalse16448 = ((vmTabPositionBoolean0) ? (androidx.databinding.ViewDataBinding.getColorFromResource(actvCreate, R.color.databinding_tab_selected)) : (androidx.databinding.ViewDataBinding.getColorFromResource(actvCreate, R.color.databinding_tab_normal)));
                // tab 1 text color: selected color when active, otherwise the unselected color
                vmTabPositionGetValueBooleanTrue544VmTabPositionGetValueBooleanFalse272 = ((vmTabPositionGetValueBoolean0) ? (androidx.databinding.ViewDataBinding.getColorFromResource(actvManage, R.color.databinding_tab_selected)) : (androidx.databinding.ViewDataBinding.getColorFromResource(actvManage, R.color.databinding_tab_normal)));
            }
        // The listeners depend on no variable, so they are attached only on a full invalidate,
        // that is, once after construction or after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.acivBack.setOnClickListener(mCallback27);
            this.actvCollect.setOnClickListener(mCallback32);
            this.actvCreate.setOnClickListener(mCallback28);
            this.actvManage.setOnClickListener(mCallback30);
            this.hvCollect.setOnClickListener(mCallback33);
            this.hvCreate.setOnClickListener(mCallback29);
            this.hvManage.setOnClickListener(mCallback31);
        }
        // Example: tabPosition 1 leaves hvManage VISIBLE and hides hvCreate and hvCollect;
        // actvManage gets the first color resource and the other two labels get the second. A
        // value outside 0 to 2, such as 3, hides all three indicators and gives every label the
        // second color.
        if ((dirtyFlags & 0xbL) != 0) {

            this.actvCollect.setTextColor(vmTabPositionGetValueBooleanTrue10240VmTabPositionGetValueBooleanFalse5120);
            this.actvCreate.setTextColor(vmTabPositionGetValueBooleanTrue32896VmTabPositionGetValueBooleanFalse16448);
            this.actvManage.setTextColor(vmTabPositionGetValueBooleanTrue544VmTabPositionGetValueBooleanFalse272);
            this.hvCollect.setVisibility(vmTabPositionJavaLangObjectNull);
            this.hvCreate.setVisibility(htvCreateJavaLangObjectVISIBLEHtvCreateJavaLangObjectINVISIBLE);
            this.hvManage.setVisibility(hvManageJavaLangObjectVISIBLEHvManageJavaLangObjectINVISIBLE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Views come in pairs that share a tab argument: ids 2 and 3 pass 0, ids 4 and 5 pass 1,
        // and ids 6 and 7 pass 2. These match the tabPosition values that make the same views'
        // indicators visible.
        switch(sourceId) {
            // Id 1 is acivBack, the only source that passes -1.
            case 1: {
                // clickCallback.-1
                int clickCallbackM1 = -1;
                // clickCallback
                os.imlive.main.ui.live.fragment.LiveVoicePrepareChooseFragment.Click clickCallback = mClick;
                // clickCallback != null
                boolean clickCallbackJavaLangObjectNull = false;



                // mClick is read at click time, so a click made before setClick, or after setting
                // it to null, does nothing.
                clickCallbackJavaLangObjectNull = (clickCallback) != (null);
                if (clickCallbackJavaLangObjectNull) {




                    clickCallback.click(clickCallbackM1);
                }
                break;
            }
            // Id 2 is actvCreate, reporting tab 0.
            case 2: {
                // clickCallback.0
                int clickCallback0 = 0;
                // clickCallback
                os.imlive.main.ui.live.fragment.LiveVoicePrepareChooseFragment.Click clickCallback = mClick;
                // clickCallback != null
                boolean clickCallbackJavaLangObjectNull = false;



                clickCallbackJavaLangObjectNull = (clickCallback) != (null);
                if (clickCallbackJavaLangObjectNull) {




                    clickCallback.click(clickCallback0);
                }
                break;
            }
            // Id 3 is hvCreate, the indicator of the same tab, also reporting 0.
            case 3: {
                // clickCallback.0
                int clickCallback0 = 0;
                // clickCallback
                os.imlive.main.ui.live.fragment.LiveVoicePrepareChooseFragment.Click clickCallback = mClick;
                // clickCallback != null
                boolean clickCallbackJavaLangObjectNull = false;



                clickCallbackJavaLangObjectNull = (clickCallback) != (null);
                if (clickCallbackJavaLangObjectNull) {




                    clickCallback.click(clickCallback0);
                }
                break;
            }
            // Id 4 is actvManage, reporting tab 1.
            case 4: {
                // clickCallback.1
                int clickCallback1 = 1;
                // clickCallback
                os.imlive.main.ui.live.fragment.LiveVoicePrepareChooseFragment.Click clickCallback = mClick;
                // clickCallback != null
                boolean clickCallbackJavaLangObjectNull = false;



                clickCallbackJavaLangObjectNull = (clickCallback) != (null);
                if (clickCallbackJavaLangObjectNull) {




                    clickCallback.click(clickCallback1);
                }
                break;
            }
            // Id 5 is hvManage, also reporting tab 1.
            case 5: {
                // clickCallback.1
                int clickCallback1 = 1;
                // clickCallback
                os.imlive.main.ui.live.fragment.LiveVoicePrepareChooseFragment.Click clickCallback = mClick;
                // clickCallback != null
                boolean clickCallbackJavaLangObjectNull = false;



                clickCallbackJavaLangObjectNull = (clickCallback) != (null);
                if (clickCallbackJavaLangObjectNull) {




                    clickCallback.click(clickCallback1);
                }
                break;
            }
            // Id 6 is actvCollect, reporting tab 2.
            case 6: {
                // clickCallback.2
                int clickCallback2 = 2;
                // clickCallback
                os.imlive.main.ui.live.fragment.LiveVoicePrepareChooseFragment.Click clickCallback = mClick;
                // clickCallback != null
                boolean clickCallbackJavaLangObjectNull = false;



                clickCallbackJavaLangObjectNull = (clickCallback) != (null);
                if (clickCallbackJavaLangObjectNull) {




                    clickCallback.click(clickCallback2);
                }
                break;
            }
            // Id 7 is hvCollect, also reporting tab 2.
            case 7: {
                // clickCallback.2
                int clickCallback2 = 2;
                // clickCallback
                os.imlive.main.ui.live.fragment.LiveVoicePrepareChooseFragment.Click clickCallback = mClick;
                // clickCallback != null
                boolean clickCallbackJavaLangObjectNull = false;



                clickCallbackJavaLangObjectNull = (clickCallback) != (null);
                if (clickCallbackJavaLangObjectNull) {




                    clickCallback.click(clickCallback2);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.tabPosition
        flag 1 (0x2L): vm
        flag 2 (0x4L): click
        flag 3 (0x8L): null
        flag 4 (0x10L), flag 8 (0x100L): tabPosition != 1
        flag 5 (0x20L), flag 9 (0x200L): tabPosition == 1
        flag 6 (0x40L), flag 14 (0x4000L): tabPosition != 0
        flag 7 (0x80L), flag 15 (0x8000L): tabPosition == 0
        flag 10 (0x400L), flag 12 (0x1000L): tabPosition != 2
        flag 11 (0x800L), flag 13 (0x2000L): tabPosition == 2
    flag mapping end*/
}
