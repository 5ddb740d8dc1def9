/*
 * Binds the view fields of ContributionAdapter.RankViewHolder for ButterKnife. The constructor
 * looks up each required view inside the source view and assigns it to the holder. unbind clears
 * those fields again. The two calls pair up: unbind may run once per binding, and a second call
 * throws.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class ContributionAdapter$RankViewHolder_ViewBinding implements Unbinder {
  private ContributionAdapter.RankViewHolder target;

  @UiThread
  public ContributionAdapter$RankViewHolder_ViewBinding(ContributionAdapter.RankViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes a description naming the field, which appears in the error when the view
    // is absent or has another type. The row layout must therefore contain all seven ids.
    target.itemRankTvRank = Utils.findRequiredViewAsType(source, R.id.item_rank_tv_rank, "field 'itemRankTvRank'", AppCompatTextView.class);
    target.itemRankIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_rank_iv_avatar, "field 'itemRankIvAvatar'", AppCompatImageView.class);
    target.itemRankTvUsername = Utils.findRequiredViewAsType(source, R.id.item_rank_tv_username, "field 'itemRankTvUsername'", AppCompatTextView.class);
    target.tvFire = Utils.findRequiredViewAsType(source, R.id.tv_fire, "field 'tvFire'", AppCompatTextView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'lineView'", LinearLayout.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    target.llFire = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llFire'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributionAdapter.RankViewHolder target = this.target;
    // Clearing target first makes a repeated unbind detectable, so a second call throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to its views.
    target.itemRankTvRank = null;
    target.itemRankIvAvatar = null;
    target.itemRankTvUsername = null;
    target.tvFire = null;
    target.lineView = null;
    target.contentLl = null;
    target.llFire = null;
  }
}
