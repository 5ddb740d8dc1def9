/*
 * Binds one friend per row from a UserBase: avatar, headwear overlay, a name with gradient effect
 * cut to eight characters, level tag, label badges, a playing indicator and an online dot. The add
 * button in the shared row layout is always hidden. For hidden users the badge strip, level tag,
 * playing indicator and online dot are all hidden, while avatar and name still show.
 */
package os.imlive.main.ui.me.info.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.widget.NobleColorTextView;
import os.imlive.main.util.DensityUtil;

/**
 * @Description 好友列表适配器
 */
public class FriendAdapter extends BaseQuickAdapter<UserBase, BaseViewHolder> {
    public FriendAdapter() {
        super(R.layout.item_call_friend);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, UserBase data) {
        CircleImageView ivAvatar = holder.getView(R.id.iv_avatar);

        NobleColorTextView tvName = holder.getView(R.id.tv_name);
        // The full name set here is replaced by the truncated one further down.
        tvName.setText(data.getName());
        tvName.setGradientColorsByKey(data.getNameEffectKey());
        tvName.startRainbowAnimation();

        RecyclerView rlBadge = holder.getView(R.id.rv_badge);
        View ivState = holder.getView(R.id.v_state);

        if (!TextUtils.isEmpty(data.getAvatar())) {
            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), data.getAvatar(), ivAvatar);
        } else {
            // No avatar URL means the bundled placeholder is shown instead.
            ivAvatar.setImageResource(R.mipmap.female);
        }

        SimpleDraweeView ivHeadWear=holder.getView(R.id.iv_head_wear);
        GlideLoader.loadDraweeSimple(FloatingApplication.getInstance(), data.getHeadwearUrl(), ivHeadWear);
        // The headwear view is hidden whenever the URL is null or empty.
        ivHeadWear.setVisibility(TextUtils.isEmpty(data.getHeadwearUrl())?View.GONE:View.VISIBLE);


        //加载名字
        String name = TextUtils.isEmpty(data.getName()) ? "" : data.getName().length() > 8 ? data.getName().substring(0, 8) + "..." : data.getName();
        // Names over eight characters become the first eight plus "...", e.g. "abcdefghij" becomes
        // "abcdefgh..."; null or empty becomes empty text.
        tvName.setText(name);

        List<LabelInfo> listLabel = data.getListLabel();
        // A null label list becomes empty so the badge adapter always gets a list.
        if (listLabel == null) listLabel = new ArrayList<>();

        //隐藏添加按钮
        holder.setGone(R.id.tv_add, true);

        AppCompatImageView ivLevel = holder.getView(R.id.iv_level);
        // Badges, level tag and the playing animation are set up only for users who are not
        // hidden.
        if (!data.getHideUser()) {
            BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new LabelInfoAdapter(getContext());
            adapter.addData(listLabel);
            //必须设置LayoutManager，否则无法显示
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlBadge.setLayoutManager(mLayoutManager);
            rlBadge.setAdapter(adapter);
            int width = DensityUtil.dp2px(32);
            int height = DensityUtil.dp2px(14);
            // The level tag is scaled into a 32 by 14 dp box.
            GlideLoader.loadBitmapScaledHeight(getContext(), data.getLevelRelationTag(), width, height, ivLevel, false);

            if(data.isSubscribe())ExtKt.loadPlay(holder.findView(R.id.sdv_playing));
            rlBadge.setVisibility(View.VISIBLE);
            ivLevel.setVisibility(View.VISIBLE);
        } else {
            rlBadge.setVisibility(View.GONE);
            ivLevel.setVisibility(View.GONE);
        }

        // This mirrors the condition that started the playing animation above.
        holder.setVisible(R.id.ll_playing, !data.getHideUser() && data.isSubscribe());

        // Same rule as the contact list: a dot only for a visible, online, non-playing user
        // without headwear.
        if (!data.getHideUser() && data.isOnline() && !data.isSubscribe() && TextUtils.isEmpty(data.getHeadwearUrl())) {
            ivState.setVisibility(View.VISIBLE);
            ivState.setSelected(true);
        } else {
            ivState.setVisibility(View.GONE);
        }
    }
}
