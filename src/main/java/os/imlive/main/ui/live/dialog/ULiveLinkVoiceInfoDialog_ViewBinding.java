/*
 * Fills the info dialog's six view fields from its inflated layout and routes clicks on the status
 * icon and the hang-up text to the dialog's onViewClick through debouncing listeners. It must be
 * built on the UI thread with the layout's root view. unbind nulls the fields, detaches the
 * listeners, and throws if called a second time.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class ULiveLinkVoiceInfoDialog_ViewBinding implements Unbinder {
  private ULiveLinkVoiceInfoDialog target;

  /**
   * Kept only so unbind can remove the listener from this exact view.
   */
  private View ivLianMaiStatusView;

  private View tvHangUpView;

  @UiThread
  public ULiveLinkVoiceInfoDialog_ViewBinding(ULiveLinkVoiceInfoDialog target, View source) {
    this.target = target;

    View view;
    // The looked-up view is used for both the field and the listener, so the handler's switch on
    // view id sees R.id.iv_lian_mai_status.
    view = Utils.findRequiredView(source, R.id.iv_lian_mai_status, "field 'ivLianMaiStatus' and method 'onViewClick'");
    target.ivLianMaiStatus = Utils.castView(view, R.id.iv_lian_mai_status, "field 'ivLianMaiStatus'", AppCompatImageView.class);
    ivLianMaiStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.profileIvAvatar = Utils.findRequiredViewAsType(source, R.id.profile_iv_avatar, "field 'profileIvAvatar'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_hang_up, "field 'tvHangUp' and method 'onViewClick'");
    target.tvHangUp = Utils.castView(view, R.id.tv_hang_up, "field 'tvHangUp'", AppCompatTextView.class);
    tvHangUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvCallTime = Utils.findRequiredViewAsType(source, R.id.tv_call_time, "field 'tvCallTime'", AppCompatTextView.class);
    target.tvSurplusCallTime = Utils.findRequiredViewAsType(source, R.id.tv_surplus_call_time, "field 'tvSurplusCallTime'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ULiveLinkVoiceInfoDialog target = this.target;
    // A second unbind throws here because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLianMaiStatus = null;
    target.profileIvAvatar = null;
    target.tvHangUp = null;
    target.tvName = null;
    target.tvCallTime = null;
    target.tvSurplusCallTime = null;

    // The listeners capture target, so detaching them releases the dialog from the views.
    ivLianMaiStatusView.setOnClickListener(null);
    ivLianMaiStatusView = null;
    tvHangUpView.setOnClickListener(null);
    tvHangUpView = null;
  }
}
