/*
 * Binds one user per row in the follow, fan and friend lists from a LiveUser and its nested
 * UserBase. It shows name effects, gender, level tag, headwear, avatar, badges, a live-playing
 * indicator and an online dot, and picks one of three follow-control modes set by the constructor
 * flags. Every view's visibility is set on each bind, on both branches, so recycled rows never
 * keep a previous user's state.
 */
package os.imlive.main.ui.me.info.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.R;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.LiveUser;
import os.imlive.main.data.model.Relation;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.widget.NobleColorTextView;
import os.imlive.main.util.DensityUtil;

/**
 * @Description 关注、粉丝、好友列表适配器
 */
public class ContactInfoAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {
    /**
     * When true, both follow controls are hidden regardless of the relation.
     */
    boolean hideOperate;
    /**
     * When true, and hideOperate is false, the text follow button is used instead of the follow
     * icon.
     */
    boolean showTvFollow;

    public ContactInfoAdapter() {
        super(R.layout.item_attention_fans);
    }

    public ContactInfoAdapter(boolean hideOperate) {
        super(R.layout.item_attention_fans);
        this.hideOperate = hideOperate;
    }

    /**
     * Both flags default to false in the other constructors, which means the icon follow mode.
     */
    public ContactInfoAdapter(boolean hideOperate,boolean showTvFollow) {
        super(R.layout.item_attention_fans);
        this.hideOperate = hideOperate;
        this.showTvFollow = showTvFollow;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LiveUser data) {
        AppCompatImageView ivAvatar = holder.getView(R.id.item_avatar);
        AppCompatImageView ivHeadWear = holder.getView(R.id.iv_headwear);
        AppCompatImageView ivSex = holder.getView(R.id.iv_sex);
        AppCompatImageView ivFollowState = holder.getView(R.id.iv_follow_state);
        AppCompatImageView ivLevel = holder.getView(R.id.iv_level);
        TextView tvFollow = holder.getView(R.id.tv_follow);
        View stateView = holder.getView(R.id.v_state); //在线状态view
        UserBase userInfo = data.getUser();
        // Hidden users lose the gender icon and the online dot below; getUser() must be non-null
        // for any of this to run.
        boolean isHideUser = userInfo.getHideUser();

        //加载状态
        holder.setText(R.id.tv_msg, data.getBio() == null ? "" : data.getBio());

        //加载名字
        NobleColorTextView tvName = holder.getView(R.id.item_name);
        tvName.setText(userInfo.getName());
        tvName.setGradientColorsByKey(userInfo.getNameEffectKey());
        tvName.startRainbowAnimation();

        //加载性别
        ivSex.setImageResource(userInfo.getGender().equals(Gender.female.name()) ? R.mipmap.woman : R.mipmap.man);
        // The gender must be non-null; any value other than the female name shows the male icon.
        ivSex.setVisibility(isHideUser ? View.GONE : View.VISIBLE);

        int width = DensityUtil.dp2px(32);
        int height = DensityUtil.dp2px(14);
        // The level tag is scaled into a 32 by 14 dp box.
        GlideLoader.loadBitmapScaledHeight(getContext(), userInfo.getLevelRelationTag(), width, height, ivLevel, false);

        if (!TextUtils.isEmpty(userInfo.getHeadwearUrl())) {
            ivHeadWear.setVisibility(View.VISIBLE);
            GlideLoader.loadWithCrossFade(getContext(), userInfo.getHeadwearUrl(), ivHeadWear);
        } else {
            // INVISIBLE rather than GONE keeps the headwear's space in the row layout when there
            // is none.
            ivHeadWear.setVisibility(View.INVISIBLE);
        }

        //加载头像
        ImageLoader.loadCircle(getContext(), userInfo.getAvatar(), ivAvatar, R.drawable.default_cover);

        Relation relation=data.getRelation();

        //加载关注状态
        if (hideOperate) {
            // Neither follow control is shown in this mode.
            ivFollowState.setVisibility(View.GONE);
            tvFollow.setVisibility(View.GONE);
        }else {
            // A missing relation counts as not followed.
            boolean isAttention = relation!=null&&relation.follow();
            if (showTvFollow) {
                ivFollowState.setVisibility(View.GONE);
                tvFollow.setVisibility(View.VISIBLE);
                tvFollow.setSelected(isAttention);
                tvFollow.setText(isAttention?"已关注":"关注");
            }else {
                ivFollowState.setVisibility(View.VISIBLE);
                // In icon mode the drawable alone reflects whether the user is followed.
                ivFollowState.setImageResource(isAttention ? R.drawable.follow_bg : R.drawable.not_follow_bg);
            }
        }

        //加载徽章
        RecyclerView rlBadge = holder.getView(R.id.rv_badge);
        // The badge list is built only when it has at least one entry; null or empty hides the
        // strip.
        if (userInfo.getListLabel() != null && userInfo.getListLabel().size() > 0) {
            BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new LabelInfoAdapter(getContext());
            adapter.addData(userInfo.getListLabel());
            //必须设置LayoutManager，否则无法显示
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlBadge.setLayoutManager(mLayoutManager);
            rlBadge.setAdapter(adapter);
            rlBadge.setVisibility(View.VISIBLE);
        } else {
            rlBadge.setVisibility(View.GONE);
        }

        // The playing indicator and its animation appear only for subscribed users.
        holder.setVisible(R.id.ll_playing, userInfo.isSubscribe());
        if (userInfo.isSubscribe()) ExtKt.loadPlay(holder.findView(R.id.sdv_playing));

        // The online dot shows only for a visible, online user who is not playing and has no
        // headwear, e.g. an online user wearing headwear gets no dot.
        if (!isHideUser && userInfo.isOnline() && !userInfo.isSubscribe() && TextUtils.isEmpty(userInfo.getHeadwearUrl())) {
            stateView.setVisibility(View.VISIBLE);
            stateView.setSelected(true);
        } else {
            stateView.setVisibility(View.GONE);
        }
    }
}
