/*
 * Row holder for a text message with a portrait, headwear, containers and four corner or VIP
 * images. PubTextViewHolder_ViewBinding assigns the ten fields and its unbind() sets them all to
 * null.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class PubTextViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text_tv)
     AppCompatTextView textTv;
    @BindView(R.id.user_portrait)
     CircleImageView userPortrait;
    @BindView(R.id.headwear)
     AppCompatImageView headwear;
    /**
     * contentLl and userPortraitLayout are RelativeLayout here, while PubTextBackgroundViewHolder
     * types its fields of the same names as LinearLayoutCompat and FrameLayout.
     */
    @BindView(R.id.content_ll)
    RelativeLayout contentLl;
    @BindView(R.id.live_meassage_layout)
    LinearLayoutCompat liveMeassageLayout;
    @BindView(R.id.user_portrait_layout)
     RelativeLayout userPortraitLayout;
    @BindView(R.id.iv_vip_top)
    AppCompatImageView ivVipTop;
    @BindView(R.id.iv_vip_bottom)
    AppCompatImageView ivVipBottom;
    @BindView(R.id.iv_top_left)
    AppCompatImageView ivTopLeft;
    @BindView(R.id.iv_bottom_right)
    AppCompatImageView ivBottomRight;

    public PubTextViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
