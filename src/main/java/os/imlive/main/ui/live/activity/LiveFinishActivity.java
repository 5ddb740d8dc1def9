/*
 * Shows the screen that appears after a live broadcast ends: the cover, duration and counts from a
 * LiveComplete, then either the anchor-side stats or, for a viewer, the anchor's profile with a
 * follow toggle and up to two recommended anchors. Callers build the launch Intent with newIntent,
 * whose extras initVariables reads back. initViews and the click handlers depend on the fields
 * initVariables sets, so it has to run before them. Follow results and recommendations arrive as
 * LiveData observed with this activity as the lifecycle owner, so their callbacks stop once it is
 * destroyed.
 */
package os.imlive.main.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import os.imlive.framework.utils.StatusBarUtils;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.live.LiveComplete;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.Relation;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.CommShareActivity;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.live.widget.LiveFinishRecView;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.SearchViewModel;

public class LiveFinishActivity extends BaseActivity {

    /**
     * These Intent extra keys are written by newIntent and read by initVariables, so both sides
     * must use the same strings. The anchor and the share info use the literal keys "anchor" and
     * "shareInfo" instead.
     */
    public static final String LIVE_COMPLETE = "live_complete";
    public static final String ANCHOR = "isAnchor";
    @BindView(R.id.live_cover_bg_img)
    AppCompatImageView liveCoverBgImg;

    @BindView(R.id.empty_view)
    View emptyView;

    @BindView(R.id.live_finish_duration_tv)
    AppCompatTextView liveFinishDurationTv;

    @BindView(R.id.head_img)
    AppCompatImageView headImg;

    @BindView(R.id.name_tv)
    TextView nameTv;

    @BindView(R.id.level_img)
    AppCompatImageView levelImg;

    @BindView(R.id.uid_tv)
    TextView uidTv;

    @BindView(R.id.user_info_ll)
    LinearLayoutCompat userInfoLl;

    @BindView(R.id.live_finish_audience_tv)
    AppCompatTextView liveFinishAudienceTv;

    @BindView(R.id.live_finish_profit_tv)
    AutofitTextView liveFinishProfitTv;

    @BindView(R.id.live_finish_new_fans_tv)
    AppCompatTextView liveFinishNewFansTv;

    @BindView(R.id.anchor_info)
    LinearLayoutCompat anchorInfo;

    @BindView(R.id.follow_tv)
    TextView followTv;

    @BindView(R.id.has_follow_tv)
    TextView hasFollowTv;

    @BindView(R.id.rec_view1)
    LiveFinishRecView recView1;

    @BindView(R.id.rec_view2)
    LiveFinishRecView recView2;

    @BindView(R.id.audiences_ll)
    LinearLayoutCompat audiencesLl;

    /**
     * Null when the launching Intent carried no LiveComplete. fillCommInfo and getDuration both
     * check for that, and fall back to leaving the views unfilled or to a duration of 0.
     */
    private LiveComplete mLiveComplete;
    private SearchViewModel mSearchViewModel;
    private RelationViewModel relationViewModel;
    private Typeface mTypeface;
    private Typeface numberTypeface;
    /**
     * Never null once initVariables has run: it is either taken from the Intent or built with
     * default texts.
     */
    private ShareInfo mShareInfo;
    private boolean isAnchor;
    /**
     * Stays null when no anchor extra was passed. setAnchorInfo and the follow clicks check it
     * before use.
     */
    private Anchor mAnchor;

    /**
     * The anchor extra is added only when anchor is non-null. Reading it back then yields null,
     * and the viewer-side profile is left unfilled.
     */
    public static Intent newIntent(Context context, LiveComplete liveComplete, boolean isAnchor, Anchor anchor) {
        Intent intent = new Intent(context, LiveFinishActivity.class);
        intent.putExtra(LIVE_COMPLETE, liveComplete);
        intent.putExtra(ANCHOR, isAnchor);
        if (anchor != null)
            intent.putExtra("anchor", anchor);
        return intent;
    }

