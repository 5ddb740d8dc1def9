/*
 * Connects a ShareLiveDialog to its inflated view. The constructor looks up the rv list and six
 * clickable views in source, keeps each clickable view in its own field, and sends every click to
 * the dialog's single onClick(View). unbind() undoes this exactly once: it clears the dialog's rv
 * reference and removes each listener, so the lifecycle is construct first, then unbind no more
 * than once.
 */

package os.imlive.main.ui.live.dialog;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.main.R;

public class ShareLiveDialog_ViewBinding implements Unbinder {
  private ShareLiveDialog target;

  private View viewShare_url_copy;
  private View viewShare_type_1;
  private View viewShare_type_2;
  private View viewShare_type_4;
  private View viewShare_type_5;
  private View viewTv_invite;

  @UiThread
  public ShareLiveDialog_ViewBinding(final ShareLiveDialog target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.share_url_copy, "method 'onClick'");
    viewShare_url_copy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_type_1, "method 'onClick'");
    viewShare_type_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_type_2, "method 'onClick'");
    viewShare_type_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_type_4, "method 'onClick'");
    viewShare_type_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_type_5, "method 'onClick'");
    viewShare_type_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onClick'");
    viewTv_invite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareLiveDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    viewShare_url_copy.setOnClickListener(null);
    viewShare_url_copy = null;
    viewShare_type_1.setOnClickListener(null);
    viewShare_type_1 = null;
    viewShare_type_2.setOnClickListener(null);
    viewShare_type_2 = null;
    viewShare_type_4.setOnClickListener(null);
    viewShare_type_4 = null;
    viewShare_type_5.setOnClickListener(null);
    viewShare_type_5 = null;
    viewTv_invite.setOnClickListener(null);
    viewTv_invite = null;
  }
}
