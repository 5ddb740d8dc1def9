/*
 * Connects MyPKHistoryFragment's annotated view fields to views under the given root, and clears
 * them again. The constructor assigns each field through Utils.d with its id, the field name and
 * the expected class. unbind nulls the same fields so the fragment keeps no views after its view
 * is destroyed, and it may run only once.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class MyPKHistoryFragment_ViewBinding implements Unbinder {
  private MyPKHistoryFragment target;

  @UiThread
  public MyPKHistoryFragment_ViewBinding(MyPKHistoryFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.fresh_layout, "field 'freshLayout'", SmartRefreshLayout.class);
    target.tvWeekVictory = Utils.findRequiredViewAsType(source, R.id.tv_week_victory, "field 'tvWeekVictory'", AppCompatTextView.class);
    target.tvWeekDefeat = Utils.findRequiredViewAsType(source, R.id.tv_week_defeat, "field 'tvWeekDefeat'", AppCompatTextView.class);
    target.tvWeekDraw = Utils.findRequiredViewAsType(source, R.id.tv_week_draw, "field 'tvWeekDraw'", AppCompatTextView.class);
    target.tvTodayVictory = Utils.findRequiredViewAsType(source, R.id.tv_today_victory, "field 'tvTodayVictory'", AppCompatTextView.class);
    target.tvTodayDefeat = Utils.findRequiredViewAsType(source, R.id.tv_today_defeat, "field 'tvTodayDefeat'", AppCompatTextView.class);
    target.tvTodayDraw = Utils.findRequiredViewAsType(source, R.id.tv_today_draw, "field 'tvTodayDraw'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPKHistoryFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor sets is cleared here, so a field added to one must be added to
    // the other.
    target.rv = null;
    target.freshLayout = null;
    target.tvWeekVictory = null;
    target.tvWeekDefeat = null;
    target.tvWeekDraw = null;
    target.tvTodayVictory = null;
    target.tvTodayDefeat = null;
    target.tvTodayDraw = null;
  }
}
