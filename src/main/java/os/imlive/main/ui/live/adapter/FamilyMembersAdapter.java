/*
 * Lists family member anchors with an avatar and a name, adjusting each row's vertical padding by
 * its place in the list so the group gets extra space at its top and bottom.
 */
package os.imlive.main.ui.live.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.util.DensityUtil;

public class FamilyMembersAdapter extends BaseQuickAdapter<Anchor, RxViewHolder> {

    public FamilyMembersAdapter(@Nullable List<Anchor> data) {
        super(R.layout.item_search_bar, data);
    }

    @Override
    public void convert(@NonNull RxViewHolder rxViewHolder, Anchor anchor) {
        // A single member gets 12dp above and 8dp below. Otherwise the first row gets 12dp on top
        // and middle rows 8dp on top. The last row gets 8dp on top and 20dp below when there are
        // more than 4 members, else 12dp. With 6 members, the last row gets 20dp below.
        if (getData().size() == 1) {
            rxViewHolder.itemView.setPadding(0, DensityUtil.dp2px(12), 0, DensityUtil.dp2px(8));
        } else if (getData().indexOf(anchor) == 0) {
            rxViewHolder.itemView.setPadding(0, DensityUtil.dp2px(12), 0, 0);
        } else if (getData().indexOf(anchor) == getData().size() - 1) {
            if (getData().size() > 4) {
                rxViewHolder.itemView.setPadding(0, DensityUtil.dp2px(8), 0, DensityUtil.dp2px(20));
            } else {
                rxViewHolder.itemView.setPadding(0, DensityUtil.dp2px(8), 0, DensityUtil.dp2px(12));
            }
        } else {
            rxViewHolder.itemView.setPadding(0, DensityUtil.dp2px(8), 0, 0);
        }

        // Avatar loading is skipped for an empty URL. getUserBase must return a non-null value
        // here and below.
        if(!TextUtils.isEmpty(anchor.getUserBase().getAvatar())){
            rxViewHolder.loadCircleImage(this.getContext(),2131297137, anchor.getUserBase().getAvatar());
        } else {
            rxViewHolder.setImageDrawable(2131297137, null);
        }

        rxViewHolder.bindText(2131300085, anchor.getUserBase().getName());
    }
}
