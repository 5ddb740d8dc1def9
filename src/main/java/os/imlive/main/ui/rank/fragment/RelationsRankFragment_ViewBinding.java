/*
 * Connects RelationsRankFragment's view fields to views in the inflated layout and clears them
 * again on unbind. The constructor looks up each view by id with Utils.d, passing the field's name
 * as text along with the expected class. unbind first drops the target and then nulls every field,
 * so the fragment no longer holds references to the views. Calling unbind a second time throws.
 */
package os.imlive.main.ui.rank.fragment;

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

public class RelationsRankFragment_ViewBinding implements Unbinder {

    /**
     * Holds the fragment only from construction until unbind.
     */
    private RelationsRankFragment target;

    @UiThread
    public RelationsRankFragment_ViewBinding(RelationsRankFragment fragment, View source) {
        this.target = fragment;

        fragment.rankRvRank = Utils.findRequiredViewAsType(source, R.id.rank_rv_rank,
            "field 'rankRvRank'", RecyclerView.class);
        fragment.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.rank_refresh_sl,
            "field 'mRefreshSl'", SmartRefreshLayout.class);
        fragment.myRankNumTv = Utils.findRequiredViewAsType(source, R.id.my_rank_num_tv,
            "field 'myRankNumTv'", AppCompatTextView.class);
        fragment.headImg = Utils.findRequiredViewAsType(source, R.id.head_img,
            "field 'headImg'", AppCompatImageView.class);
        fragment.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv,
            "field 'nameTv'", AppCompatTextView.class);
        fragment.rankContentTv = Utils.findRequiredViewAsType(source, R.id.rank_content_tv,
            "field 'rankContentTv'", AppCompatTextView.class);
        fragment.myRankLl = Utils.findRequiredViewAsType(source, R.id.my_rank_ll,
            "field 'myRankLl'", LinearLayout.class);
        fragment.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty,
            "field 'llyEmpty'", LinearLayout.class);
        fragment.emptyTvTips = Utils.findRequiredViewAsType(source, R.id.empty_tv_tips,
            "field 'emptyTvTips'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelationsRankFragment fragment = this.target;
        // A null target means unbind already ran, so a second call fails at once instead of
        // passing silently.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared before the fields, so any later unbind reaches the check above.
        this.target = null;
        fragment.rankRvRank = null;
        fragment.mRefreshSl = null;
        fragment.myRankNumTv = null;
        fragment.headImg = null;
        fragment.nameTv = null;
        fragment.rankContentTv = null;
        fragment.myRankLl = null;
        fragment.llyEmpty = null;
        fragment.emptyTvTips = null;
    }
}
