/*
 * Fills InviteRewardHolder's view fields from a row view and clears them again. The constructor
 * looks up each id in the source view, checks its type and stores it in the holder. unbind sets
 * every field back to null and may run only once.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class InviteRewardAdapter$InviteRewardHolder_ViewBinding implements Unbinder {
  private InviteRewardAdapter.InviteRewardHolder target;

  @UiThread
  public InviteRewardAdapter$InviteRewardHolder_ViewBinding(
      InviteRewardAdapter.InviteRewardHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
    target.livingImg = Utils.findRequiredViewAsType(source, R.id.living_img, "field 'livingImg'", AppCompatImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", AppCompatTextView.class);
    target.genderImg = Utils.findRequiredViewAsType(source, R.id.gender_img, "field 'genderImg'", AppCompatImageView.class);
    target.rechargeTv = Utils.findRequiredViewAsType(source, R.id.recharge_tv, "field 'rechargeTv'", AppCompatTextView.class);
    target.glamourTv = Utils.findRequiredViewAsType(source, R.id.glamour_tv, "field 'glamourTv'", AppCompatTextView.class);
    // lineView is declared as a plain View, so the lookup needs no type check.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.rvTableList = Utils.findRequiredViewAsType(source, R.id.rv_table_list, "field 'rvTableList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRewardAdapter.InviteRewardHolder target = this.target;
    // A second unbind call throws, because the line below clears target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.livingImg = null;
    target.nameTv = null;
    target.genderImg = null;
    target.rechargeTv = null;
    target.glamourTv = null;
    target.lineView = null;
    target.contentLl = null;
    target.rvTableList = null;
  }
}
