/*
 * Holds the text, content layout and icon of one RecyclerView row;
 * PubRoomInfoChangeViewHolder_ViewBinding assigns the three fields and its unbind() sets them back
 * to null.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import os.imlive.main.R;
import butterknife.ButterKnife;

public class PubRoomInfoChangeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.icon)
    ImageView icon;

    public PubRoomInfoChangeViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
