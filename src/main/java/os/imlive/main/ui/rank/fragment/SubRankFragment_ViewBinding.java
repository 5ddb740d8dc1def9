/*
 * Connects SubRankFragment's radio buttons and rank panels to the layout and sends the buttons'
 * check changes to onTabCheckedChanged. For each radio button, the constructor finds the view with
 * Utils.c, assigns the typed field through Utils.a, keeps the view in a private field and attaches
 * a listener. The three panels are only looked up with Utils.d. unbind reverses this: it nulls the
 * fragment's fields, removes each listener through the kept view and drops those views. A second
 * unbind throws.
 */
package os.imlive.main.ui.rank.fragment;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.rank.widget.BaseRankListView;

public class SubRankFragment_ViewBinding implements Unbinder {

    private SubRankFragment target;

    /**
     * Kept apart from the fragment's fields so that unbind can still detach the listeners after
     * those fields are nulled.
     */
    private View subRankRbDayView;
    private View subRankRbWeekView;
    private View subRankRbMonthView;

    @UiThread
    public SubRankFragment_ViewBinding(final SubRankFragment fragment, View source) {
        this.target = fragment;

        View view;
        view = Utils.findRequiredView(source, R.id.sub_rank_rb_day, "field 'subRankRbDay' "
            + "and method 'onTabCheckedChanged'");
        fragment.subRankRbDay = Utils.castView(view, R.id.sub_rank_rb_day,
            "field 'subRankRbDay'", AppCompatRadioButton.class);
        // The view is remembered for unbind, and the listener set below forwards every change,
        // checked or not, to onTabCheckedChanged, which does the filtering.
        this.subRankRbDayView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton
            .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton,
                                         boolean checked) {
                fragment.onTabCheckedChanged(compoundButton, checked);
            }
        });
        // Same lookup, field assignment and forwarding listener for the week button.
        view = Utils.findRequiredView(source, R.id.sub_rank_rb_week, "field 'subRankRbWeek' "
            + "and method 'onTabCheckedChanged'");
        fragment.subRankRbWeek = Utils.castView(view, R.id.sub_rank_rb_week,
            "field 'subRankRbWeek'", AppCompatRadioButton.class);
        this.subRankRbWeekView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton
            .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton,
                                         boolean checked) {
                fragment.onTabCheckedChanged(compoundButton, checked);
            }

        });
        // Same lookup, field assignment and forwarding listener for the month button.
        view = Utils.findRequiredView(source, R.id.sub_rank_rb_month, "field 'subRankRbMonth' "
            + "and method 'onTabCheckedChanged'");
        fragment.subRankRbMonth = Utils.castView(view, R.id.sub_rank_rb_month,
            "field 'subRankRbMonth'", AppCompatRadioButton.class);
        this.subRankRbMonthView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton
            .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton,
                                         boolean checked) {
                fragment.onTabCheckedChanged(compoundButton, checked);
            }
        });
        // The panels get no listeners, so only their fields are set.
        fragment.rankListViewDay = Utils.findRequiredViewAsType(source, R.id.rank_list_view_day,
            "field 'rankListViewDay'", BaseRankListView.class);
        fragment.rankListViewWeek = Utils.findRequiredViewAsType(source, R.id.rank_list_view_week,
            "field 'rankListViewWeek'", BaseRankListView.class);
        fragment.rankListViewMonth = Utils.findRequiredViewAsType(source, R.id.rank_list_view_month,
            "field 'rankListViewMonth'", BaseRankListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubRankFragment fragment = this.target;
        // A null target means unbind already ran; a second call throws instead of detaching
        // listeners twice.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared first, so any later unbind reaches the check above.
        this.target = null;
        fragment.subRankRbDay = null;
        fragment.subRankRbWeek = null;
        fragment.subRankRbMonth = null;
        fragment.rankListViewDay = null;
        fragment.rankListViewWeek = null;
        fragment.rankListViewMonth = null;
        ((CompoundButton) this.subRankRbDayView).setOnCheckedChangeListener(null);
        // The listener was removed just above through the kept view, so the button no longer calls
        // into the fragment; the view reference is dropped afterward.
        this.subRankRbDayView = null;
        ((CompoundButton) this.subRankRbWeekView).setOnCheckedChangeListener(null);
        this.subRankRbWeekView = null;
        ((CompoundButton) this.subRankRbMonthView).setOnCheckedChangeListener(null);
        this.subRankRbMonthView = null;
    }
}
