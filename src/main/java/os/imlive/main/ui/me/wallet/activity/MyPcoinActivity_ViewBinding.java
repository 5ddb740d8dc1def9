// Generated code from Butter Knife (from MyPcoinActivity.kt)
package os.imlive.main.ui.me.wallet.activity;

import android.view.View;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.main.R;

public class MyPcoinActivity_ViewBinding implements Unbinder {
  private MyPcoinActivity target;

  private View viewBackImg;

  private View viewLlRecharge;

  private View viewTvIntro;

  private View viewToJoin;

  private View viewBtnConfirm;

  private View viewBtService;

  @UiThread
  public MyPcoinActivity_ViewBinding(final MyPcoinActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRecharge, "method 'onViewClicked'");
    viewLlRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvIntro, "method 'onViewClicked'");
    viewTvIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toJoin, "method 'onViewClicked'");
    viewToJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btService, "method 'onViewClicked'");
    viewBtService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyPcoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewLlRecharge.setOnClickListener(null);
    viewLlRecharge = null;
    viewTvIntro.setOnClickListener(null);
    viewTvIntro = null;
    viewToJoin.setOnClickListener(null);
    viewToJoin = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtService.setOnClickListener(null);
    viewBtService = null;
  }
}
