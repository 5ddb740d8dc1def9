/*
 * Finds the dialog's three required views in a source view and assigns them to its fields, and
 * clears them again on unbind. The one-argument constructor searches the dialog window's decor
 * view; the two-argument one searches any given view.
 */
package os.imlive.main.ui.me.info.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import os.imlive.main.R;

public class BuyVipDialog_ViewBinding implements Unbinder {
  private BuyVipDialog target;

  @UiThread
  public BuyVipDialog_ViewBinding(BuyVipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVipDialog_ViewBinding(BuyVipDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type, naming the field in the
    // message.
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.aliPayImg = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'aliPayImg'", AppCompatImageView.class);
    target.wxPayImg = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'wxPayImg'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVipDialog target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.aliPayImg = null;
    target.wxPayImg = null;
  }
}
