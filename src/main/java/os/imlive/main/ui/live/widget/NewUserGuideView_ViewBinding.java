/*
 * Connects NewUserGuideView to its layout by assigning six view fields from ids under a source
 * view and routing clicks on four views to the target's onViewClicked. The four clickable views
 * are kept in fields so that unbind can detach their listeners after nulling the target's fields.
 * A second unbind throws IllegalStateException.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class NewUserGuideView_ViewBinding implements Unbinder {
  private NewUserGuideView target;

  /**
   * These view references exist only so unbind can clear their listeners; all four are null after
   * unbind.
   */
  private View viewRightUpDown;

  private View viewStep1;

  private View viewStep2;

  private View viewContent;

  @UiThread
  public NewUserGuideView_ViewBinding(NewUserGuideView target) {
    this(target, target);
  }

  @UiThread
  public NewUserGuideView_ViewBinding(final NewUserGuideView target, View source) {
    this.target = target;

    View view;
    target.guideFl1 = Utils.findRequiredViewAsType(source, R.id.guide_fl1, "field 'guideFl1'", FrameLayout.class);
    target.guideFl2 = Utils.findRequiredViewAsType(source, R.id.guide_fl2, "field 'guideFl2'", FrameLayout.class);
    target.guideImg1 = Utils.findRequiredViewAsType(source, R.id.guide_img1, "field 'guideImg1'", AppCompatImageView.class);
    target.guideImg2 = Utils.findRequiredViewAsType(source, R.id.guide_img2, "field 'guideImg2'", AppCompatImageView.class);
    // right_up_down_rl is both a bound field and a click source, so it is found once and the same
    // view serves as the field, the listener host and viewRightUpDown.
    view = Utils.findRequiredView(source, R.id.right_up_down_rl, "field 'rightUpDownRl' and method 'onViewClicked'");
    target.rightUpDownRl = Utils.castView(view, R.id.right_up_down_rl, "field 'rightUpDownRl'", RelativeLayout.class);
    viewRightUpDown = view;
    // Each listener passes the clicked view to onViewClicked, where its id selects the branch.
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.upDownImg = Utils.findRequiredViewAsType(source, R.id.up_down_img, "field 'upDownImg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_tip1, "method 'onViewClicked'");
    viewStep1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip2, "method 'onViewClicked'");
    viewStep2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // content_fl gets a listener but no field, and onViewClicked has no case for it.
    view = Utils.findRequiredView(source, R.id.content_fl, "method 'onViewClicked'");
    viewContent = view;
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
    NewUserGuideView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideFl1 = null;
    target.guideFl2 = null;
    target.guideImg1 = null;
    target.guideImg2 = null;
    target.rightUpDownRl = null;
    target.upDownImg = null;

    // Each listener is cleared before its reference is dropped, so the views no longer hold
    // listeners that capture the target.
    viewRightUpDown.setOnClickListener(null);
    viewRightUpDown = null;
    viewStep1.setOnClickListener(null);
    viewStep1 = null;
    viewStep2.setOnClickListener(null);
    viewStep2 = null;
    viewContent.setOnClickListener(null);
    viewContent = null;
  }
}
