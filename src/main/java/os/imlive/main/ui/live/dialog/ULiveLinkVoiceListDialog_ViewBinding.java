/*
 * Assigns the five view fields of ULiveLinkVoiceListDialog from the inflated layout and sets them
 * back to null in unbind, which the dialog calls from onDestroyView.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class ULiveLinkVoiceListDialog_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private ULiveLinkVoiceListDialog target;

  @UiThread
  public ULiveLinkVoiceListDialog_ViewBinding(ULiveLinkVoiceListDialog target, View source) {
    this.target = target;

    // Each field is looked up by id in source through Utils.d; no listeners are attached here.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'titleTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'numTv'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.lianMaiRankRv = Utils.findRequiredViewAsType(source, R.id.lian_mai_rank_rv, "field 'lianMaiRankRv'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ULiveLinkVoiceListDialog target = this.target;
    // Clearing target first means a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.numTv = null;
    target.rlTop = null;
    target.lianMaiRankRv = null;
    target.refreshView = null;
  }
}
