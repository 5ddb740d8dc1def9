/*
 * Connects a LuckyStarDialog to its inflated layout. The constructor looks up eighteen views in
 * the source view and stores them in the dialog's fields. It then gives two more views debounced
 * click listeners that both call the dialog's onViewClicked. unbind reverses this: it nulls those
 * fields and removes the listeners, so the dialog no longer holds the layout. The constructor must
 * run once on the UI thread before the dialog reads the fields, and unbind may run only once per
 * binding.
 */

package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.main.R;

public class LuckyStarDialog_ViewBinding implements Unbinder {
  private LuckyStarDialog target;

  private View viewBtn_enter;
  private View viewTv_enter;

  @UiThread
  public LuckyStarDialog_ViewBinding(final LuckyStarDialog target, View source) {
    this.target = target;

    View view;
    target.ivOneImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivOneImg'", AppCompatImageView.class);
    target.tvOneName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvOneName'", AppCompatTextView.class);
    target.tvOneTme = Utils.findRequiredViewAsType(source, R.id.tv_tme, "field 'tvOneTme'", AppCompatTextView.class);
    target.ivTwoImg = Utils.findRequiredViewAsType(source, R.id.iv_imgTwo, "field 'ivTwoImg'", AppCompatImageView.class);
    target.tvTwoName = Utils.findRequiredViewAsType(source, R.id.tv_nameTwo, "field 'tvTwoName'", AppCompatTextView.class);
    target.tvTwoTme = Utils.findRequiredViewAsType(source, R.id.tv_tmeTwo, "field 'tvTwoTme'", AppCompatTextView.class);
    target.ivThreeImg = Utils.findRequiredViewAsType(source, R.id.iv_imgThree, "field 'ivThreeImg'", AppCompatImageView.class);
    target.tvThreeName = Utils.findRequiredViewAsType(source, R.id.tv_nameThree, "field 'tvThreeName'", AppCompatTextView.class);
    target.tvThreeTme = Utils.findRequiredViewAsType(source, R.id.tv_tmeThree, "field 'tvThreeTme'", AppCompatTextView.class);
    target.ivFourImg = Utils.findRequiredViewAsType(source, R.id.iv_imgFour, "field 'ivFourImg'", AppCompatImageView.class);
    target.tvFourName = Utils.findRequiredViewAsType(source, R.id.tv_nameFour, "field 'tvFourName'", AppCompatTextView.class);
    target.tvFourTme = Utils.findRequiredViewAsType(source, R.id.tv_tmeFour, "field 'tvFourTme'", AppCompatTextView.class);
    target.llyOne = Utils.findRequiredViewAsType(source, R.id.lly_one, "field 'llyOne'", LinearLayout.class);
    target.llyTwo = Utils.findRequiredViewAsType(source, R.id.lly_two, "field 'llyTwo'", LinearLayout.class);
    target.llyThree = Utils.findRequiredViewAsType(source, R.id.lly_three, "field 'llyThree'", LinearLayout.class);
    target.llyFour = Utils.findRequiredViewAsType(source, R.id.lly_four, "field 'llyFour'", LinearLayout.class);
    target.llyGifts = Utils.findRequiredViewAsType(source, R.id.lly_gifts, "field 'llyGifts'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onViewClicked'");
    viewBtn_enter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'onViewClicked'");
    viewTv_enter = view;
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
    LuckyStarDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOneImg = null;
    target.tvOneName = null;
    target.tvOneTme = null;
    target.ivTwoImg = null;
    target.tvTwoName = null;
    target.tvTwoTme = null;
    target.ivThreeImg = null;
    target.tvThreeName = null;
    target.tvThreeTme = null;
    target.ivFourImg = null;
    target.tvFourName = null;
    target.tvFourTme = null;
    target.llyOne = null;
    target.llyTwo = null;
    target.llyThree = null;
    target.llyFour = null;
    target.llyGifts = null;
    target.tvNumber = null;

    viewBtn_enter.setOnClickListener(null);
    viewBtn_enter = null;
    viewTv_enter.setOnClickListener(null);
    viewTv_enter = null;
  }
}
