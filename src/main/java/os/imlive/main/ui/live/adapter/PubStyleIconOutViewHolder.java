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
import butterknife.ButterKnife;

public class PubStyleIconOutViewHolder extends RecyclerView.ViewHolder {
    @BindView
     AppCompatTextView textTv;
    @BindView
     RelativeLayout contentLl;
    @BindView
     LinearLayoutCompat liveMeassageLayout;
    /**
     * ivVipTop, ivVipBottom, ivTopLeft and ivBottomRight share their ids with PubTextViewHolder
     * and PubTextBackgroundViewHolder.
     */
    @BindView
     AppCompatImageView ivVipTop;
    @BindView
     AppCompatImageView ivVipBottom;
    @BindView
     AppCompatImageView ivTopLeft;
    @BindView
     AppCompatImageView ivBottomRight;
    @BindView
    AppCompatImageView ivIcon;

    public PubStyleIconOutViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
