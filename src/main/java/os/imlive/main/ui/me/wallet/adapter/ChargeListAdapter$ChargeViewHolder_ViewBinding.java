/*
 * Fills the five view fields of ChargeListAdapter.ChargeViewHolder from a row view and clears them
 * on unbind. ButterKnife.bind in the holder's constructor reaches this class, so a row's fields
 * are set before onBindViewHolder first touches them. Each id is passed together with a
 * description naming its field.
 */
package os.imlive.main.ui.me.wallet.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import os.imlive.main.R;

public class ChargeListAdapter$ChargeViewHolder_ViewBinding implements Unbinder {
  private ChargeListAdapter.ChargeViewHolder target;

  @UiThread
  public ChargeListAdapter$ChargeViewHolder_ViewBinding(ChargeListAdapter.ChargeViewHolder target,
      View source) {
    // The target is kept only so unbind can clear its fields later.
    this.target = target;

    target.diamondTv = Utils.findRequiredViewAsType(source, R.id.diamond_tv, "field 'diamondTv'", AppCompatTextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", AppCompatTextView.class);
    target.sendDiamondTv = Utils.findRequiredViewAsType(source, R.id.send_diamond_tv, "field 'sendDiamondTv'", AppCompatTextView.class);
    target.bodyRl = Utils.findRequiredViewAsType(source, R.id.body_rl, "field 'bodyRl'", RelativeLayout.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is already null.
    ChargeListAdapter.ChargeViewHolder target = this.target;
    // A second unbind throws instead of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row views held by the holder.
    target.diamondTv = null;
    target.moneyTv = null;
    target.sendDiamondTv = null;
    target.bodyRl = null;
    target.unitTv = null;
  }
}
