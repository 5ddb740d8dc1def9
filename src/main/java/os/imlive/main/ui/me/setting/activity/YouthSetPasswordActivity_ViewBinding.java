package os.imlive.main.ui.me.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class YouthSetPasswordActivity_ViewBinding implements Unbinder {
  private YouthSetPasswordActivity target;

  private View btServiceView;

  private View backView;

  private View hideInputView;

  private View showInputView;

  private View customerView;

  @UiThread
  public YouthSetPasswordActivity_ViewBinding(YouthSetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouthSetPasswordActivity_ViewBinding(final YouthSetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, 2131299800, "field 'titleTv'", AppCompatTextView.class);
    target.titleExtTv = Utils.findRequiredViewAsType(source, 2131299797, "field 'titleExtTv'", AppCompatTextView.class);
    target.passwordTipTv = Utils.findRequiredViewAsType(source, 2131298932, "field 'passwordTipTv'", AppCompatTextView.class);
    target.inputEt = Utils.findRequiredViewAsType(source, 2131298011, "field 'inputEt'", EditText.class);
    target.inputTv1 = Utils.findRequiredViewAsType(source, 2131298012, "field 'inputTv1'", TextView.class);
    target.inputTv2 = Utils.findRequiredViewAsType(source, 2131298013, "field 'inputTv2'", TextView.class);
    target.inputTv3 = Utils.findRequiredViewAsType(source, 2131298014, "field 'inputTv3'", TextView.class);
    target.inputTv4 = Utils.findRequiredViewAsType(source, 2131298015, "field 'inputTv4'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, 2131298581, "field 'llTip'", LinearLayout.class);
    target.tipTv = Utils.findRequiredViewAsType(source, 2131299780, "field 'tipTv'", TextView.class);
    target.tipTv2 = Utils.findRequiredViewAsType(source, 2131299781, "field 'tipTv2'", TextView.class);
    target.uidTv = Utils.findRequiredViewAsType(source, 2131300368, "field 'uidTv'", TextView.class);
    view = Utils.findRequiredView(source, 2131297016, "field 'btService' and method 'onViewClicked'");
    target.btService = Utils.castView(view, 2131297016, "field 'btService'", ImageView.class);
    btServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296900, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297264, "method 'onViewClicked'");
    hideInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297545, "method 'onViewClicked'");
    showInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131300285, "method 'onViewClicked'");
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YouthSetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleExtTv = null;
    target.passwordTipTv = null;
    target.inputEt = null;
    target.inputTv1 = null;
    target.inputTv2 = null;
    target.inputTv3 = null;
    target.inputTv4 = null;
    target.llTip = null;
    target.tipTv = null;
    target.tipTv2 = null;
    target.uidTv = null;
    target.btService = null;

    btServiceView.setOnClickListener(null);
    btServiceView = null;
    backView.setOnClickListener(null);
    backView = null;
    hideInputView.setOnClickListener(null);
    hideInputView = null;
    showInputView.setOnClickListener(null);
    showInputView = null;
    customerView.setOnClickListener(null);
    customerView = null;
  }
}
