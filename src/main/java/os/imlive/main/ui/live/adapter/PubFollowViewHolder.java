/*
 * Row holder with eleven views: a follow text and its container, a circular portrait with a
 * headwear overlay inside a frame, a message text, a content container, and four decoration
 * images. PubFollowViewHolder_ViewBinding writes these package-private fields directly.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.main.R;

public class PubFollowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.follow_tv)
    AppCompatTextView followTv;
    @BindView(R.id.user_portrait)
    CircleImageView userPortrait;
    @BindView(R.id.headwear)
    AppCompatImageView headwear;
    /**
     * Declared as a RelativeLayout here, unlike the LinearLayoutCompat of the same id in the other
     * holders; it must match this row's layout.
     */
    @BindView(R.id.content_ll)
    RelativeLayout contentLl;
    @BindView(R.id.user_portrait_layout)
    FrameLayout userPortraitLayout;
    /**
     * The field name differs from its id text_tv; the binding class uses the field name in its
     * description text.
     */
    @BindView(R.id.text_tv)
    TextView pubTextView;
    @BindView(R.id.iv_vip_top)
    AppCompatImageView ivVipTop;
    @BindView(R.id.iv_vip_bottom)
    AppCompatImageView ivVipBottom;
    @BindView(R.id.iv_top_left)
    AppCompatImageView ivTopLeft;
    @BindView(R.id.iv_bottom_right)
    AppCompatImageView ivBottomRight;
    @BindView(R.id.follow_ll)
    LinearLayoutCompat followLl;

    public PubFollowViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
