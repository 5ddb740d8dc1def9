/*
 * Binds one candidate user per row in the add-administrator list: avatar, a name cut to eight
 * characters, an add button whose text and background follow the row's add flag, and a horizontal
 * strip of label badges. Each bind builds a fresh LabelInfoAdapter and layout manager for the
 * row's nested RecyclerView, so the badges of a recycled row are always replaced rather than
 * reused.
 */
package os.imlive.main.ui.me.info.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.CommonFollowFansInfo;
import os.imlive.main.data.model.LabelInfo;

/**
 * @Description 添加管理员列表适配器
 */
public class AddAdminAdapter extends BaseQuickAdapter<CommonFollowFansInfo, BaseViewHolder> {
    /**
     * Every row inflates item_add_admin; each view id looked up in convert must exist in that
     * layout.
     */
    public AddAdminAdapter() {
        super(R.layout.item_add_admin);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommonFollowFansInfo data) {
        CircleImageView ivAvatar = holder.getView(R.id.iv_avatar);
        AppCompatTextView tvName = holder.getView(R.id.tv_name);
        AppCompatTextView tvAdd = holder.getView(R.id.tv_add);
        RecyclerView rvLabel = holder.getView(R.id.rv_badge);

        //加载头像
        if (!TextUtils.isEmpty(data.getAvatarUrl())) {
            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), data.getAvatarUrl(), ivAvatar);
        } else {
            // With no avatar URL the bundled placeholder is set, which also replaces any image
            // left in a recycled row.
            ivAvatar.setImageResource(R.mipmap.female);
        }
        //加载名字
        String name = TextUtils.isEmpty(data.getNickname()) ? "" : data.getNickname().length() > 8 ? data.getNickname().substring(0, 8) + "..." : data.getNickname();
        // Nicknames longer than eight characters keep the first eight plus an ellipsis, e.g.
        // "abcdefghij" becomes "abcdefgh..."; a null or empty nickname shows as empty text.
        tvName.setText(name);

        List<LabelInfo> listLabel = data.getLabelList();
        // A null label list becomes an empty one so the badge adapter below always receives a
        // list.
        if (listLabel == null) listLabel = new ArrayList<>();

        // Only an add flag of exactly 1 shows the added state; 0 or any other value shows the
        // plain add button.
        if (data.getAddSign() == 1) {
            tvAdd.setText("已添加");
            tvAdd.setBackgroundResource(R.drawable.button_bg_yellow_mini);
        } else {
            tvAdd.setText("添加");
            tvAdd.setBackgroundResource(R.drawable.add_btn);
        }

        // A new badge adapter is created on every bind and uses this adapter's context.
        BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new LabelInfoAdapter(getContext());
        adapter.addData(listLabel);
        //必须设置LayoutManager，否则无法显示
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        // Badges are laid out in a single horizontal row.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLabel.setLayoutManager(mLayoutManager);

        rvLabel.setAdapter(adapter);
    }
}
