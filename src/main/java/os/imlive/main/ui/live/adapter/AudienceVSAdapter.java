/*
 * Shows one side's top PK contributors as avatars with rank frames, restyled from state that the
 * setters push in: whether the PK has ended, which side won, whether the kill moment is on, and
 * which uid is the MVP. The setters only store fields and never notify the adapter, so callers
 * must refresh the list before a change appears. convert draws only adapter positions 0 to 2;
 * later rows are left untouched.
 */
package os.imlive.main.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.PKContribution;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.kt.ThreadExtKt;
import os.imlive.main.loader.ImageLoader;

/**
 * PK 贡献排行适配器
 */
public class AudienceVSAdapter extends BaseQuickAdapter<PKContribution, BaseViewHolder> {
    /**
     * The side this adapter draws, 0 for our side and 1 for the opponent (see the comment in
     * convert). It is compared with winPart to decide whether this side lost.
     */
    private int type;
    private FragmentActivity mFragmentActivity;

    public AudienceVSAdapter(FragmentActivity fragmentActivity, int type) {
        this(fragmentActivity, type, R.layout.item_audience_vs);
    }

    public AudienceVSAdapter(FragmentActivity fragmentActivity, int type, int layoutId) {
        super(layoutId);
        mFragmentActivity = fragmentActivity;
        this.type = type;
    }

    private boolean isWin = false;//pk是否结束
    private boolean isKillMoment = false;//pk是否是决斗时刻
    private String killMomentIcon = "";//决斗时刻的icon
    /**
     * -1 never equals a uid that passes the uid > 0 check, so no MVP frame appears until a real
     * uid is set.
     */
    private long mvpUid = -1;
    private int size = 0;
    /**
     * Winning side, using the same 0/1 values as type. The default -1 matches neither side, so if
     * isWin is set while winPart is still -1, both sides are drawn as losers.
     */
    private int winPart = -1;

    public void setKillMomentInfo(String killMomentIcon, boolean isKillMoment) {
        ThreadExtKt.printCallStack("pkBegin PKKil killMoment=" + isKillMoment, 10);

        this.isKillMoment = isKillMoment;
        this.killMomentIcon = killMomentIcon;
    }

    public void setMvpUid(long uid) {
        this.mvpUid = uid;
    }

    public void setSize() {
        this.size = size;
    }

    public void setWin(boolean isWin) {
        this.isWin = isWin;
    }

    public void setWinPart(int winPart) {
        this.winPart = winPart;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PKContribution item) {

        AppCompatImageView img_avatar = (AppCompatImageView) helper.getView(R.id.img_pk_avatar);
        int index = helper.getAdapterPosition();
        if (index < 3) {
            AppCompatImageView headwearIv = helper.getView(R.id.headwearIv);
            AppCompatImageView ivEndMoment = helper.getView(R.id.iv_kill_moment);
            UserBase user = item.getUser();
            // Both images are cleared first because holders are reused, and an old frame or avatar
            // would otherwise remain in an empty slot.
            headwearIv.setImageDrawable(null);
            img_avatar.setImageDrawable(null);

            // An empty slot (null user, or uid of 0 or less) gets a side-specific add icon. A
            // filled slot gets its avatar plus the rank 1, 2 or 3 frame for its position.
            switch (type) {
                case 0:
                    if (user != null && user.getUid() > 0) {
                        //我方
                        ImageLoader.loadCircle(getContext(), user.getAvatar(), img_avatar, R.drawable.avatar_place_holder);
                        switch (index) {
                            case 0:
                                headwearIv.setImageResource(R.drawable.pk_myshows_1);
                                break;
                            case 1:
                                headwearIv.setImageResource(R.drawable.pk_myshows_2);
                                break;
                            case 2:
                                headwearIv.setImageResource(R.drawable.pk_myshows_3);
                                break;
                        }
                    } else {
                        img_avatar.setImageResource(R.drawable.icon_pk_my_add);
                    }
                    break;
                case 1:
                    if (user != null && user.getUid() > 0) {
                        //敌方
                        ImageLoader.loadCircle(getContext(), user.getAvatar(), img_avatar, R.drawable.avatar_place_holder);
                        switch (index) {
                            case 0:
                                headwearIv.setImageResource(R.drawable.pk_myshows_1);
                                break;
                            case 1:
                                headwearIv.setImageResource(R.drawable.pk_myshows_2);
                                break;
                            case 2:
                                headwearIv.setImageResource(R.drawable.pk_myshows_3);
                                break;
                        }
                    } else {
                        img_avatar.setImageResource(R.drawable.icon_pk_other_add);
                    }
                    break;
            }

            // After the PK ends, the side that did not win has its avatar and frame redrawn in
            // grey. For example, isWin true, winPart 0 and type 1 greys the opponent's slots. The
            // kill moment marker can only show on that losing side.
            if (isWin && type != winPart) {
                //战败失败方
                if (user != null && user.getUid() > 0) {
                    ImageLoader.loadCircleBlackWhite(getContext(), user.getAvatar(), img_avatar, R.drawable.avatar_place_holder);
                    switch (index) {
                        case 0:
                            headwearIv.setImageResource(R.drawable.pk_myshows_1_hui);
                            break;
                        case 1:
                            headwearIv.setImageResource(R.drawable.pk_myshows_2_hui);
                            break;
                        case 2:
                            headwearIv.setImageResource(R.drawable.pk_myshows_3_hui);
                            break;
                    }
                } else {
                    img_avatar.setImageResource(R.drawable.pk_other_add_hui);
                }

                if (isKillMoment) {
                    helper.setVisible(R.id.iv_kill_moment, true);
                } else {
                    helper.setVisible(R.id.iv_kill_moment, false);
                }
            } else {
                helper.setVisible(R.id.iv_kill_moment, false);
            }

            // This runs last so the MVP frame replaces the rank frame. It requires a matching uid
            // and this side being the winner, but does not check isWin.
            if (user != null && user.getUid() > 0 && user.getUid() == mvpUid && type == winPart) {//type = 0 = 我方， type=1 = 敌方
                headwearIv.setImageResource(R.drawable.pk_mvp);
            }
        }
    }

    /**
     * Sets the MVP uid and the winning side in a single call.
     */
    public void setMvpUid(long uid, int win) {
        this.mvpUid = uid;
        this.winPart = win;
    }

}
