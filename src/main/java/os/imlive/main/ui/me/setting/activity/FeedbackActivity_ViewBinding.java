/*
 * Connects a FeedbackActivity to its layout. The content and contact inputs and the image, delete
 * and submit views are found and stored in the activity's fields. Clicks on the image, delete
 * icon, submit button, back icon and content area all go to the activity's onViewClicked with the
 * clicked view. The clickable views are also kept here so unbind can detach their listeners after
 * clearing the activity's fields, and unbind may run only once.
 */
package os.imlive.main.ui.me.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View feedbackImgView;

  private View deleteImgView;

  private View submitBtnView;

  private View backView;

  /**
   * Held for the content area, whose clicks hide the keyboard; like backView, it has no field in
   * the activity.
   */
  private View hideInputView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches the whole window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", AppCompatEditText.class);
    // One lookup supplies both the field and the click target, and castView fails with the field
    // name if the view is not an AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.feedback_img, "field 'feedbackImg' and method 'onViewClicked'");
    target.feedbackImg = Utils.castView(view, R.id.feedback_img, "field 'feedbackImg'", AppCompatImageView.class);
    feedbackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contactEt = Utils.findRequiredViewAsType(source, R.id.contact_et, "field 'contactEt'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
    target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", AppCompatImageView.class);
    deleteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    // The debouncing listener lets one click through and ignores further clicks until it is
    // re-enabled, so a fast double tap on submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_layout, "method 'onViewClicked'");
    hideInputView = view;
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
    FeedbackActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEt = null;
    target.feedbackImg = null;
    target.contactEt = null;
    target.deleteImg = null;
    target.submitBtn = null;

    // Dropping each listener releases the anonymous class that captured the activity in the
    // constructor.
    feedbackImgView.setOnClickListener(null);
    feedbackImgView = null;
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    hideInputView.setOnClickListener(null);
    hideInputView = null;
  }
}
