/*
 * Connects a LiveSystemGiftDialog to its inflated layout. The constructor looks up seven views
 * under the source view and stores them in the dialog's fields. It then attaches a debounced click
 * listener to tv_enter that forwards every click to the dialog's onViewClicked. unbind reverses
 * all of this, and it works only once per binding because it clears target first.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class LiveSystemGiftDialog_ViewBinding implements Unbinder {
  private LiveSystemGiftDialog target;

  /**
   * Holds the tv_enter view so unbind can remove its listener. The dialog has no field for this
   * view.
   */
  private View viewClicked;

  @UiThread
  public LiveSystemGiftDialog_ViewBinding(LiveSystemGiftDialog target, View source) {
    this.target = target;

    // The field assignments must finish before the dialog reads any of these fields.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", AppCompatImageView.class);
    target.llyView = Utils.findRequiredViewAsType(source, R.id.lly_view, "field 'llyView'", RelativeLayout.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", AppCompatImageView.class);
    target.rlyImg = Utils.findRequiredViewAsType(source, R.id.rly_img, "field 'rlyImg'", RelativeLayout.class);
    target.llyEnter = Utils.findRequiredViewAsType(source, R.id.lly_enter, "field 'llyEnter'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_enter, "method 'onViewClicked'");
    viewClicked = view;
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
    LiveSystemGiftDialog target = this.target;
    // The first unbind sets target to null, so a repeated call stops here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivImg = null;
    target.ivBg = null;
    target.llyView = null;
    target.ivImg2 = null;
    target.rlyImg = null;
    target.llyEnter = null;

    viewClicked.setOnClickListener(null);
    viewClicked = null;
  }
}
