/*
 * Wires an OpenVipDialog's four view fields and its close click to a view tree, and undoes this in
 * unbind. The lookups throw if a required id is absent, so binding fails when it is constructed
 * rather than at first use.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class OpenVipDialog_ViewBinding implements Unbinder {
  private OpenVipDialog target;

  private View viewClose;

  @UiThread
  public OpenVipDialog_ViewBinding(OpenVipDialog target) {
    // Uses the dialog window's decor view as the search root, so the window must already hold the
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVipDialog_ViewBinding(final OpenVipDialog target, View source) {
    this.target = target;

    View view;
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vipImg'", AppCompatImageView.class);
    target.openVipTitleTv = Utils.findRequiredViewAsType(source, R.id.open_vip_title_tv, "field 'openVipTitleTv'", TextView.class);
    target.openVipContentTv = Utils.findRequiredViewAsType(source, R.id.open_vip_content_tv, "field 'openVipContentTv'", TextView.class);
    target.openVipTv = Utils.findRequiredViewAsType(source, R.id.open_vip_tv, "field 'openVipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    viewClose = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onViewClicked, which
    // dismisses the dialog for the close id.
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
    OpenVipDialog target = this.target;
    // Unbinding twice fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipImg = null;
    target.openVipTitleTv = null;
    target.openVipContentTv = null;
    target.openVipTv = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
