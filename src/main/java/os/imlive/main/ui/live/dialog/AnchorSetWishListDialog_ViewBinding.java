/*
 * ButterKnife view binding for `AnchorSetWishListDialog`. The constructor finds views in the
 * inflated dialog layout, assigns them to the dialog's fields, and routes clicks from the two add
 * views and the generate button to `onViewClicked`. `unbind` reverses all of this. The dialog
 * creates the binding through `ButterKnife.bind` in `onCreateDialog` and calls `unbind` from
 * `onDestroyView`.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.SlideSwitch;

public class AnchorSetWishListDialog_ViewBinding implements Unbinder {
  private AnchorSetWishListDialog target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view7f09092d;

  private View view7f090926;

  private View view7f090f06;

  @UiThread
  public AnchorSetWishListDialog_ViewBinding(AnchorSetWishListDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.lly_bottom_add, "field 'llyBottomAdd' and method 'onViewClicked'");
    target.llyBottomAdd = Utils.castView(view, R.id.lly_bottom_add, "field 'llyBottomAdd'", LinearLayout.class);
    view7f09092d = view;
    // DebouncingOnClickListener passes only one of two clicks that arrive in quick succession, so
    // a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_add, "field 'llyAdd' and method 'onViewClicked'");
    target.llyAdd = Utils.castView(view, R.id.lly_add, "field 'llyAdd'", LinearLayout.class);
    view7f090926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // scvView, rvList and switchWishList take no clicks, so no view reference is kept for them.
    target.scvView = Utils.findRequiredViewAsType(source, R.id.scv_view, "field 'scvView'", ScrollView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_generate_wish_list, "field 'tvGenerateWishList' and method 'onViewClicked'");
    target.tvGenerateWishList = Utils.castView(view, R.id.tv_generate_wish_list, "field 'tvGenerateWishList'", AppCompatTextView.class);
    view7f090f06 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.switchWishList = Utils.findRequiredViewAsType(source, R.id.switch_wish_list, "field 'switchWishList'", SlideSwitch.class);
  }

  /**
   * Works only once: the target is nulled first, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnchorSetWishListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the dialog's fields lets it drop its references to the views.
    target.llyBottomAdd = null;
    target.llyAdd = null;
    target.scvView = null;
    target.rvList = null;
    target.tvGenerateWishList = null;
    target.switchWishList = null;

    view7f09092d.setOnClickListener(null);
    view7f09092d = null;
    view7f090926.setOnClickListener(null);
    view7f090926 = null;
    view7f090f06.setOnClickListener(null);
    view7f090f06 = null;
  }
}
