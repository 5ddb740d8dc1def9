/*
 * Connects SendGiftDialog's view fields and click handlers to its views, and disconnects them in
 * unbind. The one-argument constructor uses the dialog window's decor view as the root in which
 * ids are looked up. Four views send their clicks through DebouncingOnClickListener to the one
 * target.onViewClicked method, so that method must tell them apart by the view it receives. The
 * binding keeps its own references to those four views so that unbind can still remove their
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

  private View viewView_send_gift_background_content;
  private View viewAppCompatImageView_dialog_send_gift_guide;
  private View viewTv_send_gift_send_gift;
  private View viewView_send_gift_out_side;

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
    view = Utils.findRequiredView(source, R.id.view_send_gift_background_content, "field 'backgroundContent' and method 'onViewClicked'");
    target.backgroundContent = view;
    viewView_send_gift_background_content = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.outsideView = Utils.findRequiredView(source, R.id.dialog_send_gift_outside_view, "field 'outsideView'");
    view = Utils.findRequiredView(source, R.id.appCompatImageView_dialog_send_gift_guide, "field 'sendGiftGuideImg' and method 'onViewClicked'");
    target.sendGiftGuideImg = Utils.castView(view, R.id.appCompatImageView_dialog_send_gift_guide, "field 'sendGiftGuideImg'", AppCompatImageView.class);
    viewAppCompatImageView_dialog_send_gift_guide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.giftTabsAndListView = Utils.findRequiredViewAsType(source, R.id.giftTabsAndListView, "field 'giftTabsAndListView'", GiftTabsAndListView.class);
    target.giftBarAboveView = Utils.findRequiredViewAsType(source, R.id.giftBarAboveView, "field 'giftBarAboveView'", GiftBarAboveView.class);
    target.svgaGuideSendGift = Utils.findRequiredViewAsType(source, R.id.giftSvgaGuideSendGift, "field 'svgaGuideSendGift'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_gift_send_gift, "method 'onViewClicked'");
    viewTv_send_gift_send_gift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_send_gift_out_side, "method 'onViewClicked'");
    viewView_send_gift_out_side = view;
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
    SendGiftDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundContent = null;
    target.outsideView = null;
    target.sendGiftGuideImg = null;
    target.giftTabsAndListView = null;
    target.giftBarAboveView = null;
    target.svgaGuideSendGift = null;

    viewView_send_gift_background_content.setOnClickListener(null);
    viewView_send_gift_background_content = null;
    viewAppCompatImageView_dialog_send_gift_guide.setOnClickListener(null);
    viewAppCompatImageView_dialog_send_gift_guide = null;
    viewTv_send_gift_send_gift.setOnClickListener(null);
    viewTv_send_gift_send_gift = null;
    viewView_send_gift_out_side.setOnClickListener(null);
    viewView_send_gift_out_side = null;
  }
}
