/*
 * Binds one existing administrator per row, showing the avatar with a placeholder fallback, a name
 * cut to eight characters and the operation time; it keeps no state of its own.
 */
package os.imlive.main.ui.me.info.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.ManageMemberInfo;

/**
 * @Description 管理员列表
 */
public class AdminListAdapter extends BaseQuickAdapter<ManageMemberInfo, BaseViewHolder> {
    public AdminListAdapter() {
        super(R.layout.item_admin_list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ManageMemberInfo data) {
        CircleImageView ivAvatar = holder.getView(R.id.iv_avatar);
        AppCompatTextView tvName = holder.getView(R.id.tv_name);
        AppCompatTextView tvTime = holder.getView(R.id.tv_time);

        //加载头像
        if (!TextUtils.isEmpty(data.getAvatarUrl())) {
            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), data.getAvatarUrl(), ivAvatar);
        } else {
            // A missing avatar URL falls back to the bundled placeholder, overwriting any image
            // from a recycled row.
            ivAvatar.setImageResource(R.mipmap.female);
        }
        //加载名字
        String name = TextUtils.isEmpty(data.getNickname()) ? "" : data.getNickname().length() > 8 ? data.getNickname().substring(0, 8) + "..." : data.getNickname();
        // Names over eight characters show the first eight plus "...", and a null or empty name
        // shows nothing.
        tvName.setText(name);

        // The operation time is shown exactly as getOperateTime returns it, after a fixed label,
        // with no formatting here.
        tvTime.setText("操作时间：" + data.getOperateTime());
    }
}
