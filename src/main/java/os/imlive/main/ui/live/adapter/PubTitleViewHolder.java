/*
 * Title row holder that sets its icon and the position of its text from the int type it is given.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import os.imlive.main.R;
import butterknife.ButterKnife;

public class PubTitleViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text_tv)
     TextView textTv;
    @BindView(R.id.text_iv)
     AppCompatImageView textIv;
    @BindView(R.id.content_ll)
    RelativeLayout contentLl;

    public PubTitleViewHolder(@NonNull View itemView, int type) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        // The cast needs textTv's parent to be a RelativeLayout, and textTv must already be
        // assigned here, or this line throws.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) textTv.getLayoutParams();
        // type is compared with ordinal(): 8 (PK_BEGIN_END) sets the pk tip image and vertical
        // centring, 3 (TITLE) aligns the text to the top with the notice image, and any other type
        // leaves both unchanged.
        if(type==PubViewType.PK_BEGIN_END.ordinal()){
            textIv.setImageResource(os.imlive.library.R.mipmap.im_ic_pk_tip_1px);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }else  if(type==PubViewType.TITLE.ordinal()){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            textIv.setImageResource(os.imlive.library.R.mipmap.im_ivw_notice);
        }
        textTv.setLayoutParams(layoutParams);
    }
}
