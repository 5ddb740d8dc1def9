/*
 * Connects SendGiftDialog's view fields and click handlers to its views, and disconnects them in
 * unbind. The one-argument constructor uses the dialog window's decor view as the root in which
 * ids are looked up. Three views send their clicks through DebouncingOnClickListener to the one
 * target.onViewClicked method, so that method must tell them apart by the view it receives. The
 * binding keeps its own references to those three views so that unbind can still remove their
 * listeners after the target's fields are nulled.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;

import os.imlive.main.R;
import os.imlive.main.ui.live.view.GiftBarAboveView;
import os.imlive.main.ui.live.view.GiftTabsAndListView;

public class SendGiftDialog_ViewBinding implements Unbinder {
  private SendGiftDialog target;

  private View sendGiftGuideImgView;
  private View outsideViewRef;
  private View svgaGuideView;

  @UiThread
  public SendGiftDialog_ViewBinding(SendGiftDialog target) {
    // Ids are looked up across the window's whole view tree, so the dialog's content must be set
    // before this runs for them to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendGiftDialog_ViewBinding(final SendGiftDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.send_gift_guide_img, "field 'sendGiftGuideImg' and method 'onViewClicked'");
    target.sendGiftGuideImg = Utils.castView(view, R.id.send_gift_guide_img, "field 'sendGiftGuideImg'",AppCompatImageView.class);
    sendGiftGuideImgView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.giftBarAboveView = Utils.findRequiredViewAsType(source, R.id.view_above_gift_bar, "field 'giftBarAboveView'",GiftBarAboveView.class);
    target.giftTabsAndListView = Utils.findRequiredViewAsType(source, R.id.gift_tabsAndList_view, "field 'giftTabsAndListView'",GiftTabsAndListView.class);
    view = Utils.findRequiredView(source, R.id.view_outside_parent, "field 'outsideView' and method 'onViewClicked'");
    // outsideView is declared as a plain View, so the found view is stored without any type check.
    target.outsideView = view;
    outsideViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.svga_view_guide_send, "field 'svgaGuideSendGift' and method 'onViewClicked'");
    target.svgaGuideSendGift = Utils.castView(view, R.id.svga_view_guide_send, "field 'svgaGuideSendGift'",SVGAImageView.class);
    svgaGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // backgroundContent is only stored as a field; no listener is attached to it.
    target.backgroundContent = Utils.findRequiredView(source, R.id.backgroundContent, "field 'backgroundContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGiftDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second call to unbind fails at the check
    // above instead of running again.
    this.target = null;

    target.sendGiftGuideImg = null;
    target.giftBarAboveView = null;
    target.giftTabsAndListView = null;
    target.outsideView = null;
    target.svgaGuideSendGift = null;
    target.backgroundContent = null;

    // Listeners are removed through the binding's own references, because the target's fields were
    // already set to null.
    sendGiftGuideImgView.setOnClickListener(null);
    sendGiftGuideImgView = null;
    outsideViewRef.setOnClickListener(null);
    outsideViewRef = null;
    svgaGuideView.setOnClickListener(null);
    svgaGuideView = null;
  }
}
