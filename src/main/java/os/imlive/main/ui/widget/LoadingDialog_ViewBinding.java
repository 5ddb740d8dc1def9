/*
 * Generated ButterKnife binding that looks up LoadingDialog's three views by id in the inflated
 * layout and assigns them to its fields, then nulls those fields on unbind.
 */
package os.imlive.main.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.libpag.PAGView;

import os.imlive.main.R;

public class LoadingDialog_ViewBinding implements Unbinder {
  private LoadingDialog target;

  @UiThread
  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another view type, so a mismatched
    // layout fails at bind time.
    target.pagViewLoading = Utils.findRequiredViewAsType(source, R.id.pag_view_loading, "field 'pagViewLoading'", PAGView.class);
    target.actvTipsLoading = Utils.findRequiredViewAsType(source, R.id.actv_tips_loading, "field 'actvTipsLoading'", AppCompatTextView.class);
    target.acivBgLoading = Utils.findRequiredViewAsType(source, R.id.aciv_bg_loading, "field 'acivBgLoading'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagViewLoading = null;
    target.actvTipsLoading = null;
    target.acivBgLoading = null;
  }
}
