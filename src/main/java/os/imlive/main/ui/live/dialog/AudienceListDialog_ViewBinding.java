/*
 * Connects the audience list dialog to its inflated layout: the constructor looks up thirteen
 * required views by id, stores them in the dialog's fields, and attaches click handlers to three
 * row containers. All three rows forward to the dialog's single onViewClick, passing the clicked
 * view. The binding keeps the dialog and the three clickable views so unbind can clear the fields
 * and remove the listeners. Call unbind at most once after construction; a second call throws
 * because the target has already been cleared.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.main.R;
import os.imlive.main.ui.widget.NoScrollViewPager;

public class AudienceListDialog_ViewBinding implements Unbinder {
  private AudienceListDialog target;

  /**
   * Kept only so unbind can detach the listener, since these rows are not stored on the dialog
   * itself.
   */
  private View viewLlyRecentlyActive;
  private View viewLlyShangMaiApplication;
  private View viewLlyLianMaiAdministration;

  @UiThread
  public AudienceListDialog_ViewBinding(final AudienceListDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // so the layout must contain every one of these views. The quoted text is only used in that
    // error message.
    target.tvRecentlyActive = Utils.findRequiredViewAsType(source, R.id.tvRecentlyActive, "field 'tvRecentlyActive'", AppCompatTextView.class);
    target.tvRecentlyActiveNum = Utils.findRequiredViewAsType(source, R.id.tvRecentlyActiveNum, "field 'tvRecentlyActiveNum'", AppCompatTextView.class);
    target.tvLeftBottom = Utils.findRequiredViewAsType(source, R.id.tvLeftBottom, "field 'tvLeftBottom'", TextView.class);
    target.tvShangMaiApplication = Utils.findRequiredViewAsType(source, R.id.tvShangMaiApplication, "field 'tvShangMaiApplication'", AppCompatTextView.class);
    target.tvShangMaiApplicationNum = Utils.findRequiredViewAsType(source, R.id.tvShangMaiApplicationNum, "field 'tvShangMaiApplicationNum'", AppCompatTextView.class);
    target.tvEnterBottom = Utils.findRequiredViewAsType(source, R.id.tvEnterBottom, "field 'tvEnterBottom'", TextView.class);
    target.tvLianMaiAdministration = Utils.findRequiredViewAsType(source, R.id.tvLianMaiAdministration, "field 'tvLianMaiAdministration'", AppCompatTextView.class);
    target.tvLianMaiAdministrationNum = Utils.findRequiredViewAsType(source, R.id.tvLianMaiAdministrationNum, "field 'tvLianMaiAdministrationNum'", AppCompatTextView.class);
    target.tvRightBottom = Utils.findRequiredViewAsType(source, R.id.tvRightBottom, "field 'tvRightBottom'", TextView.class);
    target.rlyClose = Utils.findRequiredViewAsType(source, R.id.rlyClose, "field 'rlyClose'", RelativeLayout.class);
    target.vprPager = Utils.findRequiredViewAsType(source, R.id.vprPager, "field 'vprPager'", NoScrollViewPager.class);
    target.llyOpen = Utils.findRequiredViewAsType(source, R.id.llyOpen, "field 'llyOpen'", LinearLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayoutCompat.class);
    // This view is found by id with no type check, because only a click listener is set on it.
    view = Utils.findRequiredView(source, R.id.llyRecentlyActive, "method 'onViewClick'");
    viewLlyRecentlyActive = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same handler serves all three rows, so onViewClick has to tell them apart by the
        // view it receives.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyShangMaiApplication, "method 'onViewClick'");
    viewLlyShangMaiApplication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyLianMaiAdministration, "method 'onViewClick'");
    viewLlyLianMaiAdministration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work, so a repeated
    // unbind fails fast at the check above.
    AudienceListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecentlyActive = null;
    target.tvRecentlyActiveNum = null;
    target.tvLeftBottom = null;
    target.tvShangMaiApplication = null;
    target.tvShangMaiApplicationNum = null;
    target.tvEnterBottom = null;
    target.tvLianMaiAdministration = null;
    target.tvLianMaiAdministrationNum = null;
    target.tvRightBottom = null;
    target.rlyClose = null;
    target.vprPager = null;
    target.llyOpen = null;
    target.llParent = null;

    // Removing the listener drops the anonymous class's reference to the dialog, so the view no
    // longer keeps the dialog alive.
    viewLlyRecentlyActive.setOnClickListener(null);
    viewLlyRecentlyActive = null;
    viewLlyShangMaiApplication.setOnClickListener(null);
    viewLlyShangMaiApplication = null;
    viewLlyLianMaiAdministration.setOnClickListener(null);
    viewLlyLianMaiAdministration = null;
  }
}
