/*
 * Row holder with a container, a text view and an image view; PubStyleSysViewHolder_ViewBinding
 * assigns the three fields and its unbind() nulls them, so code using them after unbind() sees
 * null.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import os.imlive.main.R;
import butterknife.ButterKnife;

public class PubStyleSysViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.content_ll)
    LinearLayoutCompat contentLl;

    @BindView(R.id.tv_style_sys)
    AppCompatTextView tvStyleSys;
    @BindView(R.id.iv_style_sys)
    AppCompatImageView ivStyleSys;


    public PubStyleSysViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