    /**
     * Same as the other overload, plus an optional ShareInfo. Without one, initVariables builds a
     * default share payload.
     */
    public static Intent newIntent(Context context, LiveComplete liveComplete, boolean isAnchor, Anchor anchor, ShareInfo info) {
        Intent intent = new Intent(context, LiveFinishActivity.class);
        intent.putExtra(LIVE_COMPLETE, liveComplete);
        intent.putExtra(ANCHOR, isAnchor);
        if (anchor != null)
            intent.putExtra("anchor", anchor);
        if (info != null)
            intent.putExtra("shareInfo", info);

        return intent;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_live_finish;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Both view models are scoped to this activity through ViewModelProvider(this), so
        // repeated calls return the same instances for its lifetime.
        mSearchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        // mTypeface is used only for the recommended-anchor cards, and numberTypeface only for the
        // three stat counters. createFromAsset throws if a font file is missing from the assets.
        mTypeface = Typeface.createFromAsset(getAssets(), "fonts/DIN-AlternateBold.ttf");
        numberTypeface = Typeface.createFromAsset(getAssets(), "fonts/DIN-BlackItalic.otf");
        mLiveComplete = getIntent().getParcelableExtra(LIVE_COMPLETE);
        isAnchor = getIntent().getBooleanExtra(ANCHOR, false);
        Anchor anchor = getIntent().getParcelableExtra("anchor");
        if (anchor != null) {
            mAnchor = anchor;
        }

        ShareInfo shareInfo = getIntent().getParcelableExtra("shareInfo");
        if (shareInfo != null) {
            mShareInfo = shareInfo;
        } else {
            // The default share image is the broadcast cover, or a fixed fallback image when the
            // cover is missing or empty. The plain share content set here is replaced by
            // buildShareContent whenever the LiveComplete carries a user.
            mShareInfo = new ShareInfo();
            mShareInfo.setShareImage((mLiveComplete == null || TextUtils.isEmpty(mLiveComplete
                    .getCover())) ? "https://img.app.example/logo/40.png" :
                    mLiveComplete.getCover());
            mShareInfo.setShareContent("分享一个好福利，精彩不容错过");
            mShareInfo.setShareTitle("这个主播太秀了，大家一起看~");
            mShareInfo.setShareLink(UrlConfig.getShareLinkLive() + "?uid=" + UserManager.getInstance()
                    .getMyUid() + "&anchorUid=" + ((mAnchor != null && mAnchor.getUserBase() != null)
                    ? mAnchor.getUserBase().getUid() : UserManager.getInstance().getMyUid()));
            if (mLiveComplete != null && mLiveComplete.getUser() != null)
                mShareInfo.setShareContent(buildShareContent(mLiveComplete.getUser().getName(),
                        mLiveComplete.getUser().getShortId()));
        }

    }

    /**
     * Replaces the word "content" in the template with the nickname, two spaces, "ID：" and the
     * short id. A null nickname becomes an empty string. Example: nickName "abc" and shortId 42
     * give a text that starts "【abc  ID：42】".
     */
    public String buildShareContent(String nickName, long shortId) {
        String shareFormat = "【content】性感主播在等你，一起来YoYo偶遇吧>";
        String content = shareFormat.replace("content", new StringBuffer()
                .append(nickName == null ? "" : nickName)
                .append("  ID：").append(shortId).toString());
        return content;
    }

