/*
 * Connects a ShareLinkView to its layout. It looks up the three title, content and image views and
 * the three card containers by id, stores them in the view's fields, and sends taps on any card to
 * onViewClicked. The card containers are also kept here so that unbind can remove their click
 * listeners and drop every reference to the target.
 */
package os.imlive.main.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class ShareLinkView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks bindings that are already released.
   */
  private ShareLinkView target;

  /**
   * Held only so that unbind can detach the listener from this card.
   */
  private View inviteShareLinkLl1View;

  private View inviteShareLinkLl2View;

  private View inviteShareLinkLl3View;

  @UiThread
  public ShareLinkView_ViewBinding(ShareLinkView target) {
    this(target, target);
  }

  @UiThread
  public ShareLinkView_ViewBinding(final ShareLinkView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type. Layout changes therefore fail here instead of leaving null fields for
    // later.
    target.shareTitleTv1 = Utils.findRequiredViewAsType(source, R.id.share_title_tv_1, "field 'shareTitleTv1'", TextView.class);
    target.shareContentTv1 = Utils.findRequiredViewAsType(source, R.id.share_content_tv_1, "field 'shareContentTv1'", TextView.class);
    target.headImg1 = Utils.findRequiredViewAsType(source, R.id.head_img_1, "field 'headImg1'", AppCompatImageView.class);
    // The card is looked up as a plain View first because it feeds both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.invite_share_link_ll_1, "field 'inviteShareLinkLl1' and method 'onViewClicked'");
    target.inviteShareLinkLl1 = Utils.castView(view, R.id.invite_share_link_ll_1, "field 'inviteShareLinkLl1'", LinearLayout.class);
    inviteShareLinkLl1View = view;
    // Taps pass through a debouncing listener, which drops repeated clicks that arrive before the
    // previous one is processed, and then reach onViewClicked with the tapped card.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shareTitleTv2 = Utils.findRequiredViewAsType(source, R.id.share_title_tv_2, "field 'shareTitleTv2'", TextView.class);
    target.shareContentTv2 = Utils.findRequiredViewAsType(source, R.id.share_content_tv_2, "field 'shareContentTv2'", TextView.class);
    target.headImg2 = Utils.findRequiredViewAsType(source, R.id.head_img_2, "field 'headImg2'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.invite_share_link_ll_2, "field 'inviteShareLinkLl2' and method 'onViewClicked'");
    target.inviteShareLinkLl2 = Utils.castView(view, R.id.invite_share_link_ll_2, "field 'inviteShareLinkLl2'", LinearLayout.class);
    inviteShareLinkLl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shareTitleTv3 = Utils.findRequiredViewAsType(source, R.id.share_title_tv_3, "field 'shareTitleTv3'", TextView.class);
    target.shareContentTv3 = Utils.findRequiredViewAsType(source, R.id.share_content_tv_3, "field 'shareContentTv3'", TextView.class);
    target.headImg3 = Utils.findRequiredViewAsType(source, R.id.head_img_3, "field 'headImg3'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.invite_share_link_ll_3, "field 'inviteShareLinkLl3' and method 'onViewClicked'");
    target.inviteShareLinkLl3 = Utils.castView(view, R.id.invite_share_link_ll_3, "field 'inviteShareLinkLl3'", LinearLayout.class);
    inviteShareLinkLl3View = view;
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
    ShareLinkView target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any later ShareLinkView method that touches these views will
    // fail.
    target.shareTitleTv1 = null;
    target.shareContentTv1 = null;
    target.headImg1 = null;
    target.inviteShareLinkLl1 = null;
    target.shareTitleTv2 = null;
    target.shareContentTv2 = null;
    target.headImg2 = null;
    target.inviteShareLinkLl2 = null;
    target.shareTitleTv3 = null;
    target.shareContentTv3 = null;
    target.headImg3 = null;
    target.inviteShareLinkLl3 = null;

    // Detaching the listeners removes the reference from each card back to the target.
    inviteShareLinkLl1View.setOnClickListener(null);
    inviteShareLinkLl1View = null;
    inviteShareLinkLl2View.setOnClickListener(null);
    inviteShareLinkLl2View = null;
    inviteShareLinkLl3View.setOnClickListener(null);
    inviteShareLinkLl3View = null;
  }
}
