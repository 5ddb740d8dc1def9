/*
 * Populates the five view fields of PcoinChargeListAdapter.ChargeViewHolder from its row view and
 * nulls them again on unbind. The holder's constructor calls ButterKnife.bind, which reaches this
 * class, so the fields are ready before the first bind. Each lookup passes the id together with a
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

public class PcoinChargeListAdapter$ChargeViewHolder_ViewBinding implements Unbinder {
  private PcoinChargeListAdapter.ChargeViewHolder target;

  @UiThread
  public PcoinChargeListAdapter$ChargeViewHolder_ViewBinding(
      PcoinChargeListAdapter.ChargeViewHolder target, View source) {
    // Held so unbind can later reach the same holder.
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
    // Copying to a local first lets the fields be cleared after the stored target is nulled.
    PcoinChargeListAdapter.ChargeViewHolder target = this.target;
    // Rejects a second unbind with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to its row views.
    target.diamondTv = null;
    target.moneyTv = null;
    target.sendDiamondTv = null;
    target.bodyRl = null;
    target.unitTv = null;
  }
}
