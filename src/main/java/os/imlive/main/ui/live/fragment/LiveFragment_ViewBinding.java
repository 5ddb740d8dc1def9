package os.imlive.main.ui.live.fragment;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.opensource.svgaplayer.SVGAImageView;
import os.imlive.main.R;
import os.imlive.main.ui.live.view.EntryCarView;
import os.imlive.main.ui.live.view.EntrySlideView;
import os.imlive.main.ui.live.widget.ActivityRankEntryGroupView;
import os.imlive.main.ui.live.widget.AnchorLevelProgressView;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.GiftAnimationItemView;
import os.imlive.main.ui.live.widget.GiftFloatLayout;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.LoveLikeView;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.WebpAnimationView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.widget.RoundTextView;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  private View viewViewTrueLove;
  private View viewPubUnreadTv;
  private View viewLiveContributionRankTv;
  private View viewLiveAudienceTv;
  private View viewActvWishListTips;
  private View viewLlyRecommend;
  private View viewTvCloseFont;
  private View viewAcivSendGiftClear;
  private View viewLlyWishList;
  private View viewLlcUserInfo;
  private View viewClSoundTab;
  private View viewClChatTab;
  private View viewClMoreTab;
  private View viewClGiftTab;
  private View viewLlyPlumFlower;
  private View viewLlyGuard;
  private View view2131299862;
  private View viewLlyGift;
  private View viewTvBlessing;
  private View view2131299891;
  private View view2131298463;
  private View view2131299036;
  private View viewClLianmaiTab;
  private View viewHomeLiveActivityBanner;

  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    target.mFlParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'mFlParent'", ConstraintLayout.class);
    target.liveBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'liveBanner'", LiveBanner.class);
    target.liveBannerWebView = Utils.findRequiredViewAsType(source, R.id.web_banner, "field 'liveBannerWebView'", LiveBannerWebView.class);
    view = Utils.findRequiredView(source, R.id.viewTrueLove, "field 'viewTrueLove' and method 'onViewClicked'");
    target.viewTrueLove = view;
    viewViewTrueLove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sdvTrueLove = Utils.findRequiredViewAsType(source, R.id.sdv_true_love, "field 'sdvTrueLove'", AppCompatImageView.class);
    target.acivTrueLove = Utils.findRequiredViewAsType(source, R.id.acivTrueLove, "field 'acivTrueLove'", AppCompatImageView.class);
    target.groupRightOfPub = Utils.findRequiredViewAsType(source, R.id.group_right_of_pub, "field 'groupRightOfPub'", Group.class);
    target.ivGuardHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_guard_head_frame, "field 'ivGuardHeadFrame'", AppCompatImageView.class);
    target.ivGuardHead = Utils.findRequiredViewAsType(source, R.id.iv_guard_head, "field 'ivGuardHead'", AppCompatImageView.class);
    target.chTime = Utils.findRequiredViewAsType(source, R.id.chTime, "field 'chTime'", Chronometer.class);
    target.tvChatUnreadCount = Utils.findRequiredViewAsType(source, R.id.tvChatUnreadCount, "field 'tvChatUnreadCount'", TextView.class);
    target.clBottomTab = Utils.findRequiredViewAsType(source, R.id.clBottomTab, "field 'clBottomTab'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.pubUnreadTv, "field 'pubUnreadTv' and method 'onViewClicked'");
    target.pubUnreadTv = Utils.castView(view, R.id.pubUnreadTv, "field 'pubUnreadTv'", TextView.class);
    viewPubUnreadTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.livePubRv = Utils.findRequiredViewAsType(source, R.id.livePubRv, "field 'livePubRv'", RecyclerView.class);
    target.llcUserInfo = Utils.findRequiredView(source, R.id.llc_user_info, "field 'llcUserInfo'");
    target.liveNameTv = Utils.findRequiredViewAsType(source, R.id.liveNameTv, "field 'liveNameTv'", AppCompatTextView.class);
    target.liveUidTv = Utils.findRequiredViewAsType(source, R.id.liveUidTv, "field 'liveUidTv'", AppCompatTextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liveContributionRankTv, "field 'liveContributionRankTv' and method 'onViewClicked'");
    target.liveContributionRankTv = Utils.castView(view, R.id.liveContributionRankTv, "field 'liveContributionRankTv'", AppCompatTextView.class);
    viewLiveContributionRankTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.liveAvatarImg = Utils.findRequiredViewAsType(source, R.id.liveAvatarImg, "field 'liveAvatarImg'", AppCompatImageView.class);
    target.liveGiftImg = Utils.findRequiredViewAsType(source, R.id.liveGiftImg, "field 'liveGiftImg'", AppCompatImageView.class);
    target.liveAudienceRv = Utils.findRequiredViewAsType(source, R.id.liveAudienceRv, "field 'liveAudienceRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.liveAudienceTv, "field 'liveAudienceTv' and method 'onViewClicked'");
    target.liveAudienceTv = Utils.castView(view, R.id.liveAudienceTv, "field 'liveAudienceTv'", TextView.class);
    viewLiveAudienceTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.liveLeaveImg = Utils.findRequiredViewAsType(source, R.id.liveLeaveImg, "field 'liveLeaveImg'", AppCompatImageView.class);
    target.tvIM = Utils.findRequiredViewAsType(source, R.id.tvIM, "field 'tvIM'", TextView.class);
    target.giftFloatLayout = Utils.findRequiredViewAsType(source, R.id.giftFloatLayout, "field 'giftFloatLayout'", GiftFloatLayout.class);
    target.LlContributionRank = Utils.findRequiredViewAsType(source, R.id.LlContributionRank, "field 'LlContributionRank'", ConstraintLayout.class);
    target.giftRewardAnimationRl = Utils.findRequiredViewAsType(source, R.id.giftRewardAnimationRl, "field 'giftRewardAnimationRl'", FrameLayout.class);
    target.giftRewardWebpRl = Utils.findRequiredViewAsType(source, R.id.giftRewardWebpRl, "field 'giftRewardWebpRl'", FrameLayout.class);
    target.enterAnimation = Utils.findRequiredViewAsType(source, R.id.enterAnimation, "field 'enterAnimation'", EnterLiveAnimationView.class);
    target.webpView = Utils.findRequiredViewAsType(source, R.id.live_webp_view, "field 'webpView'", WebpAnimationView.class);
    target.svgView = Utils.findRequiredViewAsType(source, R.id.rl_svg, "field 'svgView'", SVGAImageView.class);
    target.globalBarrage = Utils.findRequiredViewAsType(source, R.id.globalBarrage, "field 'globalBarrage'", GlobalBarrage.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.rvHotKey = Utils.findRequiredViewAsType(source, R.id.rvHotKey, "field 'rvHotKey'", RecyclerView.class);
    target.clLinkVoiceTarget = Utils.findRequiredViewAsType(source, R.id.clLinkVoiceTarget, "field 'clLinkVoiceTarget'", ConstraintLayout.class);
    target.viewRTCPlace = Utils.findRequiredView(source, R.id.viewRTCPlace, "field 'viewRTCPlace'");
    view = Utils.findRequiredView(source, R.id.actvWishListTips, "field 'actvWishListTips' and method 'onViewClicked'");
    target.actvWishListTips = Utils.castView(view, R.id.actvWishListTips, "field 'actvWishListTips'", AppCompatTextView.class);
    viewActvWishListTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWishView = Utils.findRequiredViewAsType(source, R.id.ivWishView, "field 'ivWishView'", AppCompatImageView.class);
    target.vfWishListView = Utils.findRequiredViewAsType(source, R.id.vfWishListView, "field 'vfWishListView'", ViewFlipper.class);
    target.rvLinkVoiceSelf = Utils.findRequiredViewAsType(source, R.id.rvLinkVoiceSelf, "field 'rvLinkVoiceSelf'", RecyclerView.class);
    target.rvLinkVoiceSelfScuffle = Utils.findRequiredViewAsType(source, R.id.rvLinkVoiceSelfScuffle, "field 'rvLinkVoiceSelfScuffle'", RecyclerView.class);
    target.rvLinkVoiceTarget = Utils.findRequiredViewAsType(source, R.id.rvLinkVoiceTarget, "field 'rvLinkVoiceTarget'", RecyclerView.class);
    target.spaceLinkVoiceTarget = Utils.findRequiredViewAsType(source, R.id.spaceLinkVoiceTarget, "field 'spaceLinkVoiceTarget'", Space.class);
    target.rvFunctionList = Utils.findRequiredViewAsType(source, R.id.rvFunctionList, "field 'rvFunctionList'", RecyclerView.class);
    target.llyWeekEntrance = Utils.findRequiredViewAsType(source, R.id.llWeekEntrance, "field 'llyWeekEntrance'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llyRecommend, "field 'llyRecommend' and method 'onViewClicked'");
    target.llyRecommend = Utils.castView(view, R.id.llyRecommend, "field 'llyRecommend'", AppCompatTextView.class);
    viewLlyRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vfView = Utils.findRequiredViewAsType(source, R.id.vfView, "field 'vfView'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.tvCloseFont, "field 'tvCloseFont' and method 'onViewClicked'");
    target.tvCloseFont = Utils.castView(view, R.id.tvCloseFont, "field 'tvCloseFont'", AppCompatTextView.class);
    viewTvCloseFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.acivPubBg = Utils.findRequiredViewAsType(source, R.id.acivPubBg, "field 'acivPubBg'", AppCompatImageView.class);
    target.activityRankEntryView = Utils.findRequiredViewAsType(source, R.id.activityRankEntryView, "field 'activityRankEntryView'", ActivityRankEntryGroupView.class);
    target.liveActivityBanner = Utils.findRequiredViewAsType(source, R.id.liveActivityBanner, "field 'liveActivityBanner'", LiveActivityBannerView.class);
    target.tvAt = Utils.findRequiredViewAsType(source, R.id.tvAt, "field 'tvAt'", AppCompatTextView.class);
    target.redPacketState = Utils.findRequiredViewAsType(source, R.id.redBagState, "field 'redPacketState'", LiveRedPacketStateView.class);
    target.redPacketRain = Utils.findRequiredViewAsType(source, R.id.redBagRain, "field 'redPacketRain'", LiveRedPacketRainView.class);
    target.mRank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'mRank'", AppCompatTextView.class);
    target.mRankBannerView = Utils.findRequiredViewAsType(source, R.id.mRankBannerView, "field 'mRankBannerView'", RankBannerView.class);
    target.rlyGuard = Utils.findRequiredViewAsType(source, R.id.rlyGuard, "field 'rlyGuard'", FrameLayout.class);
    target.rvLinkVoiceTargetManager = Utils.findRequiredViewAsType(source, R.id.rvLinkVoiceTargetManager, "field 'rvLinkVoiceTargetManager'", RecyclerView.class);
    target.mLlLianMaiUser = Utils.findRequiredViewAsType(source, R.id.llcm_layout, "field 'mLlLianMaiUser'", FrameLayout.class);
    target.plumFlowerRankLayout = Utils.findRequiredViewAsType(source, R.id.plumFlowerRankLayout, "field 'plumFlowerRankLayout'", LinearLayout.class);
    target.mPlumFlowerRank = Utils.findRequiredViewAsType(source, R.id.mPlumFlowerRank, "field 'mPlumFlowerRank'", AppCompatTextView.class);
    target.sendGiftProgress = Utils.findRequiredViewAsType(source, R.id.sendGiftProgress, "field 'sendGiftProgress'", SendGiftProgressView.class);
    target.entrySlideView = Utils.findRequiredViewAsType(source, R.id.eslSlideView, "field 'entrySlideView'", EntrySlideView.class);
    target.entryCarView = Utils.findRequiredViewAsType(source, R.id.viewAdapter, "field 'entryCarView'", EntryCarView.class);
    target.flPkKeyboard = Utils.findRequiredViewAsType(source, R.id.flPkKeyboard, "field 'flPkKeyboard'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.acivSendGiftClear, "field 'acivSendGiftClear' and method 'onViewClicked'");
    target.acivSendGiftClear = Utils.castView(view, R.id.acivSendGiftClear, "field 'acivSendGiftClear'", AppCompatImageView.class);
    viewAcivSendGiftClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWishList = Utils.findRequiredViewAsType(source, R.id.tvWishList, "field 'tvWishList'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.llyWishList, "field 'llyWishList' and method 'onViewClicked'");
    target.llyWishList = Utils.castView(view, R.id.llyWishList, "field 'llyWishList'", LinearLayout.class);
    viewLlyWishList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.giftAnimationItemView1 = Utils.findRequiredViewAsType(source, R.id.giftAnimationItemView1, "field 'giftAnimationItemView1'", GiftAnimationItemView.class);
    target.giftAnimationItemView2 = Utils.findRequiredViewAsType(source, R.id.giftAnimationItemView2, "field 'giftAnimationItemView2'", GiftAnimationItemView.class);
    target.liveReconnectTv = Utils.findRequiredViewAsType(source, R.id.liveReconnectTv, "field 'liveReconnectTv'", AppCompatTextView.class);
    target.loveLikeLayoutReal = Utils.findRequiredViewAsType(source, R.id.loveLikeLayoutReal, "field 'loveLikeLayoutReal'", LoveLikeLayout.class);
    target.loveLikeView = Utils.findRequiredViewAsType(source, R.id.loveLikeView, "field 'loveLikeView'", LoveLikeView.class);
    target.mAnchorLevelProgressView = Utils.findRequiredViewAsType(source, R.id.mAnchorLevelProgressView, "field 'mAnchorLevelProgressView'", AnchorLevelProgressView.class);
    target.tvActivityContent = Utils.findRequiredViewAsType(source, R.id.tvActivityContent, "field 'tvActivityContent'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.llcUserInfo, "method 'onViewClicked'");
    viewLlcUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clSoundTab, "method 'onViewClicked'");
    viewClSoundTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clChatTab, "method 'onViewClicked'");
    viewClChatTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clMoreTab, "method 'onViewClicked'");
    viewClMoreTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clGiftTab, "method 'onViewClicked'");
    viewClGiftTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyPlumFlower, "method 'onViewClicked'");
    viewLlyPlumFlower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyGuard, "method 'onViewClicked'");
    viewLlyGuard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_unread_count, "method 'onViewClicked'");
    view2131299862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyGift, "method 'onViewClicked'");
    viewLlyGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBlessing, "method 'onViewClicked'");
    viewTvBlessing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onViewClicked'");
    view2131299891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_leave_img, "method 'onViewClicked'");
    view2131298463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pub_unread_tv, "method 'onViewClicked'");
    view2131299036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clLianmaiTab, "method 'onViewClicked'");
    viewClLianmaiTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeLiveActivityBanner, "method 'onViewClicked'");
    viewHomeLiveActivityBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlParent = null;
    target.liveBanner = null;
    target.liveBannerWebView = null;
    target.viewTrueLove = null;
    target.sdvTrueLove = null;
    target.acivTrueLove = null;
    target.groupRightOfPub = null;
    target.ivGuardHeadFrame = null;
    target.ivGuardHead = null;
    target.chTime = null;
    target.tvChatUnreadCount = null;
    target.clBottomTab = null;
    target.pubUnreadTv = null;
    target.livePubRv = null;
    target.llcUserInfo = null;
    target.liveNameTv = null;
    target.liveUidTv = null;
    target.tvFollow = null;
    target.liveContributionRankTv = null;
    target.liveAvatarImg = null;
    target.liveGiftImg = null;
    target.liveAudienceRv = null;
    target.liveAudienceTv = null;
    target.liveLeaveImg = null;
    target.tvIM = null;
    target.giftFloatLayout = null;
    target.LlContributionRank = null;
    target.giftRewardAnimationRl = null;
    target.giftRewardWebpRl = null;
    target.enterAnimation = null;
    target.webpView = null;
    target.svgView = null;
    target.globalBarrage = null;
    target.clContent = null;
    target.rvHotKey = null;
    target.clLinkVoiceTarget = null;
    target.viewRTCPlace = null;
    target.actvWishListTips = null;
    target.ivWishView = null;
    target.vfWishListView = null;
    target.rvLinkVoiceSelf = null;
    target.rvLinkVoiceSelfScuffle = null;
    target.rvLinkVoiceTarget = null;
    target.spaceLinkVoiceTarget = null;
    target.rvFunctionList = null;
    target.llyWeekEntrance = null;
    target.llyRecommend = null;
    target.vfView = null;
    target.tvCloseFont = null;
    target.acivPubBg = null;
    target.activityRankEntryView = null;
    target.liveActivityBanner = null;
    target.tvAt = null;
    target.redPacketState = null;
    target.redPacketRain = null;
    target.mRank = null;
    target.mRankBannerView = null;
    target.rlyGuard = null;
    target.rvLinkVoiceTargetManager = null;
    target.mLlLianMaiUser = null;
    target.plumFlowerRankLayout = null;
    target.mPlumFlowerRank = null;
    target.sendGiftProgress = null;
    target.entrySlideView = null;
    target.entryCarView = null;
    target.flPkKeyboard = null;
    target.acivSendGiftClear = null;
    target.tvWishList = null;
    target.llyWishList = null;
    target.giftAnimationItemView1 = null;
    target.giftAnimationItemView2 = null;
    target.liveReconnectTv = null;
    target.loveLikeLayoutReal = null;
    target.loveLikeView = null;
    target.mAnchorLevelProgressView = null;
    target.tvActivityContent = null;

    viewViewTrueLove.setOnClickListener(null);
    viewViewTrueLove = null;
    viewPubUnreadTv.setOnClickListener(null);
    viewPubUnreadTv = null;
    viewLiveContributionRankTv.setOnClickListener(null);
    viewLiveContributionRankTv = null;
    viewLiveAudienceTv.setOnClickListener(null);
    viewLiveAudienceTv = null;
    viewActvWishListTips.setOnClickListener(null);
    viewActvWishListTips = null;
    viewLlyRecommend.setOnClickListener(null);
    viewLlyRecommend = null;
    viewTvCloseFont.setOnClickListener(null);
    viewTvCloseFont = null;
    viewAcivSendGiftClear.setOnClickListener(null);
    viewAcivSendGiftClear = null;
    viewLlyWishList.setOnClickListener(null);
    viewLlyWishList = null;
    viewLlcUserInfo.setOnClickListener(null);
    viewLlcUserInfo = null;
    viewClSoundTab.setOnClickListener(null);
    viewClSoundTab = null;
    viewClChatTab.setOnClickListener(null);
    viewClChatTab = null;
    viewClMoreTab.setOnClickListener(null);
    viewClMoreTab = null;
    viewClGiftTab.setOnClickListener(null);
    viewClGiftTab = null;
    viewLlyPlumFlower.setOnClickListener(null);
    viewLlyPlumFlower = null;
    viewLlyGuard.setOnClickListener(null);
    viewLlyGuard = null;
    view2131299862.setOnClickListener(null);
    view2131299862 = null;
    viewLlyGift.setOnClickListener(null);
    viewLlyGift = null;
    viewTvBlessing.setOnClickListener(null);
    viewTvBlessing = null;
    view2131299891.setOnClickListener(null);
    view2131299891 = null;
    view2131298463.setOnClickListener(null);
    view2131298463 = null;
    view2131299036.setOnClickListener(null);
    view2131299036 = null;
    viewClLianmaiTab.setOnClickListener(null);
    viewClLianmaiTab = null;
    viewHomeLiveActivityBanner.setOnClickListener(null);
    viewHomeLiveActivityBanner = null;
  }
}