    @Override
    public void initViews() {
        // The number fonts are set before fillCommInfo writes the counts into these views.
        liveFinishAudienceTv.setTypeface(numberTypeface);
        liveFinishProfitTv.setTypeface(numberTypeface);
        liveFinishNewFansTv.setTypeface(numberTypeface);
        fillCommInfo();

        // The anchor side shows emptyView and the anchor stats, and hides the profile and
        // recommendations. The viewer side does the opposite, then sizes the two cards and fetches
        // recommendations.
        if (isAnchor) {
            emptyView.setVisibility(View.VISIBLE);
            userInfoLl.setVisibility(View.GONE);
            anchorInfo.setVisibility(View.VISIBLE);
            audiencesLl.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            userInfoLl.setVisibility(View.VISIBLE);
            anchorInfo.setVisibility(View.GONE);
            audiencesLl.setVisibility(View.VISIBLE);

            // Splits the value from ScreenUtils.b(), minus 32 dp of margin, into two square cards.
            // Example: if b() returns 1080 and dp2px(32) returns 96, parentWidth is 984 and each
            // card is 492 by 492.
            int parentWidth = ScreenUtils.getScreenWidth()- DensityUtil.dp2px(16 * 2);
            int childW = (parentWidth / 2);

            // The cast only works when the parent supplies LinearLayout.LayoutParams; any other
            // params type throws ClassCastException.
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) recView1.getLayoutParams();
            params.height = childW;
            params.width = childW;
            recView1.setLayoutParams(params);


            LinearLayout.LayoutParams params1 =
                    (LinearLayout.LayoutParams) recView2.getLayoutParams();
            params1.height = childW;
            params1.width = childW;
            recView2.setLayoutParams(params1);

            setAnchorInfo();
            fetchRecommendAnchors();
        }
    }

    /**
     * Does nothing when no anchor was passed. The ID shown is the liang number when it is above 0,
     * otherwise the short id; for example, liangNum 0 with shortId 123 shows "ID:123". The level
     * icon loads only when a rich label exists. A null relation counts as not followed, so
     * followTv is shown.
     */
    private void setAnchorInfo() {
        if (mAnchor != null) {
            UserBase anchor = mAnchor.getUserBase();
            Relation relation = mAnchor.getRelation();
            ImageLoader.loadCircle(FloatingApplication.getInstance(), mAnchor.getUserBase().getAvatar(),
                    headImg, R.drawable.user_logo);
            nameTv.setText(anchor.getName() == null ? "" : anchor.getName());
            if (anchor.getLiangNum() > 0) {
                uidTv.setText("ID:" + anchor.getLiangNum());
            } else {
                uidTv.setText("ID:" + anchor.getShortId());
            }
            if (anchor.getRichLabel() != null) {
                ImageLoader.loadNoPlace(FloatingApplication.getInstance(),
                        anchor.getRichLabel().getIconUrl()
                        , levelImg, null);
            }
            if (relation != null && relation.follow()) {
                hasFollowTv.setVisibility(View.VISIBLE);
                followTv.setVisibility(View.GONE);
            } else {
                hasFollowTv.setVisibility(View.GONE);
                followTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * back_home and close_view both just finish. The share buttons pass the type numbers 1, 2, 4
     * and 5 to goToShare, and CommShareActivity decides what each number means. has_follow_tv
     * sends an unfollow and follow_tv sends a follow, both only when the anchor has a user base.
     */
    @OnClick({
            R.id.follow_tv, R.id.has_follow_tv, R.id.share_pub, R.id.share_qq, R.id.share_wechat,
            R.id.share_link, R.id.back_home, R.id.close_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_home:
                finish();
                break;
            case R.id.share_wechat:
                goToShare(1);
                break;
            case R.id.share_link:
                goToShare(2);
                break;
            case R.id.share_pub:
                goToShare(4);
                break;
            case R.id.share_qq:
                goToShare(5);
                break;
            case R.id.has_follow_tv:
                if (mAnchor != null && mAnchor.getUserBase() != null)
                    followOperation(mAnchor.getUserBase().getUid(), false);
                break;
            case R.id.follow_tv:
                if (mAnchor != null && mAnchor.getUserBase() != null)
                    followOperation(mAnchor.getUserBase().getUid(), true);
                break;
            case R.id.close_view:
                finish();
                break;
        }
    }

    /**
     * Each click observes a new LiveData returned by follow. The two buttons swap only when the
     * response succeeds, so a failed request leaves the visible state as it was.
     */
    private void followOperation(long uid, boolean follow) {
        relationViewModel.follow(follow, uid).observe(this, response -> {
            if (response.succeed()) {
                if (follow) {
                    hasFollowTv.setVisibility(View.VISIBLE);
                    followTv.setVisibility(View.GONE);
                } else {
                    hasFollowTv.setVisibility(View.GONE);
                    followTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Every share type sends the same mShareInfo, which initVariables guarantees is non-null.
     */
    private void goToShare(int type) {
        Intent intent = new Intent(this, CommShareActivity.class);
        intent.putExtra("share_type", type);
        intent.putExtra("shareInfo", mShareInfo);
        startActivity(intent);
    }

    private void fetchRecommendAnchors() {
        // Requests recommendations with the arguments 0 and 2. handleRecommendResponse uses at
        // most the first two anchors returned.
        mSearchViewModel.fetchRecommendAnchors(0, 2).observe(this, response -> {
            handleRecommendResponse(response);
        });
    }

    /**
     * On failure the cards keep their current visibility. A null list is treated as empty. With 0
     * anchors both cards are hidden, with 1 only recView1 is shown, and with 2 or more both are
     * shown while any extra anchors are ignored.
     */
    private void handleRecommendResponse(BaseResponse<List<Anchor>> response) {
        if (!response.succeed()) {
            return;
        }
        List<Anchor> anchorList = response.getData();
        if (anchorList == null) {
            anchorList = new ArrayList<>();
        }
        if (anchorList.size() > 0) {
            recView1.setVisibility(View.VISIBLE);
            recView1.init(this, mTypeface, ScreenUtils.getScreenWidth());
            recView1.setContent(anchorList.get(0));

            if (anchorList.size() > 1) {
                recView2.setVisibility(View.VISIBLE);
                recView2.init(this, mTypeface, ScreenUtils.getScreenWidth());
                recView2.setContent(anchorList.get(1));
            } else {
                recView2.setVisibility(View.GONE);
            }
        } else {
            recView1.setVisibility(View.GONE);
            recView2.setVisibility(View.GONE);
        }
    }

    private void fillCommInfo() {

        // Without a LiveComplete the cover, duration and counts keep whatever the layout defines.
        if (mLiveComplete != null) {
            ImageLoader.load(FloatingApplication.getInstance(), mLiveComplete.getCover(), liveCoverBgImg);
            liveFinishDurationTv.setText(getDuration());
            liveFinishNewFansTv.setText(NumberFormater.format(mLiveComplete.getFollowCount()));
            liveFinishAudienceTv.setText(NumberFormater.format(mLiveComplete.getAudienceCount()));
            liveFinishProfitTv.setText(NumberFormater.format(mLiveComplete.getDiamondCount()));
        }
    }

    private String getDuration() {
        String durationFormat = getString(R.string.live_time_duration);
        // Duration is the stop time minus the start time, or 0 when there is no LiveComplete.
        // DateUtil.getDuration turns it into text, which is then placed into the
        // live_time_duration string format.
        long duration = mLiveComplete != null ? mLiveComplete.getStopTime() - mLiveComplete.getStartTime() : 0;

        return String.format(durationFormat, DateUtil.getDuration(duration));
    }

    @Override
    public void setStatusBar(int statusBarColor, boolean isDarkModule) {
        // Ignores both parameters and always makes the status bar transparent.
        StatusBarUtils.setTransparent(this);
    }
}
