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
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

public class PubTextBackgroundViewHolder extends RecyclerView.ViewHolder {
    @BindView
     AppCompatTextView textTv;
    @BindView
     AppCompatImageView prizeImage;
    @BindView
     LinearLayoutCompat contentLl;
    /**
     * CircleImageView comes from the de.hdodenhof library; its id user_portrait is shared with
     * PubTextViewHolder.
     */
    @BindView
     CircleImageView userPortrait;
    @BindView
     AppCompatImageView headwear;
    @BindView
     FrameLayout userPortraitLayout;
    @BindView
     LinearLayoutCompat textBackgroundLayout;
    @BindView
     AppCompatImageView ivRedPacketTop;
    @BindView
     AppCompatImageView ivVipTop;
    @BindView
     AppCompatImageView ivVipBottom;
    @BindView
     AppCompatImageView ivIcTrueLove;
    @BindView
     AppCompatImageView ivTopLeft;
    @BindView
     AppCompatImageView ivBottomRight;
    /**
     * ivVipTopContent and ivVipBottomContent are bound to their own ids, separate from those of
     * ivVipTop and ivVipBottom.
     */
    @BindView
     AppCompatImageView ivVipTopContent;
    @BindView
     AppCompatImageView ivVipBottomContent;

    public PubTextBackgroundViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
