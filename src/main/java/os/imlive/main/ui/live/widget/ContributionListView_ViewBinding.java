/*
 * Connects ContributionListView's @BindView fields to its views: the constructors look up each id
 * in source through Utils.d and assign the result, and unbind clears those fields and the held
 * target. The one-argument constructor uses the target itself as source. unbind may be called only
 * once, since the target reference doubles as the bound flag.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class ContributionListView_ViewBinding implements Unbinder {
    private ContributionListView target;

    @UiThread
    public ContributionListView_ViewBinding(ContributionListView target) {
        this(target, target);
    }

    @UiThread
    public ContributionListView_ViewBinding(ContributionListView target, View source) {
        this.target = target;

        target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.refresh_sl, "field 'mRefreshSl'", SmartRefreshLayout.class);
        target.mRankRv = Utils.findRequiredViewAsType(source, R.id.rank_rv, "field 'mRankRv'", RecyclerView.class);
        target.myRankNumTv = Utils.findRequiredViewAsType(source, R.id.my_rank_num_tv, "field 'myRankNumTv'", AppCompatTextView.class);
        target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", AppCompatTextView.class);
        target.rankContentTv = Utils.findRequiredViewAsType(source, R.id.rank_content_tv, "field 'rankContentTv'", AppCompatTextView.class);
        target.myRankLl = Utils.findRequiredViewAsType(source, R.id.my_rank_ll, "field 'myRankLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContributionListView target = this.target;
        // A null target means unbind already ran, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshSl = null;
        target.mRankRv = null;
        target.myRankNumTv = null;
        target.headImg = null;
        target.nameTv = null;
        target.rankContentTv = null;
        target.myRankLl = null;
    }
}
