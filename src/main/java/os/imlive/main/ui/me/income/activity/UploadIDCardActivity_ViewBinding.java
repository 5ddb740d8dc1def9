/*
 * Binds UploadIDCardActivity's layout views to its fields and sends taps on seven views to its
 * onViewClicked, which tells them apart by id. The constructor must run on the UI thread after the
 * content view is set; it fills the fields, attaches the listeners and keeps each clicked view.
 * unbind clears the fields and detaches the listeners, and can be called only once.
 */
package os.imlive.main.ui.me.income.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public class UploadIDCardActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is rejected.
   */
  private UploadIDCardActivity target;

  /**
   * Each clicked view is kept so unbind can detach its listener, including the four views the
   * activity has no field for.
   */
  private View commitBtnView;

  private View uploadFrontFlView;

  private View uploadBackFlView;

  private View backView;

  private View uploadExampleView;

  private View hideInputView;

  private View agreementView;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  @UiThread
  public UploadIDCardActivity_ViewBinding(UploadIDCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadIDCardActivity_ViewBinding(final UploadIDCardActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife.bind in the activity's initViews creates this binding, so these fields are ready
    // for the code that follows that call.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.phoneLl = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'phoneLl'", LinearLayout.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.userIdEt = Utils.findRequiredViewAsType(source, R.id.user_id_et, "field 'userIdEt'", EditText.class);
    target.userIdTv = Utils.findRequiredViewAsType(source, R.id.user_id_tv, "field 'userIdTv'", TextView.class);
    target.uploadFrontImg = Utils.findRequiredViewAsType(source, R.id.upload_front_img, "field 'uploadFrontImg'", ImageView.class);
    target.uploadBackImg = Utils.findRequiredViewAsType(source, R.id.upload_back_img, "field 'uploadBackImg'", ImageView.class);
    // The commit button is both a field, which judgeEnable enables and disables, and a click
    // target, so a single lookup supplies both.
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", AppCompatTextView.class);
    commitBtnView = view;
    // All listeners forward to the same method; the debouncing base class drops repeat taps that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The upload frames are fields as well as click targets because initViews resizes them.
    view = Utils.findRequiredView(source, R.id.upload_front_fl, "field 'uploadFrontFl' and method 'onViewClicked'");
    target.uploadFrontFl = Utils.castView(view, R.id.upload_front_fl, "field 'uploadFrontFl'", FrameLayout.class);
    uploadFrontFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reUploadFrontTv = Utils.findRequiredViewAsType(source, R.id.re_upload_front_tv, "field 'reUploadFrontTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload_back_fl, "field 'uploadBackFl' and method 'onViewClicked'");
    target.uploadBackFl = Utils.castView(view, R.id.upload_back_fl, "field 'uploadBackFl'", FrameLayout.class);
    uploadBackFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reUploadBackTv = Utils.findRequiredViewAsType(source, R.id.re_upload_back_tv, "field 'reUploadBackTv'", TextView.class);
    // The back, example, hide-input and agreement views are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_example_view, "method 'onViewClicked'");
    uploadExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_input_view, "method 'onViewClicked'");
    hideInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_view, "method 'onViewClicked'");
    agreementView = view;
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
    UploadIDCardActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.phoneLl = null;
    target.nameEt = null;
    target.nameTv = null;
    target.userIdEt = null;
    target.userIdTv = null;
    target.uploadFrontImg = null;
    target.uploadBackImg = null;
    target.commitBtn = null;
    target.uploadFrontFl = null;
    target.reUploadFrontTv = null;
    target.uploadBackFl = null;
    target.reUploadBackTv = null;

    // Listeners are detached before the references are dropped, so a tap after unbind cannot reach
    // the activity's cleared fields.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    uploadFrontFlView.setOnClickListener(null);
    uploadFrontFlView = null;
    uploadBackFlView.setOnClickListener(null);
    uploadBackFlView = null;
    backView.setOnClickListener(null);
    backView = null;
    uploadExampleView.setOnClickListener(null);
    uploadExampleView = null;
    hideInputView.setOnClickListener(null);
    hideInputView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
