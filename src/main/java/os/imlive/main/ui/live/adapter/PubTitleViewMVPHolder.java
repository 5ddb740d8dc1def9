/*
 * Row holder with only a text view and a LinearLayoutCompat container;
 * PubTitleViewMVPHolder_ViewBinding assigns both fields and its unbind() nulls them.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import os.imlive.main.R;
import butterknife.ButterKnife;

public class PubTitleViewMVPHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text_tv)
     TextView textTv;
    @BindView(R.id.content_ll)
    LinearLayoutCompat contentLl;

    public PubTitleViewMVPHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
