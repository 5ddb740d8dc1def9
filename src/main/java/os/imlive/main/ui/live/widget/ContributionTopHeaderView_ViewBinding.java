/*
 * Connects ContributionTopHeaderView's annotated fields to the views with matching ids in the
 * given source view. It also routes clicks on the three podium slots to the target's onclick
 * method. Binding happens once, in the constructor. unbind clears the fields and listeners, and it
 * may be called only once.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class ContributionTopHeaderView_ViewBinding implements Unbinder {
  private ContributionTopHeaderView target;

  private View view2;

  private View view1;

  private View view3;

  @UiThread
  public ContributionTopHeaderView_ViewBinding(ContributionTopHeaderView target) {
    // The target itself serves as the source view, so ids are looked up among its own children.
    this(target, target);
  }

  @UiThread
  public ContributionTopHeaderView_ViewBinding(final ContributionTopHeaderView target, View source) {
    this.target = target;

    target.rankStageImg = Utils.findRequiredViewAsType(source, R.id.rank_stage_img, "field 'rankStageImg'", AppCompatImageView.class);
    View view;
    // findRequiredView is used for each slot because the slot both fills a field and receives a
    // listener; the description string names both for error messages. The view is kept in view2 so
    // that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.rank_top_item_view2, "field 'rankTopItemView2' and method 'onclick'");
    target.rankTopItemView2 = Utils.castView(view, R.id.rank_top_item_view2, "field 'rankTopItemView2'", ContributionTop3ItemView.class);
    view2 = view;
    // Each slot gets its own DebouncingOnClickListener, which forwards the clicked view to onclick
    // and drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_top_item_view1, "field 'rankTopItemView1' and method 'onclick'");
    target.rankTopItemView1 = Utils.castView(view, R.id.rank_top_item_view1, "field 'rankTopItemView1'", ContributionTop3ItemView.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_top_item_view3, "field 'rankTopItemView3' and method 'onclick'");
    target.rankTopItemView3 = Utils.castView(view, R.id.rank_top_item_view3, "field 'rankTopItemView3'", ContributionTop3ItemView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.contentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'contentFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributionTopHeaderView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankStageImg = null;
    target.rankTopItemView2 = null;
    target.rankTopItemView1 = null;
    target.rankTopItemView3 = null;
    target.contentFl = null;

    // Listeners are removed through the stored views, since the target's fields were already set
    // to null above.
    view2.setOnClickListener(null);
    view2 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
