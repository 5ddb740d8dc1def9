/*
 * Links ShangMaiApplicationFragment's empty panel, list and refresh layout fields to views found
 * by id in the given root, and fails at once if one is missing or has the wrong type. unbind nulls
 * the three fields and the target, and it throws IllegalStateException if called again. Because
 * fetchApplyUser's callback checks refreshView first, responses that arrive after unbind are
 * ignored.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class ShangMaiApplicationFragment_ViewBinding implements Unbinder {
  private ShangMaiApplicationFragment target;

  @UiThread
  public ShangMaiApplicationFragment_ViewBinding(ShangMaiApplicationFragment target, View source) {
    this.target = target;

    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangMaiApplicationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.rlyEmpty = null;
    target.rvList = null;
    target.refreshView = null;
  }
}
