/*
 * Binds one payment option row: a ChargeWayInfo held in mM fills a checkbox, a payment icon, a
 * promotion icon and a name label, and the checkbox writes its checked state back into that same
 * object. setM and change notifications from the observed model set dirty bits and request a
 * rebind. executeBindings later reads and clears those bits and pushes the model's values into the
 * views. invalidateAll, called from the constructor, sets the one bit that also installs the
 * checkbox's change listener, so that listener is wired on the first pass.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.data.model.ChargeWayInfo;

public class ItemCheckModeBindingImpl extends ItemCheckModeBinding  {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds all five views
     * through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    // Inverse Binding Event Handlers
    private InverseBindingListener cbandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the checkbox's checked state changes and copies it into mM through setChecked.
        // With no model bound the new state is dropped, so the checkbox and a model set later can
        // disagree until the next bind.
        @Override
        public void onChange() {
            // Inverse of chargeWay.checked
            //         is chargeWay.setChecked((boolean) newValue)
            boolean chargeWayChecked = cb.isChecked();
            // chargeWay
            ChargeWayInfo chargeWay = mM;
            // chargeWay != null
            boolean chargeWayJavaLangObjectNull = false;



            chargeWayJavaLangObjectNull = (chargeWay) != (null);
            if (chargeWayJavaLangObjectNull) {




                chargeWay.setChecked(chargeWayChecked);
            }
        }
    };

    public ItemCheckModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five view slots are mapped from the root; the private constructor below picks them out
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCheckModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the model that setM registers.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // The tags were needed only by mapBindings to locate these views, and they are reset to
        // null once the views are held in fields.
        this.cb.setTag(null);
        this.item.setTag(null);
        this.ivCheckMode.setTag(null);
        this.ivPromotionIcon.setTag(null);
        // Kept in this class because the superclass constructor call receives four views but not
        // this one; it shows the payment name.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first bind; without it the views would stay empty and the checkbox
        // listener would never be set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, which discards the all-ones start
                // value. Bit 0x2 alone refreshes every value, because it falls inside the 0x3
                // mask, and it also installs the checkbox listener; 0x1 marks a model change.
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
        // Only variable id 4 is accepted; any other id leaves the binding unchanged and returns
        // false so the caller can tell.
        if (4 == variableId) {
            setM((ChargeWayInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable ChargeWayInfo ChargeWay) {
        // Registers the new model as observable slot 0, so its change notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ChargeWay);
        this.mM = ChargeWay;
        synchronized(this) {
            // Sets bit 0x1, which refreshes the values but does not reinstall the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChargeWay((ChargeWayInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChargeWay(ChargeWayInfo ChargeWay, int fieldId) {
        // Only fieldId 0 marks the row dirty; notifications for any other field id return false
        // and trigger no rebind.
        if (fieldId == 0) {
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
        // The flags are copied and cleared under the lock, so changes that arrive while binding
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String chargeWayPaymentName = null;
        java.lang.String chargeWayPromotionIcon = null;
        boolean chargeWayChecked = false;
        java.lang.String chargeWayPaymentIcon = null;
        ChargeWayInfo chargeWay = mM;

        // Runs when the model changed (0x1) or everything was invalidated (0x2). With a null model
        // the locals keep their defaults, so setM(null) sets 0x1 and the pass below unchecks the
        // box and passes null for the name and both icons.
        if ((dirtyFlags & 0x3L) != 0) {



                if (chargeWay != null) {
                    // read chargeWay.paymentName
                    chargeWayPaymentName = chargeWay.getPaymentName();
                    // read chargeWay.promotionIcon
                    chargeWayPromotionIcon = chargeWay.getPromotionIcon();
                    // read chargeWay.checked
                    chargeWayChecked = chargeWay.getChecked();
                    // read chargeWay.paymentIcon
                    chargeWayPaymentIcon = chargeWay.getPaymentIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cb, chargeWayChecked);
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivCheckMode, chargeWayPaymentIcon);
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivPromotionIcon, chargeWayPromotionIcon);
            // The promotion icon is loaded and then shown or hidden depending on whether its URL
            // string is empty.
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.showIfNotEmpty(this.ivPromotionIcon, chargeWayPromotionIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, chargeWayPaymentName);
            // The content descriptions reuse the payment name and are set only when the build SDK
            // value is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.ivCheckMode.setContentDescription(chargeWayPaymentName);
                this.ivPromotionIcon.setContentDescription(chargeWayPaymentName);
            }
        }
        // Listeners are installed only on a pass that includes the invalidateAll bit, not on
        // ordinary model updates.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cb, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbandroidCheckedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
