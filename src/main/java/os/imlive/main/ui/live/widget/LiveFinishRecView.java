/*
 * Card for one recommended anchor on the page shown after a live room ends. init must run first:
 * it inflates the item layout into this view, binds the child views and makes the cover area
 * square. setContent then fills the card from an Anchor and sets its click action.
 */
package os.imlive.main.ui.live.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.utils.LogUtil;
import os.imlive.framework.view.RoundImageView;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.UserTagImgUtils;

/**
 * 直播间结束页面的推荐类
 */
public class LiveFinishRecView extends LinearLayout {

    @BindView(R.id.content_fl)
    RelativeLayout contentFl;
    @BindView(R.id.tv_tag)
    AppCompatTextView mTag;
    @BindView(R.id.iv_tag)
    AppCompatImageView mTagImg;
    @BindView(R.id.tv_city)
    AppCompatTextView mCity;

    @BindView(R.id.tv_label)
    AppCompatTextView mLabel;

    @BindView(R.id.tv_liveing)
    AppCompatTextView tvLiveing;
    @BindView(R.id.tv_distance)
    AppCompatTextView tvDistance;
    @BindView(R.id.riv_cover_finish)
    RoundImageView rivCoverFinish;
    @BindView(R.id.iv_call_pk)
    AppCompatImageView mPK;
    @BindView(R.id.item_live_tv_number)
    AppCompatTextView itemLiveTvNumber;
    @BindView(R.id.item_live_tv_name)
    AppCompatTextView itemLiveTvName;
    @BindView(R.id.view_line)
    View viewLine;
    //房间关闭更多主播区的红包标志图
    @BindView(R.id.rly_red_packet)
    RelativeLayout rlyRedPacket;
    /**
     * Set only in init. The click action uses it to open the live room or the profile.
     */
    private Activity context;

    public LiveFinishRecView(Context context) {
        super(context);
    }

    public LiveFinishRecView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The side is half of the screen width after 32 dp of margins. With 1080 px at density 3:
     * (1080 - 96) / 2 = 492 px.
     */
    public void init(Activity context, Typeface typeface, int screenWitch) {
        this.context = context;
        int w = (screenWitch - DensityUtil.dp2px(32)) / 2;
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_live_finish, this);
        ButterKnife.bind(view);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentFl.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = w;
        contentFl.setLayoutParams(layoutParams);
    }

    /**
     * Returns without changes when the anchor has no user. getLive() is read without a check, so
     * it must be non-null for any anchor that has a user.
     */
    public void setContent(Anchor data) {
        UserBase user = data.getUserBase();
        Live live = data.getLive();


        if (user == null) return;

        GlideLoader.loadWithPlaceholder(FloatingApplication.getInstance(), live.getRectangleCoverAbbrevUrl(), rivCoverFinish,R.mipmap.img_cover_default);

        //设置主播名称
        if (data.getUserBase() != null && data.getUserBase().getName() != null) {
            itemLiveTvName.setText(data.getUserBase().getName());
        }


        if (TextUtils.isEmpty(data.getCity())) {
            mCity.setText(getResources().getString(R.string.not_available));

        } else {
            mCity.setText(data.getCity());
            LogUtil.logInfoWithCaller("city:" + data.getCity());
        }


        itemLiveTvNumber.setText(live.getAudienceCount() + "");
        // The PK badge shows only for a positive live id with PK set.
        if (live.getLiveId() > 0) {
            if (live.isPk()) {
                mPK.setVisibility(VISIBLE);
            } else {
                mPK.setVisibility(GONE);
            }
        } else {
            mPK.setVisibility(GONE);
        }
        itemLiveTvNumber.setText(live.getAudienceCount() + "");
        rlyRedPacket.setVisibility(INVISIBLE);

        UserTagImgUtils.setLabel(mTag, mTagImg, live.getBaseTag());
        // Overrides the earlier INVISIBLE with the red-packet flag.
        rlyRedPacket.setVisibility(data.getLive().isRedpack() ? VISIBLE : INVISIBLE);

        // The text label appears only when the live has a tag and no base tag.
        if (TextUtils.isEmpty(live.getTag())) {
            mLabel.setVisibility(GONE);
        } else {

            if (TextUtils.isEmpty(live.getBaseTag())) {
                mLabel.setVisibility(VISIBLE);
                mLabel.setText(live.getTag());
            } else {
                mLabel.setVisibility(GONE);
            }
        }

        // The listener captures this call's live and data. A live object opens the live player;
        // otherwise a FragmentActivity host opens the user profile.
        contentFl.setOnClickListener(v -> {
            if (live != null)
                EnterLiveUtils.enterLivePlay(context, data);
            else if (context instanceof FragmentActivity)
                ModuleExtKt.jumpUserInfoActivity(((FragmentActivity) context), user);
        });

    }


}
