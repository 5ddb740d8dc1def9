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
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

public class PubTextViewHolder extends RecyclerView.ViewHolder {
    @BindView
     AppCompatTextView textTv;
    @BindView
     CircleImageView userPortrait;
    @BindView
     AppCompatImageView headwear;
    /**
     * contentLl and userPortraitLayout are RelativeLayout here, while PubTextBackgroundViewHolder
     * types its fields of the same names as LinearLayoutCompat and FrameLayout.
     */
    @BindView
    RelativeLayout contentLl;
    @BindView
    LinearLayoutCompat liveMeassageLayout;
    @BindView
     RelativeLayout userPortraitLayout;
    @BindView
    AppCompatImageView ivVipTop;
    @BindView
    AppCompatImageView ivVipBottom;
    @BindView
    AppCompatImageView ivTopLeft;
    @BindView
    AppCompatImageView ivBottomRight;

    public PubTextViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
