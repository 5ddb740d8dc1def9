/*
 * Connects ContributionDialog's annotated fields to views in a layout by id, and routes clicks on
 * the close icon and the two side headers to its onViewClicked. The single-argument constructor
 * looks the views up in the dialog window's decor view. The two-argument constructor searches any
 * root it is given, such as the layout the dialog inflates itself. Each required lookup fails with
 * an exception if the id is missing or the view has the wrong type. unbind undoes all of this
 * exactly once, clearing the fields and detaching the listeners.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class ContributionDialog_ViewBinding implements Unbinder {
    private ContributionDialog target;

    /**
     * The clickable views are kept here so that unbind can still remove their listeners after the
     * dialog's fields are cleared.
     */
    private View viewCloseIv;
    private View viewOurPart;
    private View viewCounterPart;

    @UiThread
    public ContributionDialog_ViewBinding(ContributionDialog target) {
        // Requires the dialog's window to exist, because getWindow() is dereferenced here.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContributionDialog_ViewBinding(final ContributionDialog target, View source) {
        this.target = target;

        View view;
        target.subRankRbDay = Utils.findRequiredViewAsType(source, R.id.sub_rank_rb_day, "field 'subRankRbDay'", AppCompatTextView.class);
        target.subRankRbWeek = Utils.findRequiredViewAsType(source, R.id.sub_rank_rb_week, "field 'subRankRbWeek'", AppCompatTextView.class);
        target.subRankRgTab = Utils.findRequiredViewAsType(source, R.id.sub_rank_rg_tab, "field 'subRankRgTab'", LinearLayout.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
        target.viewRankRbDay = Utils.findRequiredView(source, R.id.view_rank_rb_day, "field 'viewRankRbDay'");
        target.viewRankRbWeek = Utils.findRequiredView(source, R.id.view_rank_rb_week, "field 'viewRankRbWeek'");
        // A single lookup serves both the field and the click handler, and the view is cast only
        // after the id has been found.
        view = Utils.findRequiredView(source, R.id.close_iv, "field 'mCloseIv' and method 'onViewClicked'");
        target.mCloseIv = Utils.castView(view, R.id.close_iv, "field 'mCloseIv'", AppCompatImageView.class);
        viewCloseIv = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_our_part, "field 'llOurPart' and method 'onViewClicked'");
        target.llOurPart = Utils.castView(view, R.id.ll_our_part, "field 'llOurPart'", LinearLayout.class);
        viewOurPart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_counter_part, "field 'counterPart' and method 'onViewClicked'");
        target.counterPart = Utils.castView(view, R.id.ll_counter_part, "field 'counterPart'", LinearLayout.class);
        viewCounterPart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContributionDialog target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subRankRbDay = null;
        target.subRankRbWeek = null;
        target.subRankRgTab = null;
        target.viewPage = null;
        target.viewRankRbDay = null;
        target.viewRankRbWeek = null;
        target.mCloseIv = null;
        target.llOurPart = null;
        target.counterPart = null;

        // Removing the listeners stops these views from keeping a reference to the dialog.
        viewCloseIv.setOnClickListener(null);
        viewCloseIv = null;
        viewOurPart.setOnClickListener(null);
        viewOurPart = null;
        viewCounterPart.setOnClickListener(null);
        viewCounterPart = null;
    }
}
