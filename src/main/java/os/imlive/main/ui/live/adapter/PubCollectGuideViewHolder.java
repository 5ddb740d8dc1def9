/*
 * Row holder for a prompt item with three child views: a content container, an icon and a text.
 * PubCollectGuideViewHolder_ViewBinding assigns these fields and later clears them.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.main.R;

/**
 * 收藏房间提示
 */
public class PubCollectGuideViewHolder extends RecyclerView.ViewHolder {

    /**
     * The fields are package-private because the binding class in this package writes them
     * directly, so making them private would break it.
     */
    @BindView(R.id.content_ll)
    LinearLayoutCompat contentLl;
    @BindView(R.id.iv_icon)
    AppCompatImageView ivIcon;
    @BindView(R.id.tv_content)
    AppCompatTextView tvContent;


    public PubCollectGuideViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
