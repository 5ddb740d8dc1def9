/*
 * Binding class that ButterKnife.bind, called in the RankViewHolder constructor, creates for
 * RankViewHolder. It fills each @BindView field with the matching view from the row layout. unbind
 * later clears those fields and drops the holder reference, and it may run only once.
 */
package os.imlive.main.ui.rank.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.main.R;

public class RankAdapter$RankViewHolder_ViewBinding implements Unbinder {
  private RankAdapter.RankViewHolder target;

  @UiThread
  public RankAdapter$RankViewHolder_ViewBinding(RankAdapter.RankViewHolder target, View source) {
    // The target is kept so that unbind can later clear the same holder's fields.
    this.target = target;

    // Each field is looked up by its R.id in source and given the declared view type. The quoted
    // field name only identifies which binding is meant, so each id and type must match the row
    // layout.
    target.itemRankTvRank = Utils.findRequiredViewAsType(source, R.id.item_rank_tv_rank, "field 'itemRankTvRank'", AppCompatTextView.class);
    target.itemRankIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_rank_iv_avatar, "field 'itemRankIvAvatar'", AppCompatImageView.class);
    target.itemRankTvUsername = Utils.findRequiredViewAsType(source, R.id.item_rank_tv_username, "field 'itemRankTvUsername'", AppCompatTextView.class);
    target.itemRankIvGender = Utils.findRequiredViewAsType(source, R.id.item_rank_iv_gender, "field 'itemRankIvGender'", AppCompatImageView.class);
    target.itemRankTvCount = Utils.findRequiredViewAsType(source, R.id.item_rank_tv_count, "field 'itemRankTvCount'", AppCompatTextView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'lineView'", LinearLayout.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    target.rvTableList = Utils.findRequiredViewAsType(source, R.id.rv_table_list, "field 'rvTableList'", RecyclerView.class);
    target.headBoxImg = Utils.findRequiredViewAsType(source, R.id.head_box_img, "field 'headBoxImg'", AppCompatImageView.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayoutCompat.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", AppCompatTextView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", AppCompatImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", AppCompatImageView.class);
    target.ivLevelRich = Utils.findRequiredViewAsType(source, R.id.iv_level_rich, "field 'ivLevelRich'", AppCompatImageView.class);
    target.fbvLiveIng = Utils.findRequiredViewAsType(source, R.id.fbv_live_ing, "field 'fbvLiveIng'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankAdapter.RankViewHolder target = this.target;
    // A second unbind throws, because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the holder from keeping the row's views alive.
    target.itemRankTvRank = null;
    target.itemRankIvAvatar = null;
    target.itemRankTvUsername = null;
    target.itemRankIvGender = null;
    target.itemRankTvCount = null;
    target.lineView = null;
    target.contentLl = null;
    target.rvTableList = null;
    target.headBoxImg = null;
    target.llFollow = null;
    target.tvFollow = null;
    target.ivFollow = null;
    target.ivLevel = null;
    target.ivLevelRich = null;
    target.fbvLiveIng = null;
  }
}
