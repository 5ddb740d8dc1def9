/*
 * Row holder for a nobility message with sixteen views: a text, two avatar groups, a content area,
 * a parent container and seven decoration images. Each avatar group is a RelativeLayout wrapping a
 * NiceImageView and a headwear image. PubNobilityViewHolder_ViewBinding assigns and clears every
 * field.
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
import butterknife.ButterKnife;

import os.imlive.framework.view.NiceImageView;
import os.imlive.main.R;

/**
 * 贵族消息
 */
public class PubNobilityViewHolder extends RecyclerView.ViewHolder {
    /**
     * The fields stay package-private because the binding class writes them directly.
     */
    @BindView(R.id.tv_pub_text)
    AppCompatTextView tvPubText;
    @BindView(R.id.rl_user_head)
    RelativeLayout rlUserHead;
    @BindView(R.id.civ_user_head)
    NiceImageView civUserHead;
    @BindView(R.id.iv_user_headwear)
    AppCompatImageView ivUserHeadwear;
    /**
     * This is the second avatar group, parallel to the one above; each group has its own
     * container, image and headwear field.
     */
    @BindView(R.id.rl_user_head_inner)
    RelativeLayout rlUserHeadInner;
    @BindView(R.id.civ_user_head_inner)
    NiceImageView civUserHeadInner;
    @BindView(R.id.iv_user_headwear_inner)
    AppCompatImageView ivUserHeadwearInner;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_parent)
    LinearLayoutCompat llParent;
    /**
     * These seven decoration images are bound separately, one field per position.
     */
    @BindView(R.id.iv_top)
    AppCompatImageView ivTop;
    @BindView(R.id.iv_bottom)
    AppCompatImageView ivBottom;
    @BindView(R.id.iv_left_top)
    AppCompatImageView ivLeftTop;
    @BindView(R.id.iv_left_bottom)
    AppCompatImageView ivLeftBottom;
    @BindView(R.id.iv_right_top)
    AppCompatImageView ivRightTop;
    @BindView(R.id.iv_right_bottom)
    AppCompatImageView ivRightBottom;
    @BindView(R.id.iv_right_top_out)
    AppCompatImageView ivRightTopOut;


    public PubNobilityViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
