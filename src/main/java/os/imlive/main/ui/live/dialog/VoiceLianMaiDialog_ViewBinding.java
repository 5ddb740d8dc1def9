/*
 * Connects VoiceLianMaiDialog's @BindView fields and @OnClick method to views in its inflated
 * layout. The constructor looks up each required view by id, casts it to the field type, and
 * routes clicks on the mic button and the hang-up text to onViewClick through debouncing
 * listeners. unbind reverses this by nulling the fields and removing the listeners.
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

public class VoiceLianMaiDialog_ViewBinding implements Unbinder {
  private VoiceLianMaiDialog target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewIvLianMaiStatus;

  private View viewTvHangUp;

  @UiThread
  public VoiceLianMaiDialog_ViewBinding(VoiceLianMaiDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_lian_mai_status, "field 'ivLianMaiStatus' and method 'onViewClick'");
    target.ivLianMaiStatus = Utils.castView(view, R.id.iv_lian_mai_status, "field 'ivLianMaiStatus'", AppCompatImageView.class);
    viewIvLianMaiStatus = view;
    // DebouncingOnClickListener ignores rapid repeat taps before forwarding to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.profileIvAvatar = Utils.findRequiredViewAsType(source, R.id.profile_iv_avatar, "field 'profileIvAvatar'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_hang_up, "field 'tvHangUp' and method 'onViewClick'");
    target.tvHangUp = Utils.castView(view, R.id.tv_hang_up, "field 'tvHangUp'", AppCompatTextView.class);
    viewTvHangUp = view;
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
    VoiceLianMaiDialog target = this.target;
    // Unbinding is allowed once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLianMaiStatus = null;
    target.profileIvAvatar = null;
    target.tvHangUp = null;
    target.tvName = null;
    target.tvCallTime = null;
    target.tvSurplusCallTime = null;

    // Removing listeners stops later clicks from reaching a released fragment.
    viewIvLianMaiStatus.setOnClickListener(null);
    viewIvLianMaiStatus = null;
    viewTvHangUp.setOnClickListener(null);
    viewTvHangUp = null;
  }
}
