/*
 * Row holder for a message item: a text, a circular portrait with headwear and prize overlays
 * inside a frame, and a content container. PubMessageViewHolder_ViewBinding writes and clears
 * these fields.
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

import os.imlive.main.R;

public class PubMessageViewHolder extends RecyclerView.ViewHolder {

    /**
     * The fields stay package-private because the binding class assigns them directly.
     */
    @BindView(R.id.text_tv)
    AppCompatTextView textTv;
    @BindView(R.id.user_portrait)
    CircleImageView userPortrait;
    @BindView(R.id.headwear)
    AppCompatImageView headwear;
    @BindView(R.id.prize)
    AppCompatImageView prize;
    @BindView(R.id.content_ll)
    LinearLayoutCompat contentLl;

    /**
     * This frame is the parent of the portrait and its overlays.
     */
    @BindView(R.id.user_portrait_layout)
    FrameLayout userPortraitLayout;

    public PubMessageViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
