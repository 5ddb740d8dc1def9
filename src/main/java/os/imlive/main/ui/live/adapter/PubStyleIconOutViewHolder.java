/*
 * Row holder with a text view, its containers and six image views; every field stays null until
 * PubStyleIconOutViewHolder_ViewBinding assigns it, and is null again after its unbind().
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import os.imlive.main.R;
import butterknife.ButterKnife;

public class PubStyleIconOutViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text_tv)
     AppCompatTextView textTv;
    @BindView(R.id.content_ll)
     RelativeLayout contentLl;
    @BindView(R.id.live_meassage_layout)
     LinearLayoutCompat liveMeassageLayout;
    /**
     * ivVipTop, ivVipBottom, ivTopLeft and ivBottomRight share their ids with PubTextViewHolder
     * and PubTextBackgroundViewHolder.
     */
    @BindView(R.id.iv_vip_top)
     AppCompatImageView ivVipTop;
    @BindView(R.id.iv_vip_bottom)
     AppCompatImageView ivVipBottom;
    @BindView(R.id.iv_top_left)
     AppCompatImageView ivTopLeft;
    @BindView(R.id.iv_bottom_right)
     AppCompatImageView ivBottomRight;
    @BindView(R.id.iv_icon)
    AppCompatImageView ivIcon;

    public PubStyleIconOutViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
