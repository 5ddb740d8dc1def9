/*
 * Links each field of RelationRankAdapter.RankViewHolder to a view in an inflated item_rank_top
 * row and later clears those links. The constructor assigns every field from the source view,
 * pairing a resource id with the field's name and expected class. unbind drops the holder
 * reference and nulls the same fields. The field list must match the holder's annotated fields
 * exactly.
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

public class RelationRankAdapter$RankViewHolder_ViewBinding implements Unbinder {
  private RelationRankAdapter.RankViewHolder target;

  @UiThread
  public RelationRankAdapter$RankViewHolder_ViewBinding(RelationRankAdapter.RankViewHolder target, View source) {
    this.target = target;

    target.itemRankTvRank = Utils.findRequiredViewAsType(source, R.id.item_rank_tv_rank, "field 'itemRankTvRank'", AppCompatTextView.class);
    target.itemRankIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_rank_iv_avatar, "field 'itemRankIvAvatar'", AppCompatImageView.class);
    target.itemRankTvUsername = Utils.findRequiredViewAsType(source, R.id.item_rank_tv_username, "field 'itemRankTvUsername'", AppCompatTextView.class);
    target.itemRankIvGender = Utils.findRequiredViewAsType(source, R.id.item_rank_iv_gender, "field 'itemRankIvGender'", AppCompatImageView.class);
    target.itemRankTvCount = Utils.findRequiredViewAsType(source, R.id.item_rank_tv_count, "field 'itemRankTvCount'", AppCompatTextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    target.rvTableList = Utils.findRequiredViewAsType(source, R.id.rv_table_list, "field 'rvTableList'", RecyclerView.class);
    target.headBoxImg = Utils.findRequiredViewAsType(source, R.id.head_box_img, "field 'headBoxImg'", AppCompatImageView.class);

    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayoutCompat.class);
    // tvFollow is bound to the tv_action id, not an id named after the field.
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvFollow'", AppCompatTextView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", AppCompatImageView.class);
    target.fbvLiveIng = Utils.findRequiredViewAsType(source, R.id.fbv_live_ing, "field 'fbvLiveIng'", SimpleDraweeView.class);
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationRankAdapter.RankViewHolder target = this.target;
    // unbind may run only once; a second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to the row's views, which are then
    // unreachable through the holder.
    target.itemRankTvRank = null;
    target.itemRankIvAvatar = null;
    target.itemRankTvUsername = null;
    target.itemRankIvGender = null;
    target.itemRankTvCount = null;
    target.contentLl = null;
    target.rvTableList = null;
    target.headBoxImg = null;

    target.llFollow = null;
    target.tvFollow = null;
    target.ivFollow = null;
    target.fbvLiveIng = null;
    target.llyBottom = null;
  }
}
