/*
 * Binds one guardian per row in the list of users guarding the current user, showing avatar, a
 * name cut to eight characters, the guard icon, days guarded and a remaining-days notice built
 * from the valid-day count.
 */
package os.imlive.main.ui.me.info.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.GuardListInfo;
import os.imlive.main.util.DensityUtil;

/**
 * @Description 守护我的appadapter
 */
public class GuardMeAdapter extends BaseQuickAdapter<GuardListInfo.GuardInfo, BaseViewHolder> {
    public GuardMeAdapter() {
        super(R.layout.item_guard_me);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GuardListInfo.GuardInfo data) {
        CircleImageView ivAvatar = holder.getView(R.id.civ_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvGuardedDay = holder.getView(R.id.tv_guarded_day);
        TextView tvValidDate = holder.getView(R.id.tv_valid_date);
        TextView tvKeep = holder.getView(R.id.tv_keep);
        AppCompatImageView ivGuardIcon = holder.getView(R.id.iv_guard_icon);

        //加载头像
        if (!TextUtils.isEmpty(data.getAvatar())) {
            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), data.getAvatar(), ivAvatar);
        } else {
            // No avatar URL falls back to the bundled placeholder.
            ivAvatar.setImageResource(R.mipmap.female);
        }
        //加载名字
        String name = TextUtils.isEmpty(data.getNickname()) ? "" : data.getNickname().length() > 8 ? data.getNickname().substring(0, 8) + "..." : data.getNickname();
        // Names over eight characters keep the first eight plus "...", and null or empty shows
        // nothing.
        tvName.setText(name);

        int width = DensityUtil.dp2px(47);
        int height = DensityUtil.dp2px(14);
        // The guard icon is scaled into a 47 by 14 dp box, a wider box than the 32 dp level tags
        // use elsewhere.
        GlideLoader.loadBitmapScaledHeight(FloatingApplication.getInstance(), data.getGuardIcon(), width, height, ivGuardIcon, true);

        // getGuardedDay is passed straight to setText, so it must be text; an int there would be
        // read as a string resource id.
        tvGuardedDay.setText(data.getGuardedDay());
        if (data.getValidDay() > 0) {
            // A positive count shows as days until expiry, e.g. 3 gives "（3天后到期）"; zero or any
            // negative count shows the expires-today text.
            tvValidDate.setText("（" + data.getValidDay() + "天后到期）");
        } else {
           tvValidDate.setText("（今天到期）");
        }
    }
}
