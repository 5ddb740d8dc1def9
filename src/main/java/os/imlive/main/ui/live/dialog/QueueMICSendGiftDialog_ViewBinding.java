/*
 * Binds the gift-sending dialog's views into QueueMICSendGiftDialog and routes clicks on the
 * background, the outside area and the guide image to its single onViewClicked method. It can
 * be built from the dialog alone, using its window's decor view as the root, or from an explicit
 * root view. unbind clears the fields and detaches the three listeners, and may be called only
 * once.
 */

package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.opensource.svgaplayer.SVGAImageView;
import os.imlive.main.R;
import os.imlive.main.ui.live.view.GiftBarAboveView;
import os.imlive.main.ui.live.view.GiftBottomView;
import os.imlive.main.ui.live.view.GiftTabsAndListView;

public class QueueMICSendGiftDialog_ViewBinding implements Unbinder {
  private QueueMICSendGiftDialog target;

  private View viewBackgroundContent;
  private View viewKnapsack_dialog_outside_view;
  private View viewSendGiftGuideImg;

  @UiThread
  public QueueMICSendGiftDialog_ViewBinding(QueueMICSendGiftDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueueMICSendGiftDialog_ViewBinding(final QueueMICSendGiftDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backgroundContent, "field 'backgroundContent' and method 'onViewClicked'");
    target.backgroundContent = view;
    viewBackgroundContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.giftTabsAndListView = Utils.findRequiredViewAsType(source, R.id.giftTabsAndListView, "field 'giftTabsAndListView'", GiftTabsAndListView.class);
    target.flUserGroup = Utils.findRequiredViewAsType(source, R.id.fl_user_group, "field 'flUserGroup'", FrameLayout.class);
    target.giftBottomView = Utils.findRequiredViewAsType(source, R.id.giftBottomView, "field 'giftBottomView'", GiftBottomView.class);
    view = Utils.findRequiredView(source, R.id.knapsack_dialog_outside_view, "field 'outsideView' and method 'onViewClicked'");
    target.outsideView = view;
    viewKnapsack_dialog_outside_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.giftBarAboveView = Utils.findRequiredViewAsType(source, R.id.giftBarAboveView, "field 'giftBarAboveView'", GiftBarAboveView.class);
    view = Utils.findRequiredView(source, R.id.sendGiftGuideImg, "field 'sendGiftGuideImg' and method 'onViewClicked'");
    target.sendGiftGuideImg = Utils.castView(view, R.id.sendGiftGuideImg, "field 'sendGiftGuideImg'", AppCompatImageView.class);
    viewSendGiftGuideImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.svgaGuideSendGift = Utils.findRequiredViewAsType(source, R.id.svgaGuideSendGift, "field 'svgaGuideSendGift'", SVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueueMICSendGiftDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundContent = null;
    target.giftTabsAndListView = null;
    target.flUserGroup = null;
    target.giftBottomView = null;
    target.outsideView = null;
    target.giftBarAboveView = null;
    target.sendGiftGuideImg = null;
    target.svgaGuideSendGift = null;

    viewBackgroundContent.setOnClickListener(null);
    viewBackgroundContent = null;
    viewKnapsack_dialog_outside_view.setOnClickListener(null);
    viewKnapsack_dialog_outside_view = null;
    viewSendGiftGuideImg.setOnClickListener(null);
    viewSendGiftGuideImg = null;
  }
}
