/*
 * Wires a ShareRedPacketDialog to the view inflated in its onCreateDialog. The constructor fills
 * the dialog's ten view fields from source and attaches a debounced listener to ten clickable
 * views, each forwarding to the dialog's onClick(View). A view that is both a field and a click
 * target is looked up once, cast to the field type, and kept for unbind. unbind() may run only
 * once; the dialog calls it from onDestroyView, and it nulls every field and removes every
 * listener.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.main.R;

public class ShareRedPacketDialog_ViewBinding implements Unbinder {
  private ShareRedPacketDialog target;

  /**
   * These fields hold each click target only so that unbind() can detach its listener, in the same
   * order the listeners were attached.
   */
  private View view7f090bba;

  private View view7f090808;

  private View view7f090cc4;

  private View view7f090955;

  private View view7f09095c;

  private View view7f090cd0;

  private View view7f090cc7;

  private View view7f090cc9;

  private View view7f090ccb;

  private View view7f090cc5;

  @UiThread
  public ShareRedPacketDialog_ViewBinding(ShareRedPacketDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type, so the layout and the dialog's field types must stay in step.
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.ivGallery = Utils.findRequiredViewAsType(source, R.id.iv_gallery, "field 'ivGallery'", ImageView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    // rly_share is both a field and a click target: it is found once, then castView checks that it
    // is a RelativeLayout before assigning it.
    view = Utils.findRequiredView(source, R.id.rly_share, "field 'rlyShare' and method 'onClick'");
    target.rlyShare = Utils.castView(view, R.id.rly_share, "field 'rlyShare'", RelativeLayout.class);
    view7f090bba = view;
    // The debouncing listener filters rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onClick'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    view7f090808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views are fields only, with no listener, so unbind nulls them but has nothing to
    // detach.
    target.rlyPoster = Utils.findRequiredViewAsType(source, R.id.rly_poster, "field 'rlyPoster'", RelativeLayout.class);
    target.llyFirst = Utils.findRequiredViewAsType(source, R.id.lly_first, "field 'llyFirst'", LinearLayoutCompat.class);
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.share_link_tv, "field 'shareLinkTv' and method 'onClick'");
    target.shareLinkTv = Utils.castView(view, R.id.share_link_tv, "field 'shareLinkTv'", AppCompatTextView.class);
    view7f090cc4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_cover and lly_close get listeners but no dialog fields, so these binding fields are the
    // only references used to detach them.
    view = Utils.findRequiredView(source, R.id.iv_cover, "method 'onClick'");
    view7f090955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_close, "method 'onClick'");
    view7f09095c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four share buttons and tv_share_image all forward to onClick, which chooses the action
    // by switching on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_share_wb, "method 'onClick'");
    view7f090cd0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onClick'");
    view7f090cc7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wx, "method 'onClick'");
    view7f090cc9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_timeline, "method 'onClick'");
    view7f090ccb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_image, "method 'onClick'");
    view7f090cc5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareRedPacketDialog target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any dialog code that touches these views after onDestroyView gets null.
    target.ivGuide = null;
    target.ivCode = null;
    target.ivGallery = null;
    target.civHead = null;
    target.rlyShare = null;
    target.ivSave = null;
    target.rlyPoster = null;
    target.llyFirst = null;
    target.llyBottom = null;
    target.shareLinkTv = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer hold a reference to the dialog.
    view7f090bba.setOnClickListener(null);
    view7f090bba = null;
    view7f090808.setOnClickListener(null);
    view7f090808 = null;
    view7f090cc4.setOnClickListener(null);
    view7f090cc4 = null;
    view7f090955.setOnClickListener(null);
    view7f090955 = null;
    view7f09095c.setOnClickListener(null);
    view7f09095c = null;
    view7f090cd0.setOnClickListener(null);
    view7f090cd0 = null;
    view7f090cc7.setOnClickListener(null);
    view7f090cc7 = null;
    view7f090cc9.setOnClickListener(null);
    view7f090cc9 = null;
    view7f090ccb.setOnClickListener(null);
    view7f090ccb = null;
    view7f090cc5.setOnClickListener(null);
    view7f090cc5 = null;
  }
}
