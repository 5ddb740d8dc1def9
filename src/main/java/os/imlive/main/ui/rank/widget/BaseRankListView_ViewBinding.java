/*
 * Assigns BaseRankListView's annotated view fields by looking up each id in a source view, and
 * clears them again on unbind. The one-argument constructor uses the target itself as the source,
 * which fits the widget inflating its layout into itself.
 */
package os.imlive.main.ui.rank.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class BaseRankListView_ViewBinding implements Unbinder {
  private BaseRankListView target;

  @UiThread
  public BaseRankListView_ViewBinding(BaseRankListView target) {
    this(target, target);
  }

  @UiThread
  public BaseRankListView_ViewBinding(BaseRankListView target, View source) {
    this.target = target;

    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'mRefreshSl'", SmartRefreshLayout.class);
    target.mRankRv = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'mRankRv'", RecyclerView.class);
    target.myRankNumTv = Utils.findRequiredViewAsType(source, R.id.tv_my_rank_num, "field 'myRankNumTv'", AppCompatTextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headImg'", AppCompatImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", AppCompatTextView.class);
    target.rankContentTv = Utils.findRequiredViewAsType(source, R.id.tv_rank_content, "field 'rankContentTv'", AppCompatTextView.class);
    target.myRankLl = Utils.findRequiredViewAsType(source, R.id.ll_my_rank, "field 'myRankLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRankListView target = this.target;
    // A second unbind throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the instance counts as unbound from this point on.
    this.target = null;

    target.mRefreshSl = null;
    target.mRankRv = null;
    target.myRankNumTv = null;
    target.headImg = null;
    target.nameTv = null;
    target.rankContentTv = null;
    target.myRankLl = null;
  }
}
