/*
 * Connects the follow-guide dialog's fields to views in its layout and sends clicks on follow_tv
 * to onViewClicked through ButterKnife's debouncing listener. unbind reverses every step.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class LiveFollowGuideDialog_ViewBinding implements Unbinder {
  private LiveFollowGuideDialog target;

  private View viewFollowTv;

  @UiThread
  public LiveFollowGuideDialog_ViewBinding(final LiveFollowGuideDialog target, View source) {
    this.target = target;

    View view;
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayoutCompat.class);
    // follow_tv is needed only for its click, so it is kept here rather than in a dialog field,
    // and unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.follow_tv, "method 'onViewClicked'");
    viewFollowTv = view;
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
    LiveFollowGuideDialog target = this.target;
    // A second unbind is rejected with an exception. Clearing target first makes every later call
    // fail the same way.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.nameTv = null;
    target.headImg = null;
    target.contentView = null;

    // The listener is removed so the view no longer references the dialog.
    viewFollowTv.setOnClickListener(null);
    viewFollowTv = null;
  }
}
