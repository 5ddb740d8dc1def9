/*
 * Fills ActivityRechargePayOrderBinding from activity_recharge_pay_order: the root (slot 0) is found by its tag, every other view by its id.
 * Variables: m (the charge item: its amount), vm (WalletViewModel: its observable texts and
 * the uid row, observed through slots 0-5) and click (close, copy uid, submit).
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import os.imlive.main.BR;
import os.imlive.main.R;
import os.imlive.main.generated.callback.OnClickListener;

/**
 * As the OnClickListener.Listener, it receives every click from the three listeners made in the
 * constructor, each tagged with its own source id.
 */
public class ActivityRechargePayOrderBindingImpl extends ActivityRechargePayOrderBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // views found by id, mapped to their slot; slot 0 is the root, found by its tag
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aciv_close, 1);
        sViewsWithIds.put(R.id.actv_title, 2);
        sViewsWithIds.put(R.id.actv_recharge_title, 3);
        sViewsWithIds.put(R.id.actv_amount, 4);
        sViewsWithIds.put(R.id.rv_pay_type, 5);
        sViewsWithIds.put(R.id.ll_uid, 6);
        sViewsWithIds.put(R.id.actv_uid, 7);
        sViewsWithIds.put(R.id.actv_copy, 8);
        sViewsWithIds.put(R.id.actv_should_pay_title, 9);
        sViewsWithIds.put(R.id.actv_should_pay, 10);
        sViewsWithIds.put(R.id.actv_submit, 11);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * The number given to each OnClickListener comes back as sourceId: 1 for close, 2 for copy, 3
     * for submit.
     */
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;

    /** One bit per variable (in declaration order), then one per observed field, then the "bind everything" bit. */
    private long mDirtyFlags = -1L;

    public ActivityRechargePayOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the eleven ids in slots 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityRechargePayOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observable slots, matching the six fields of vm registered in executeBindings.
        super(bindingComponent, root, 6
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[7]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[5]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, because the first pass attaches these objects to the
        // views.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3ff sets all ten bits: m 0x1, vm 0x2, click 0x4, observed slots 0 to 5 at 0x8 to
            // 0x100, and bind-everything 0x200.
            mDirtyFlags = 0x3ffL;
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
        // Sends a BR id to its typed setter; an object of the wrong type fails the cast with
        // ClassCastException.
        if (BR.m == variableId) {
            setM((os.imlive.main.data.model.ChargeItemInfo) variable);
            return true;
        } else if (BR.vm == variableId) {
            setVm((os.imlive.main.vm.WalletViewModel) variable);
            return true;
        } else if (BR.click == variableId) {
            setClick((os.imlive.main.ui.me.wallet.activity.PayOrderActivity.ProxyClick) variable);
            return true;
        }
        // Any other id is not a variable of this layout.
        return false;
    }

    @Override
    public void setM(@Nullable os.imlive.main.data.model.ChargeItemInfo m) {
        // The field is written before the bit is set, so the pass that clears bit 0x1 reads the
        // new m.
        this.mM = m;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that m changed, then schedules a binding pass.
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable os.imlive.main.vm.WalletViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            // Bit 0x2 is inside the 0x3fa mask, so the next pass re-registers and re-reads every
            // field of the new vm.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable os.imlive.main.ui.me.wallet.activity.PayOrderActivity.ProxyClick click) {
        this.mClick = click;
        synchronized (this) {
            // No check in executeBindings uses 0x4 on its own; clicks read mClick when they
            // happen, so the new value takes effect without redrawing.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // an observed value changed: mark its bit so the next pass re-reads it
        if (localFieldId >= 0 && localFieldId < 6) {
            synchronized (this) {
                mDirtyFlags |= (1L << (3 + localFieldId));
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
            // The flags are copied and cleared under the lock, so changes made while views are
            // written mark the next pass.
            mDirtyFlags = 0;
        }
        os.imlive.main.data.model.ChargeItemInfo m = mM;
        os.imlive.main.vm.WalletViewModel vm = mVm;
        // the coin amount of the chosen charge item
        if ((dirtyFlags & 0x201L) != 0) {
            this.actvAmount.setText(m != null ? String.valueOf(m.getAmount()) : null);
        }
        // texts of the view model, re-read when vm is set or one of its observable fields changes
        if ((dirtyFlags & 0x3faL) != 0) {
            String rechargeTitle = null;
            String shouldPayTitle = null;
            String shouldPay = null;
            String confirm = null;
            String uid = null;
            boolean uidVisible = false;
            if (vm != null) {
                // Registering each field in its slot makes a later change arrive at onFieldChange
                // with that slot number.
                updateRegistration(0, vm.getRechargeTitleText());
                updateRegistration(1, vm.getShouldPayTextTitle());
                updateRegistration(2, vm.getShouldPayText());
                updateRegistration(3, vm.getRechargeConfirmText());
                updateRegistration(4, vm.getUid());
                updateRegistration(5, vm.getUidVisible());
                // Values are read after registration, so the views show current data and any later
                // change is reported.
                rechargeTitle = vm.getRechargeTitleText().get();
                shouldPayTitle = vm.getShouldPayTextTitle().get();
                shouldPay = vm.getShouldPayText().get();
                confirm = vm.getRechargeConfirmText().get();
                uid = vm.getUid().get();
                uidVisible = vm.getUidVisible().get();
            } else {
                // With no vm, every slot is unregistered, the texts are set to null and the uid
                // row is hidden.
                for (int i = 0; i < 6; i++) {
                    updateRegistration(i, (Observable) null);
                }
            }
            this.actvRechargeTitle.setText(rechargeTitle);
            this.actvShouldPayTitle.setText(shouldPayTitle);
            this.actvShouldPay.setText(shouldPay);
            this.actvSubmit.setText(confirm);
            this.actvUid.setText(uid);
            // GONE rather than INVISIBLE, so the hidden row takes no space.
            this.llUid.setVisibility(uidVisible ? View.VISIBLE : View.GONE);
        }
        // Only a full invalidation, such as the one at construction, attaches listeners; they
        // never need replacing because each reads mClick at click time.
        if ((dirtyFlags & 0x200L) != 0) {
            this.acivClose.setOnClickListener(mCallback1);
            this.actvCopy.setOnClickListener(mCallback2);
            this.actvSubmit.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        os.imlive.main.ui.me.wallet.activity.PayOrderActivity.ProxyClick click = mClick;
        // If no click object has been set, the click is ignored.
        if (click == null) {
            return;
        }
        // An unknown source id does nothing.
        switch (sourceId) {
            case 1:
                click.close();
                break;
            case 2:
                click.copy();
                break;
            case 3:
                click.submit();
                break;
        }
    }
}
