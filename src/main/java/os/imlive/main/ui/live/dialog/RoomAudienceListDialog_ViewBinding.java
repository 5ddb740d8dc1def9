/*
 * Connects RoomAudienceListDialog to its inflated layout. The constructor looks up each annotated
 * view by id, casts it into the dialog's field, and then attaches click handlers to the three tab
 * containers that forward to onViewClick. unbind reverses this by clearing the fields and
 * detaching the handlers, and it can run only once per binding.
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

/**
 * Keeps the target and the three tab views so that unbind can reach them after the constructor
 * returns.
 */
public class RoomAudienceListDialog_ViewBinding implements Unbinder {
    private RoomAudienceListDialog target;

    private View viewLeftTab;
    private View viewEnterTab;
    private View viewRightTab;

    @UiThread
    public RoomAudienceListDialog_ViewBinding(RoomAudienceListDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, naming the quoted field in the message, so a layout change fails at bind
        // time rather than later.
        target.vprPager = Utils.findRequiredViewAsType(source, R.id.vpr_pager, "field 'vprPager'", NoScrollViewPager.class);
        target.tvLianMaiAdministration = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_administration, "field 'tvLianMaiAdministration'", AppCompatTextView.class);
        target.tvLianMaiAdministrationNum = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_administration_num, "field 'tvLianMaiAdministrationNum'", AppCompatTextView.class);
        target.tvShangMaiApplication = Utils.findRequiredViewAsType(source, R.id.tv_shang_mai_application, "field 'tvShangMaiApplication'", AppCompatTextView.class);
        target.tvShangMaiApplicationNum = Utils.findRequiredViewAsType(source, R.id.tv_shang_mai_application_num, "field 'tvShangMaiApplicationNum'", AppCompatTextView.class);
        target.tvRecentlyActive = Utils.findRequiredViewAsType(source, R.id.tv_recently_active, "field 'tvRecentlyActive'", AppCompatTextView.class);
        target.tvRecentlyActiveNum = Utils.findRequiredViewAsType(source, R.id.tv_recently_active_num, "field 'tvRecentlyActiveNum'", AppCompatTextView.class);
        target.tvLeftBottom = Utils.findRequiredViewAsType(source, R.id.tv_left_bottom, "field 'tvLeftBottom'", TextView.class);
        target.tvEnterBottom = Utils.findRequiredViewAsType(source, R.id.tv_enter_bottom, "field 'tvEnterBottom'", TextView.class);
        target.tvRightBottom = Utils.findRequiredViewAsType(source, R.id.tv_right_bottom, "field 'tvRightBottom'", TextView.class);
        target.rlyClose = Utils.findRequiredViewAsType(source, R.id.rly_close, "field 'rlyClose'", RelativeLayout.class);
        target.llyOpen = Utils.findRequiredViewAsType(source, R.id.lly_open, "field 'llyOpen'", LinearLayout.class);
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayoutCompat.class);

        // The tab containers have no fields in the dialog and are kept here only so their
        // listeners can be removed. DebouncingOnClickListener drops clicks that arrive before the
        // current one has been handled, so a quick double tap calls onViewClick once.
        viewLeftTab = Utils.findRequiredView(source, R.id.rly_left_tab, "method 'onViewClick'");
        viewLeftTab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        viewEnterTab = Utils.findRequiredView(source, R.id.rly_enter_tab, "method 'onViewClick'");
        viewEnterTab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        viewRightTab = Utils.findRequiredView(source, R.id.rly_right_tab, "method 'onViewClick'");
        viewRightTab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Clearing target first makes a second call throw IllegalStateException; after unbind the
     * dialog's view fields are null, so code that touches them must not run afterwards.
     */
    @CallSuper
    @Override
    public void unbind() {
        RoomAudienceListDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vprPager = null;
        target.tvLianMaiAdministration = null;
        target.tvLianMaiAdministrationNum = null;
        target.tvShangMaiApplication = null;
        target.tvShangMaiApplicationNum = null;
        target.tvRecentlyActive = null;
        target.tvRecentlyActiveNum = null;
        target.tvLeftBottom = null;
        target.tvEnterBottom = null;
        target.tvRightBottom = null;
        target.rlyClose = null;
        target.llyOpen = null;
        target.llParent = null;

        // Removing the listeners stops taps from reaching a dialog whose view fields have been
        // cleared.
        viewLeftTab.setOnClickListener(null);
        viewLeftTab = null;
        viewEnterTab.setOnClickListener(null);
        viewEnterTab = null;
        viewRightTab.setOnClickListener(null);
        viewRightTab = null;
    }
}
