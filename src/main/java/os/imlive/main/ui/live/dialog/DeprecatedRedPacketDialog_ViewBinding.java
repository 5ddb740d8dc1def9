/*
 * Connects a DeprecatedRedPacketDialog to its inflated layout. The constructor looks up each
 * required view under source by id, casts it to the type of the field it fills, and stores it in
 * the dialog. It also attaches debounced click listeners that all forward to the single
 * target.onViewClicked(View). Every view that gets a listener is also kept here, so unbind can
 * detach it later. The constructor must run once, on the UI thread, after the layout exists;
 * unbind may then be called once, after which the dialog's view fields are null and no listener
 * refers back to it.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.main.ui.widget.ProgressView;

public class DeprecatedRedPacketDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled. unbind sets it to null, and the null check there also
   * serves as the already-unbound flag.
   */
  private DeprecatedRedPacketDialog target;

  /**
   * Copies of the five clickable views that also have a field on target. unbind nulls target's
   * fields first and then removes the listeners through these copies.
   */
  private View llyGiftGiving02View;

  private View llyGiftGiving01View;

  private View llyRobView;

  private View ivSeeEveryoneRedFailView;

  private View ivSeeEveryoneRedSuccessView;

  /**
   * clickView01 to clickView13 hold views that carry only a click listener and have no field on
   * target, so this binding is the only place that can later remove their listeners.
   */
  private View clickView01;

  private View clickView02;

  private View clickView03;

  private View clickView04;

  private View clickView05;

  private View clickView06;

  private View clickView07;

  private View clickView08;

  private View clickView09;

  private View clickView10;

  private View clickView11;

  private View clickView12;

  private View clickView13;

  @UiThread
  public DeprecatedRedPacketDialog_ViewBinding(DeprecatedRedPacketDialog target, View source) {
    this.target = target;

    // Holds each view that needs both a field and a listener, or only a listener, and is reused
    // for every such view.
    View view;
    // The quoted text is only the label used in the exception message when the lookup fails; it
    // does not affect which view is found.
    target.rly01 = Utils.findRequiredViewAsType(source, 2131299227, "field 'rly01'", RelativeLayout.class);
    target.rly02 = Utils.findRequiredViewAsType(source, 2131299228, "field 'rly02'", RelativeLayout.class);
    target.rly03 = Utils.findRequiredViewAsType(source, 2131299229, "field 'rly03'", RelativeLayout.class);
    target.rly04 = Utils.findRequiredViewAsType(source, 2131299230, "field 'rly04'", RelativeLayout.class);
    target.rly05 = Utils.findRequiredViewAsType(source, 2131299231, "field 'rly05'", RelativeLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, 2131300220, "field 'tvProgress'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, 2131300078, "field 'tvEnd'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, 2131300013, "field 'tvAmount'", TextView.class);
    // Lookup and cast are done separately so the same View object can be stored on target and also
    // given a listener. The cast still checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, 2131298618, "field 'llyGiftGiving02' and method 'onViewClicked'");
    target.llyGiftGiving02 = Utils.castView(view, 2131298618, "field 'llyGiftGiving02'", LinearLayout.class);
    llyGiftGiving02View = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // rapid double tap reaches onViewClicked once. Each listener captures target, which is why
    // unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view goes to this same handler, so the dialog must tell them apart by
        // v's id. A newly added clickable view needs its id handled there.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298617, "field 'llyGiftGiving01' and method 'onViewClicked'");
    target.llyGiftGiving01 = Utils.castView(view, 2131298617, "field 'llyGiftGiving01'", LinearLayout.class);
    llyGiftGiving01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, 2131300130, "field 'tvHint'", TextView.class);
    target.tvRobHint = Utils.findRequiredViewAsType(source, 2131300256, "field 'tvRobHint'", TextView.class);
    target.tvGiftGiving02 = Utils.findRequiredViewAsType(source, 2131300109, "field 'tvGiftGiving02'", TextView.class);
    target.sdvView01 = Utils.findRequiredViewAsType(source, 2131299452, "field 'sdvView01'", SimpleDraweeView.class);
    target.sdvView02 = Utils.findRequiredViewAsType(source, 2131299453, "field 'sdvView02'", SimpleDraweeView.class);
    target.sdvOpenCenter = Utils.findRequiredViewAsType(source, 2131299451, "field 'sdvOpenCenter'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, 2131298643, "field 'llyRob' and method 'onViewClicked'");
    // castView requires a RelativeLayout for this id, unlike the two LinearLayout casts above.
    target.llyRob = Utils.castView(view, 2131298643, "field 'llyRob'", RelativeLayout.class);
    llyRobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyResult = Utils.findRequiredViewAsType(source, 2131298642, "field 'llyResult'", LinearLayout.class);
    target.llyAmount = Utils.findRequiredViewAsType(source, 2131298601, "field 'llyAmount'", LinearLayout.class);
    target.llyFailResult = Utils.findRequiredViewAsType(source, 2131298613, "field 'llyFailResult'", LinearLayout.class);
    target.llyFail = Utils.findRequiredViewAsType(source, 2131298612, "field 'llyFail'", LinearLayout.class);
    target.pvBar = Utils.findRequiredViewAsType(source, 2131299055, "field 'pvBar'", ProgressView.class);
    target.rlyTop = Utils.findRequiredViewAsType(source, 2131299261, "field 'rlyTop'", RelativeLayout.class);
    target.tvRewardHint = Utils.findRequiredViewAsType(source, 2131300246, "field 'tvRewardHint'", AppCompatTextView.class);
    target.tvRewardHint02 = Utils.findRequiredViewAsType(source, 2131300247, "field 'tvRewardHint02'", AppCompatTextView.class);
    target.tvRewardHint05 = Utils.findRequiredViewAsType(source, 2131300248, "field 'tvRewardHint05'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, 2131300275, "field 'ivSeeEveryoneRedFail' and method 'onViewClicked'");
    // castView requires an AppCompatTextView for this id.
    target.ivSeeEveryoneRedFail = Utils.castView(view, 2131300275, "field 'ivSeeEveryoneRedFail'", AppCompatTextView.class);
    ivSeeEveryoneRedFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131300276, "field 'ivSeeEveryoneRedSuccess' and method 'onViewClicked'");
    target.ivSeeEveryoneRedSuccess = Utils.castView(view, 2131300276, "field 'ivSeeEveryoneRedSuccess'", AppCompatTextView.class);
    ivSeeEveryoneRedSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views get only a listener. They have no field on target, and the
    // clickViewNN fields are the only references kept.
    view = Utils.findRequiredView(source, 2131298619, "method 'onViewClicked'");
    clickView01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298217, "method 'onViewClicked'");
    clickView02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298218, "method 'onViewClicked'");
    clickView03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298221, "method 'onViewClicked'");
    clickView04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298219, "method 'onViewClicked'");
    clickView05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298220, "method 'onViewClicked'");
    clickView06 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298636, "method 'onViewClicked'");
    clickView07 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298637, "method 'onViewClicked'");
    clickView08 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298638, "method 'onViewClicked'");
    clickView09 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131300002, "method 'onViewClicked'");
    clickView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131300147, "method 'onViewClicked'");
    clickView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298639, "method 'onViewClicked'");
    clickView12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298640, "method 'onViewClicked'");
    clickView13 = view;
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
    DeprecatedRedPacketDialog target = this.target;
    // A second call throws instead of passing silently, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so every later call fails the check above.
    this.target = null;

    // Nulls every view field on the dialog so it no longer keeps the view tree reachable. Dialog
    // code that runs after this must check these fields for null.
    target.rly01 = null;
    target.rly02 = null;
    target.rly03 = null;
    target.rly04 = null;
    target.rly05 = null;
    target.tvProgress = null;
    target.tvEnd = null;
    target.tvAmount = null;
    target.llyGiftGiving02 = null;
    target.llyGiftGiving01 = null;
    target.tvHint = null;
    target.tvRobHint = null;
    target.tvGiftGiving02 = null;
    target.sdvView01 = null;
    target.sdvView02 = null;
    target.sdvOpenCenter = null;
    target.llyRob = null;
    target.llyResult = null;
    target.llyAmount = null;
    target.llyFailResult = null;
    target.llyFail = null;
    target.pvBar = null;
    target.rlyTop = null;
    target.tvRewardHint = null;
    target.tvRewardHint02 = null;
    target.tvRewardHint05 = null;
    target.ivSeeEveryoneRedFail = null;
    target.ivSeeEveryoneRedSuccess = null;

    // Removing each listener breaks the link from the view back to the dialog through the captured
    // target. Each copy is nulled right after, so the binding holds no views either.
    llyGiftGiving02View.setOnClickListener(null);
    llyGiftGiving02View = null;
    llyGiftGiving01View.setOnClickListener(null);
    llyGiftGiving01View = null;
    llyRobView.setOnClickListener(null);
    llyRobView = null;
    ivSeeEveryoneRedFailView.setOnClickListener(null);
    ivSeeEveryoneRedFailView = null;
    ivSeeEveryoneRedSuccessView.setOnClickListener(null);
    ivSeeEveryoneRedSuccessView = null;
    clickView01.setOnClickListener(null);
    clickView01 = null;
    clickView02.setOnClickListener(null);
    clickView02 = null;
    clickView03.setOnClickListener(null);
    clickView03 = null;
    clickView04.setOnClickListener(null);
    clickView04 = null;
    clickView05.setOnClickListener(null);
    clickView05 = null;
    clickView06.setOnClickListener(null);
    clickView06 = null;
    clickView07.setOnClickListener(null);
    clickView07 = null;
    clickView08.setOnClickListener(null);
    clickView08 = null;
    clickView09.setOnClickListener(null);
    clickView09 = null;
    clickView10.setOnClickListener(null);
    clickView10 = null;
    clickView11.setOnClickListener(null);
    clickView11 = null;
    clickView12.setOnClickListener(null);
    clickView12 = null;
    clickView13.setOnClickListener(null);
    clickView13 = null;
  }
}
