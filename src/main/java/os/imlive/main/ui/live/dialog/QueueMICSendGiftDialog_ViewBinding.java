/*
 * Binds the gift-sending dialog's views into QueueMICSendGiftDialog and routes clicks on the guide
 * image, the outside area and the SVGA guide animation to its single onViewClicked method. It can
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

import os.imlive.main.ui.live.view.GiftBarAboveView;
import os.imlive.main.ui.live.view.GiftBottomView;
import os.imlive.main.ui.live.view.GiftTabsAndListView;

public class QueueMICSendGiftDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind detects this and throws.
   */
  private QueueMICSendGiftDialog target;

  /**
   * Clickable views kept so unbind can detach their listeners after the target's fields are
   * cleared.
   */
  private View sendGiftGuideImgClickView;
  private View outsideClickView;
  private View svgaGuideSendGiftClickView;

  @UiThread
  public QueueMICSendGiftDialog_ViewBinding(QueueMICSendGiftDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueueMICSendGiftDialog_ViewBinding(QueueMICSendGiftDialog target, View source) {
    this.target = target;

    View view;
    target.giftBottomView = Utils.findRequiredViewAsType(source, 2131297613, "field 'giftBottomView'", GiftBottomView.class);
    view = Utils.findRequiredView(source, 2131299501, "field 'sendGiftGuideImg' and method 'onViewClicked'");
    target.sendGiftGuideImg = Utils.castView(view, 2131299501, "field 'sendGiftGuideImg'", AppCompatImageView.class);
    sendGiftGuideImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flUserGroup = Utils.findRequiredViewAsType(source, 2131297531, "field 'flUserGroup'", FrameLayout.class);
    target.giftBarAboveView = Utils.findRequiredViewAsType(source, 2131297611, "field 'giftBarAboveView'", GiftBarAboveView.class);
    target.giftTabsAndListView = Utils.findRequiredViewAsType(source, 2131297616, "field 'giftTabsAndListView'", GiftTabsAndListView.class);
    // outsideView is a plain View; a tap on it reaches onViewClicked through the same debounced
    // listener as the guide controls.
    view = Utils.findRequiredView(source, 2131298887, "field 'outsideView' and method 'onViewClicked'");
    target.outsideView = view;
    outsideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131299673, "field 'svgaGuideSendGift' and method 'onViewClicked'");
    target.svgaGuideSendGift = Utils.castView(view, 2131299673, "field 'svgaGuideSendGift'", SVGAImageView.class);
    svgaGuideSendGiftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // backgroundContent is bound without a listener.
    target.backgroundContent = Utils.findRequiredView(source, 2131296938, "field 'backgroundContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QueueMICSendGiftDialog target = this.target;
    // Throws on a second call, because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftBottomView = null;
    target.sendGiftGuideImg = null;
    target.flUserGroup = null;
    target.giftBarAboveView = null;
    target.giftTabsAndListView = null;
    target.outsideView = null;
    target.svgaGuideSendGift = null;
    target.backgroundContent = null;

    // Listeners are removed so the views no longer hold the anonymous listeners and, through them,
    // the dialog.
    sendGiftGuideImgClickView.setOnClickListener(null);
    sendGiftGuideImgClickView = null;
    outsideClickView.setOnClickListener(null);
    outsideClickView = null;
    svgaGuideSendGiftClickView.setOnClickListener(null);
    svgaGuideSendGiftClickView = null;
  }
}
