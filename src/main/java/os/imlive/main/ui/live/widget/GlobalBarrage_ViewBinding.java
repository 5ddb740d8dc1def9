/*
 * Fills the four child-view fields of GlobalBarrage by id when ButterKnife binds it, and clears
 * them again on unbind.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.NobleColorTextView;

public class GlobalBarrage_ViewBinding implements Unbinder {
  private GlobalBarrage target;

  @UiThread
  public GlobalBarrage_ViewBinding(GlobalBarrage target) {
    // The single-argument form searches the target view itself for its child views.
    this(target, target);
  }

  /**
   * findRequiredViewAsType throws if an id is missing or has another type, so the layout must
   * contain all four views.
   */
  @UiThread
  public GlobalBarrage_ViewBinding(GlobalBarrage target, View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.item_barrage_img_head, "field 'headImg'", AppCompatImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_barrage_tv_name, "field 'nameTv'", NobleColorTextView.class);
    target.contentTextTv = Utils.findRequiredViewAsType(source, R.id.item_barrage_tv_content, "field 'contentTextTv'", NobleColorTextView.class);
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.item_barrage_tv_vip, "field 'vipImg'", AppCompatImageView.class);
  }

  /**
   * Nulls the fields once. A second unbind throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    GlobalBarrage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.nameTv = null;
    target.contentTextTv = null;
    target.vipImg = null;
  }
}
