/*
 * Binds RecommendAnchorDialog to its inflated view. Three required views go into the dialog's
 * fields. The go view and both cancel views get debounced listeners that call onViewClicked, which
 * tells them apart by id. Each clickable view is kept in a field so unbind can remove its
 * listener; unbind clears fields and listeners once and throws if called again.
 */
package os.imlive.main.ui.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.main.R;

public class RecommendAnchorDialog_ViewBinding implements Unbinder {
  private RecommendAnchorDialog target;

  private View view7f0907db;

  private View view7f09095c;

  private View view7f0907a8;

  @UiThread
  public RecommendAnchorDialog_ViewBinding(RecommendAnchorDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, so the
    // layout must contain all three views with these types.
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    target.ivAnchorHead = Utils.findRequiredViewAsType(source, R.id.iv_anchor_head, "field 'ivAnchorHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_anchor_go, "method 'onViewClicked'");
    view7f0907db = view;
    // All three listeners call the same onViewClicked, passing the clicked view so its id picks
    // the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f09095c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    view7f0907a8 = view;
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
    RecommendAnchorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnchorName = null;
    target.tvContent = null;
    target.ivAnchorHead = null;

    // Listeners are cleared before the fields are dropped, so the detached views stop calling into
    // the dialog.
    view7f0907db.setOnClickListener(null);
    view7f0907db = null;
    view7f09095c.setOnClickListener(null);
    view7f09095c = null;
    view7f0907a8.setOnClickListener(null);
    view7f0907a8 = null;
  }
}
