/*
 * Connects a NewUserGiftDialog to the views of an inflated layout: the constructor looks up five
 * views by id, stores them in the dialog's fields, and routes clicks on two of them to the
 * dialog's onViewClicked. It keeps the two clickable views in its own fields so that unbind can
 * later detach their listeners. Call unbind once; after it, the dialog's view fields are null
 * again.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import os.imlive.main.R;

public class NewUserGiftDialog_ViewBinding implements Unbinder {
  private NewUserGiftDialog target;

  private View viewBtn_recharge_buy;
  private View viewIv_close;

  @UiThread
  public NewUserGiftDialog_ViewBinding(final NewUserGiftDialog target, View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", AppCompatTextView.class);
    target.llyView = Utils.findRequiredViewAsType(source, R.id.lly_view, "field 'llyView'", LinearLayout.class);
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    // btn_recharge_buy is both a field and a click target, so it is looked up once as a plain View
    // and then cast. The description string names both uses for the error raised if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_recharge_buy, "field 'btnRechargeBuy' and method 'onViewClicked'");
    target.btnRechargeBuy = Utils.castView(view, R.id.btn_recharge_buy, "field 'btnRechargeBuy'", SimpleDraweeView.class);
    viewBtn_recharge_buy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_close is only a click target, not a field of the dialog, so it is kept only in
    // viewIv_close for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIv_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserGiftDialog target = this.target;
    // The first call clears target, so a second call fails with this exception instead of reaching
    // the view fields below, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvMsg = null;
    target.llyView = null;
    target.btnRecharge = null;
    target.btnRechargeBuy = null;

    // Detaching the listeners drops the anonymous classes, which hold the dialog.
    viewBtn_recharge_buy.setOnClickListener(null);
    viewBtn_recharge_buy = null;
    viewIv_close.setOnClickListener(null);
    viewIv_close = null;
  }
}
