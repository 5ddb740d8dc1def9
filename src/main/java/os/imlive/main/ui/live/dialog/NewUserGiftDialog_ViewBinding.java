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

  private View viewBtnRechargeBuy;

  private View viewOther;

  @UiThread
  public NewUserGiftDialog_ViewBinding(NewUserGiftDialog target, View source) {
    this.target = target;

    View view;
    target.llyView = Utils.findRequiredViewAsType(source, R.id.llyView, "field 'llyView'", LinearLayout.class);
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge_buy, "field 'btnRechargeBuy' and method 'onViewClicked'");
    target.btnRechargeBuy = Utils.castView(view, R.id.btn_recharge_buy, "field 'btnRechargeBuy'", SimpleDraweeView.class);
    viewBtnRechargeBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'ivImg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.other, "method 'onViewClicked'");
    viewOther = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyView = null;
    target.btnRecharge = null;
    target.tvMsg = null;
    target.btnRechargeBuy = null;
    target.ivImg = null;

    viewBtnRechargeBuy.setOnClickListener(null);
    viewBtnRechargeBuy = null;
    viewOther.setOnClickListener(null);
    viewOther = null;
  }
}
