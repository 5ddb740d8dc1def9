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

public class LuckyStarDialog_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as cleared and makes a second unbind
   * throw.
   */
  private LuckyStarDialog target;

  /**
   * Kept so unbind can remove this view's listener without looking it up in the layout again.
   */
  private View firstClickView;

  private View secondClickView;

  @UiThread
  public LuckyStarDialog_ViewBinding(LuckyStarDialog target, View source) {
    this.target = target;

    View view;
    target.tvNumber = Utils.findRequiredViewAsType(source, 2131300200, "field 'tvNumber'", AppCompatTextView.class);
    target.ivOneImg = Utils.findRequiredViewAsType(source, 2131298282, "field 'ivOneImg'", AppCompatImageView.class);
    target.ivTwoImg = Utils.findRequiredViewAsType(source, 2131298328, "field 'ivTwoImg'", AppCompatImageView.class);
    target.ivThreeImg = Utils.findRequiredViewAsType(source, 2131298322, "field 'ivThreeImg'", AppCompatImageView.class);
    target.ivFourImg = Utils.findRequiredViewAsType(source, 2131298242, "field 'ivFourImg'", AppCompatImageView.class);
    target.tvOneName = Utils.findRequiredViewAsType(source, 2131300202, "field 'tvOneName'", AppCompatTextView.class);
    target.tvOneTme = Utils.findRequiredViewAsType(source, 2131300203, "field 'tvOneTme'", AppCompatTextView.class);
    target.tvTwoName = Utils.findRequiredViewAsType(source, 2131300332, "field 'tvTwoName'", AppCompatTextView.class);
    target.tvTwoTme = Utils.findRequiredViewAsType(source, 2131300333, "field 'tvTwoTme'", AppCompatTextView.class);
    target.tvThreeName = Utils.findRequiredViewAsType(source, 2131300315, "field 'tvThreeName'", AppCompatTextView.class);
    target.tvThreeTme = Utils.findRequiredViewAsType(source, 2131300316, "field 'tvThreeTme'", AppCompatTextView.class);
    target.tvFourName = Utils.findRequiredViewAsType(source, 2131300098, "field 'tvFourName'", AppCompatTextView.class);
    target.tvFourTme = Utils.findRequiredViewAsType(source, 2131300099, "field 'tvFourTme'", AppCompatTextView.class);
    target.llyGifts = Utils.findRequiredViewAsType(source, 2131298620, "field 'llyGifts'", LinearLayout.class);
    target.llyOne = Utils.findRequiredViewAsType(source, 2131298633, "field 'llyOne'", LinearLayout.class);
    target.llyTwo = Utils.findRequiredViewAsType(source, 2131298650, "field 'llyTwo'", LinearLayout.class);
    target.llyThree = Utils.findRequiredViewAsType(source, 2131298647, "field 'llyThree'", LinearLayout.class);
    target.llyFour = Utils.findRequiredViewAsType(source, 2131298616, "field 'llyFour'", LinearLayout.class);
    // findRequiredView throws if the layout lacks this id, and its error message uses the
    // description naming onViewClicked.
    view = Utils.findRequiredView(source, 2131297040, "method 'onViewClicked'");
    firstClickView = view;
    // The debouncing listener drops rapid repeat taps before they reach doClick, so one tap gives
    // one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views call the same handler, so the dialog must tell them apart by v's
        // id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298600, "method 'onViewClicked'");
    secondClickView = view;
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
    // The target is copied to a local before this.target is cleared, so its fields can still be
    // nulled below.
    LuckyStarDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.ivOneImg = null;
    target.ivTwoImg = null;
    target.ivThreeImg = null;
    target.ivFourImg = null;
    target.tvOneName = null;
    target.tvOneTme = null;
    target.tvTwoName = null;
    target.tvTwoTme = null;
    target.tvThreeName = null;
    target.tvThreeTme = null;
    target.tvFourName = null;
    target.tvFourTme = null;
    target.llyGifts = null;
    target.llyOne = null;
    target.llyTwo = null;
    target.llyThree = null;
    target.llyFour = null;

    // Removing the listeners drops the anonymous classes' captured references to the dialog, so
    // the view tree no longer keeps the dialog alive.
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
