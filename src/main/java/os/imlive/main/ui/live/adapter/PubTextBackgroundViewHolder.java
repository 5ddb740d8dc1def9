/*
 * Row holder for a message with a text view, a prize image, a portrait with headwear, a text
 * background layout and several corner and VIP images. PubTextBackgroundViewHolder_ViewBinding
 * assigns the fifteen fields and its unbind() nulls them.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import os.imlive.main.R;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

public class PubTextBackgroundViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text_tv)
     AppCompatTextView textTv;
    @BindView(R.id.prize_image)
     AppCompatImageView prizeImage;
    @BindView(R.id.content_ll)
     LinearLayoutCompat contentLl;
    /**
     * CircleImageView comes from the de.hdodenhof library; its id user_portrait is shared with
     * PubTextViewHolder.
     */
    @BindView(R.id.user_portrait)
     CircleImageView userPortrait;
    @BindView(R.id.headwear)
     AppCompatImageView headwear;
    @BindView(R.id.user_portrait_layout)
     FrameLayout userPortraitLayout;
    @BindView(R.id.text_background_layout)
     LinearLayoutCompat textBackgroundLayout;
    @BindView(R.id.iv_red_packet_top)
     AppCompatImageView ivRedPacketTop;
    @BindView(R.id.iv_vip_top)
     AppCompatImageView ivVipTop;
    @BindView(R.id.iv_vip_bottom)
     AppCompatImageView ivVipBottom;
    @BindView(R.id.iv_ic_true_love)
     AppCompatImageView ivIcTrueLove;
    @BindView(R.id.iv_top_left)
     AppCompatImageView ivTopLeft;
    @BindView(R.id.iv_bottom_right)
     AppCompatImageView ivBottomRight;
    /**
     * ivVipTopContent and ivVipBottomContent are bound to their own ids, separate from those of
     * ivVipTop and ivVipBottom.
     */
    @BindView(R.id.iv_vip_top_content)
     AppCompatImageView ivVipTopContent;
    @BindView(R.id.iv_vip_bottom_content)
     AppCompatImageView ivVipBottomContent;

    public PubTextBackgroundViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
