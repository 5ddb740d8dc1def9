/*
 * Row holder exposing an icon, a text and their LinearLayout container as package-private fields
 * bound from the row view.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.main.R;

/**
 * 加时
 */
public class PubRoomDatingAddTimeViewHolder extends RecyclerView.ViewHolder {

    /**
     * The ids are the short names icon, tv and content, and they must match this row's layout.
     */
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.content)
    LinearLayout content;


    /**
     * The row view passes to super and is then handed with this holder to ButterKnife.c.
     */
    public PubRoomDatingAddTimeViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
