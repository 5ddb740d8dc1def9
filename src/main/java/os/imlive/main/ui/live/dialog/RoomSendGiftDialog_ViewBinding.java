/*
 * Binds the gift-sending dialog's views into its fields, wires three of them to its onViewClicked
 * handler and undoes all of it in unbind. The binding uses the same pattern and single-unbind rule
 * as the profile dialog's binding.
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
import os.imlive.main.ui.live.view.GiftTabsAndListView;

public class RoomSendGiftDialog_ViewBinding implements Unbinder {
  private RoomSendGiftDialog target;

  private View sendGiftGuideClickView;

  private View outsideClickView;

  private View svgaGuideClickView;

  /**
   * Uses the decor view of the dialog's window as the root, so fields are bound from the whole
   * window's view tree.
   */
  @UiThread
  public RoomSendGiftDialog_ViewBinding(RoomSendGiftDialog target) {
    // Delegates to the two-argument constructor, which does all the binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomSendGiftDialog_ViewBinding(RoomSendGiftDialog target, View view) {
    this.target = target;

    View clickable;
    // The guide image follows the same pattern as the profile binding. The view returned by
    // Utils.c fills the field through Utils.a, is kept in sendGiftGuideClickView and gets a
    // listener.
    clickable = Utils.findRequiredView(view, R.id.sendGiftGuideImg, "field 'sendGiftGuideImg' and method 'onViewClicked'");
    target.sendGiftGuideImg = Utils.castView(clickable, R.id.sendGiftGuideImg, "field 'sendGiftGuideImg'", AppCompatImageView.class);
    sendGiftGuideClickView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.giftBarAboveView = Utils.findRequiredViewAsType(view, R.id.giftBarAboveView, "field 'giftBarAboveView'", GiftBarAboveView.class);
    target.giftTabsAndListView = Utils.findRequiredViewAsType(view, R.id.giftTabsAndListView, "field 'giftTabsAndListView'", GiftTabsAndListView.class);
    // outsideView is a plain View field, so no Utils.a step is made. Its clicks reach the same
    // onViewClicked as the guide views.
    clickable = Utils.findRequiredView(view, R.id.outsideView, "field 'outsideView' and method 'onViewClicked'");
    target.outsideView = clickable;
    outsideClickView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flUserGroup = Utils.findRequiredViewAsType(view, R.id.fl_user_group, "field 'flUserGroup'", FrameLayout.class);
    clickable = Utils.findRequiredView(view, R.id.svgaGuideSendGift, "field 'svgaGuideSendGift' and method 'onViewClicked'");
    target.svgaGuideSendGift = Utils.castView(clickable, R.id.svgaGuideSendGift, "field 'svgaGuideSendGift'", SVGAImageView.class);
    svgaGuideClickView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // backgroundContent is bound as a plain View with no listener, so unbind only nulls it.
    target.backgroundContent = Utils.findRequiredView(view, R.id.backgroundContent, "field 'backgroundContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomSendGiftDialog target = this.target;
    // A second unbind finds target already null and throws, before any field or listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendGiftGuideImg = null;
    target.giftBarAboveView = null;
    target.giftTabsAndListView = null;
    target.outsideView = null;
    target.flUserGroup = null;
    target.svgaGuideSendGift = null;
    target.backgroundContent = null;

    // These three fields were always set by the constructor. Detaching each listener drops the
    // view's reference to the anonymous listener that captured the dialog.
    sendGiftGuideClickView.setOnClickListener(null);
    sendGiftGuideClickView = null;
    outsideClickView.setOnClickListener(null);
    outsideClickView = null;
    svgaGuideClickView.setOnClickListener(null);
    svgaGuideClickView = null;
  }
}
