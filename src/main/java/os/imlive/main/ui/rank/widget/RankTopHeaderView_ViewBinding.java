/*
 * Binding for RankTopHeaderView: assigns its four annotated view fields and sends clicks on the
 * three item slots to onclick. Each clickable slot is kept in a field so unbind can detach its
 * listener. After unbind the header's fields are null, and a second unbind throws.
 */
package os.imlive.main.ui.rank.widget;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class RankTopHeaderView_ViewBinding implements Unbinder {
    private RankTopHeaderView target;

    /**
     * Slot views kept only so unbind can remove their click listeners.
     */
    private View rank2View;
    private View rank1View;
    private View rank3View;

    @UiThread
    public RankTopHeaderView_ViewBinding(RankTopHeaderView target) {
        // Uses the header as its own search root, which works because the header inflates its
        // layout into itself.
        this(target, target);
    }

    @UiThread
    public RankTopHeaderView_ViewBinding(final RankTopHeaderView target, View source) {
        this.target = target;

        // Fields are assigned from source by view id, with the quoted names used for the error
        // text.
        target.rankStageImg = Utils.findRequiredViewAsType(source, R.id.rank_stage, "field 'rankStageImg'", AppCompatImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rank_top_item_view2, "field 'rankTopItemView2' and method 'onclick'");
        target.rankTopItemView2 = Utils.castView(view, R.id.rank_top_item_view2, "field 'rankTopItemView2'", RankTop3ItemView.class);
        rank2View = view;
        // The debouncing listener forwards the tapped view, whose id lets onclick pick the slot.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rank_top_item_view1, "field 'rankTopItemView1' and method 'onclick'");
        target.rankTopItemView1 = Utils.castView(view, R.id.rank_top_item_view1, "field 'rankTopItemView1'", RankTop3ItemView.class);
        rank1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rank_top_item_view3, "field 'rankTopItemView3' and method 'onclick'");
        target.rankTopItemView3 = Utils.castView(view, R.id.rank_top_item_view3, "field 'rankTopItemView3'", RankTop3ItemView.class);
        rank3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.contentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'contentFl'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RankTopHeaderView target = this.target;
        // A second call finds target already null and throws, so unbinding twice is treated as an
        // error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before the views are released. A failure later in this method still
        // leaves the binding marked as cleared.
        this.target = null;

        target.rankStageImg = null;
        target.rankTopItemView2 = null;
        target.rankTopItemView1 = null;
        target.rankTopItemView3 = null;
        target.contentFl = null;

        // Detaching the listeners drops their references to the header through target.
        rank2View.setOnClickListener(null);
        rank2View = null;
        rank1View.setOnClickListener(null);
        rank1View = null;
        rank3View.setOnClickListener(null);
        rank3View = null;
    }
}
