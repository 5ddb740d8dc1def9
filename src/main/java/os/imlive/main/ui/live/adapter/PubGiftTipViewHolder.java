/*
 * Row holder exposing a text view and its LinearLayoutCompat container, both written directly by
 * PubGiftTipViewHolder_ViewBinding.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.main.R;

/**
 * 礼物提示
 */
public class PubGiftTipViewHolder extends RecyclerView.ViewHolder {

    /**
     * These fields must stay non-private for the binding class to write them.
     */
    @BindView(R.id.text_tv)
    TextView textTv;
    @BindView(R.id.content_ll)
    LinearLayoutCompat contentLl;


    public PubGiftTipViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
