/*
 * Row holder exposing a text view and its LinearLayoutCompat container, which
 * PubPKTipViewHolder_ViewBinding writes directly.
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
 * PK提示
 */
public class PubPKTipViewHolder extends RecyclerView.ViewHolder {

    /**
     * These fields must stay non-private for the binding class to assign them.
     */
    @BindView(R.id.text_tv)
    TextView textTv;
    @BindView(R.id.content_ll)
    LinearLayoutCompat contentLl;


    public PubPKTipViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
