// Generated code from Butter Knife (from YouthSetPasswordActivity.java)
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
import os.imlive.main.R;

/**
 * Binds thirteen views of the password screen into the activity's fields and routes five clickable
 * views to its onViewClicked handler. The constructor finds each view by id in the source view,
 * casts it to the field's declared type, and keeps every click target in its own field. unbind
 * nulls the activity's view fields and removes every listener. It may run once; a second call
 * throws because target is cleared first.
 */
public class YouthSetPasswordActivity_ViewBinding implements Unbinder {
  private YouthSetPasswordActivity target;

  private View viewBtService;

  private View viewBackView;

  private View viewHideInputView;

  private View viewShowInputView;

  private View viewCustomerView;

  @UiThread
  public YouthSetPasswordActivity_ViewBinding(final YouthSetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the string names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    target.titleExtTv = Utils.findRequiredViewAsType(source, R.id.title_ext_tv, "field 'titleExtTv'", AppCompatTextView.class);
    target.passwordTipTv = Utils.findRequiredViewAsType(source, R.id.password_tip_tv, "field 'passwordTipTv'", AppCompatTextView.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
    target.inputTv1 = Utils.findRequiredViewAsType(source, R.id.input_tv1, "field 'inputTv1'", TextView.class);
    target.inputTv2 = Utils.findRequiredViewAsType(source, R.id.input_tv2, "field 'inputTv2'", TextView.class);
    target.inputTv3 = Utils.findRequiredViewAsType(source, R.id.input_tv3, "field 'inputTv3'", TextView.class);
    target.inputTv4 = Utils.findRequiredViewAsType(source, R.id.input_tv4, "field 'inputTv4'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
    target.tipTv2 = Utils.findRequiredViewAsType(source, R.id.tip_tv2, "field 'tipTv2'", TextView.class);
    target.uidTv = Utils.findRequiredViewAsType(source, R.id.uid_tv, "field 'uidTv'", TextView.class);
    // bt_service is both a field and a click target, so it is looked up once as a plain View, kept
    // for unbind, and then cast for the field.
    view = Utils.findRequiredView(source, R.id.bt_service, "field 'btService' and method 'onViewClicked'");
    target.btService = Utils.castView(view, R.id.bt_service, "field 'btService'", ImageView.class);
    viewBtService = view;
    // Every listener forwards to the same handler, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
    viewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_input_view, "method 'onViewClicked'");
    viewHideInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_input_view, "method 'onViewClicked'");
    viewShowInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_view, "method 'onViewClicked'");
    viewCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The CallSuper annotation requires any subclass overriding unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    YouthSetPasswordActivity target = this.target;
    // Copying target to a local and nulling the field right away is what makes a repeat call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so the activity must not use them once
    // unbind has run.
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

    // Removing the listeners drops the anonymous classes' references to the activity held by these
    // views.
    viewBtService.setOnClickListener(null);
    viewBtService = null;
    viewBackView.setOnClickListener(null);
    viewBackView = null;
    viewHideInputView.setOnClickListener(null);
    viewHideInputView = null;
    viewShowInputView.setOnClickListener(null);
    viewShowInputView = null;
    viewCustomerView.setOnClickListener(null);
    viewCustomerView = null;
  }
}
