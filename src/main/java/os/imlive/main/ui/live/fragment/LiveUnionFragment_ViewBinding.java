package os.imlive.main.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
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
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.ui.live.view.EntryCarView;
import os.imlive.main.ui.live.view.EntrySlideView;
import os.imlive.main.ui.live.widget.ActivityRankEntryGroupView;
import os.imlive.main.ui.live.widget.AnchorLevelProgressView;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.LoveLikeView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.UnionCardView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationItemView;
import os.imlive.main.ui.live.widget.UnionGiftFloatLayout;
import os.imlive.main.ui.live.widget.UnionWebpAnimationView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;

public class LiveUnionFragment_ViewBinding implements Unbinder {
  private LiveUnionFragment target;

  private View viewAcivSendGiftClear;
  private View viewTv_pub_msg;
  private View viewLiveSendMsg;
  private View viewIv_gift;
  private View viewGiftAnimationPosition;
  private View view2131296516;
  private View view2131296838;
  private View view2131298131;
  private View viewIv_audience;
  private View viewTvLiveFollow;
  private View viewTvFollow;
  private View viewIvLiveBack;
  private View viewClAnchorHeader;
  private View viewTv_bottom;
  private View viewLiveContributionRankTv;
  private View view2131299189;
  private View viewPubUnreadTv;
  private View viewTvCloseFont;

  @UiThread
  public LiveUnionFragment_ViewBinding(final LiveUnionFragment target, View source) {
    this.target = target;

    View view;
    target.viewRTCPlace = Utils.findRequiredView(source, R.id.view_r_t_c_place, "field 'viewRTCPlace'");
    target.webpView = Utils.findRequiredViewAsType(source, R.id.webpView, "field 'webpView'", UnionWebpAnimationView.class);
    target.giftAnimationItemView1 = Utils.findRequiredViewAsType(source, R.id.giftAnimationItemView1, "field 'giftAnimationItemView1'", UnionGiftAnimationItemView.class);
    target.giftAnimationItemView2 = Utils.findRequiredViewAsType(source, R.id.giftAnimationItemView2, "field 'giftAnimationItemView2'", UnionGiftAnimationItemView.class);
    target.loveLikeLayoutReal = Utils.findRequiredViewAsType(source, R.id.loveLikeLayoutReal, "field 'loveLikeLayoutReal'", LoveLikeLayout.class);
    target.globalBarrage = Utils.findRequiredViewAsType(source, R.id.global_barrage, "field 'globalBarrage'", GlobalBarrage.class);
    target.enterAnimation = Utils.findRequiredViewAsType(source, R.id.enterAnimation, "field 'enterAnimation'", EnterLiveAnimationView.class);
    target.entryCarView = Utils.findRequiredViewAsType(source, R.id.entryCarView, "field 'entryCarView'", EntryCarView.class);
    target.redPacketRain = Utils.findRequiredViewAsType(source, R.id.red_packet_rain, "field 'redPacketRain'", LiveRedPacketRainView.class);
    target.redPacketState = Utils.findRequiredViewAsType(source, R.id.red_packet_state, "field 'redPacketState'", LiveRedPacketStateView.class);
    target.acivTrueLove = Utils.findRequiredViewAsType(source, R.id.aciv_true_love, "field 'acivTrueLove'", AppCompatImageView.class);
    target.acivSendGiftClear = Utils.findRequiredViewAsType(source, R.id.aciv_send_gift_clear, "field 'acivSendGiftClear'", AppCompatImageView.class);
    target.mUnionCardView = Utils.findRequiredViewAsType(source, R.id.mUnionCardView, "field 'mUnionCardView'", UnionCardView.class);
    target.entrySlideView = Utils.findRequiredViewAsType(source, R.id.entrySlideView, "field 'entrySlideView'", EntrySlideView.class);
    target.liveActivityBanner = Utils.findRequiredViewAsType(source, R.id.live_activity_banner, "field 'liveActivityBanner'", LiveActivityBannerView.class);
    target.flPkKeyboard = Utils.findRequiredViewAsType(source, R.id.flPkKeyboard, "field 'flPkKeyboard'", ConstraintLayout.class);
    target.tvCloseFont = Utils.findRequiredViewAsType(source, R.id.tv_close_font, "field 'tvCloseFont'", AppCompatTextView.class);
    target.activityRankEntryView = Utils.findRequiredViewAsType(source, R.id.activityRankEntryView, "field 'activityRankEntryView'", ActivityRankEntryGroupView.class);
    target.unionGiftFloatLayout = Utils.findRequiredViewAsType(source, R.id.unionGiftFloatLayout, "field 'unionGiftFloatLayout'", UnionGiftFloatLayout.class);
    target.liveBannerWebView = Utils.findRequiredViewAsType(source, R.id.live_banner_web_view, "field 'liveBannerWebView'", LiveBannerWebView.class);
    target.tvIM = Utils.findRequiredViewAsType(source, R.id.tvIM, "field 'tvIM'", TextView.class);
    target.loveLikeView = Utils.findRequiredViewAsType(source, R.id.loveLikeView, "field 'loveLikeView'", LoveLikeView.class);
    target.liveBanner = Utils.findRequiredViewAsType(source, R.id.live_banner, "field 'liveBanner'", LiveBanner.class);
    target.clBottomTab = Utils.findRequiredViewAsType(source, R.id.cl_bottom_tab, "field 'clBottomTab'", ConstraintLayout.class);
    target.mLiveLlUser = Utils.findRequiredViewAsType(source, R.id.mLiveLlUser, "field 'mLiveLlUser'", ConstraintLayout.class);
    target.mFlParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'mFlParent'", ConstraintLayout.class);
    target.giftRewardAnimationRl = Utils.findRequiredViewAsType(source, R.id.gift_reward_animation_rl, "field 'giftRewardAnimationRl'", FrameLayout.class);
    target.giftRewardWebpRl = Utils.findRequiredViewAsType(source, R.id.gift_reward_webp_rl, "field 'giftRewardWebpRl'", FrameLayout.class);
    target.llLianMaiUser = Utils.findRequiredViewAsType(source, R.id.ll_lian_mai_user, "field 'llLianMaiUser'", LinearLayout.class);
    target.liveAudienceRv = Utils.findRequiredViewAsType(source, R.id.live_audience_rv, "field 'liveAudienceRv'", RecyclerView.class);
    target.liveContributionRankTv = Utils.findRequiredViewAsType(source, R.id.live_contribution_rank_tv, "field 'liveContributionRankTv'", AppCompatTextView.class);
    target.liveAudienceTv = Utils.findRequiredViewAsType(source, R.id.live_audience_tv, "field 'liveAudienceTv'", TextView.class);
    target.liveFollowIv = Utils.findRequiredViewAsType(source, R.id.live_follow_iv, "field 'liveFollowIv'", AppCompatImageView.class);
    target.liveGiftImg = Utils.findRequiredViewAsType(source, R.id.live_gift_img, "field 'liveGiftImg'", AppCompatImageView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.liveAvatarImg = Utils.findRequiredViewAsType(source, R.id.live_avatar_img, "field 'liveAvatarImg'", AppCompatImageView.class);
    target.liveNameTv = Utils.findRequiredViewAsType(source, R.id.live_name_tv, "field 'liveNameTv'", AppCompatTextView.class);
    target.liveReconnectTv = Utils.findRequiredViewAsType(source, R.id.live_reconnect_tv, "field 'liveReconnectTv'", AppCompatTextView.class);
    target.liveLeaveImg = Utils.findRequiredViewAsType(source, R.id.live_leave_img, "field 'liveLeaveImg'", AppCompatImageView.class);
    target.tvAt = Utils.findRequiredViewAsType(source, R.id.tv_at, "field 'tvAt'", AppCompatTextView.class);
    target.tvLiveFollow = Utils.findRequiredViewAsType(source, R.id.tv_live_follow, "field 'tvLiveFollow'", HTextView.class);
    target.svgView = Utils.findRequiredViewAsType(source, R.id.svgView, "field 'svgView'", SVGAImageView.class);
    target.tvChatUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_chat_unread_count, "field 'tvChatUnreadCount'", TextView.class);
    target.mIvMikeControl = Utils.findRequiredViewAsType(source, R.id.iv_mike_control, "field 'mIvMikeControl'", AppCompatImageView.class);
    target.sendGiftProgress = Utils.findRequiredViewAsType(source, R.id.send_gift_progress, "field 'sendGiftProgress'", SendGiftProgressView.class);
    target.acivPubBg = Utils.findRequiredViewAsType(source, R.id.aciv_pub_bg, "field 'acivPubBg'", AppCompatImageView.class);
    target.livePubRv = Utils.findRequiredViewAsType(source, R.id.live_pub_rv, "field 'livePubRv'", RecyclerView.class);
    target.spacePubTopMargin = Utils.findRequiredViewAsType(source, R.id.space_pub_top_margin, "field 'spacePubTopMargin'", Space.class);
    target.pubUnreadTv = Utils.findRequiredViewAsType(source, R.id.pub_unread_tv, "field 'pubUnreadTv'", TextView.class);
    target.rvFunctionList = Utils.findRequiredViewAsType(source, R.id.rv_function_list, "field 'rvFunctionList'", RecyclerView.class);
    target.rvLinkVoiceSelf = Utils.findRequiredViewAsType(source, R.id.rv_link_voice_self, "field 'rvLinkVoiceSelf'", RecyclerView.class);
    target.rvLinkVoiceSelfManager = Utils.findRequiredViewAsType(source, R.id.rv_link_voice_self_manager, "field 'rvLinkVoiceSelfManager'", RecyclerView.class);
    target.rvLinkVoiceTargetManager = Utils.findRequiredViewAsType(source, R.id.rv_link_voice_target_manager, "field 'rvLinkVoiceTargetManager'", RecyclerView.class);
    target.rvLinkVoiceTargetPK = Utils.findRequiredViewAsType(source, R.id.rv_link_voice_target_p_k, "field 'rvLinkVoiceTargetPK'", RecyclerView.class);
    target.rvLinkVoiceSelfPK = Utils.findRequiredViewAsType(source, R.id.rv_link_voice_self_p_k, "field 'rvLinkVoiceSelfPK'", RecyclerView.class);
    target.groupRightOfPub = Utils.findRequiredViewAsType(source, R.id.group_right_of_pub, "field 'groupRightOfPub'", Group.class);
    target.mAnchorLevelProgressView = Utils.findRequiredViewAsType(source, R.id.mAnchorLevelProgressView, "field 'mAnchorLevelProgressView'", AnchorLevelProgressView.class);
    view = Utils.findRequiredView(source, R.id.acivSendGiftClear, "method 'onViewClicked'");
    viewAcivSendGiftClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pub_msg, "method 'onViewClicked'");
    viewTv_pub_msg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveSendMsg, "method 'onViewClicked'");
    viewLiveSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "method 'onViewClicked'");
    viewIv_gift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.giftAnimationPosition, "method 'onViewClicked'");
    viewGiftAnimationPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aciv_true_love, "method 'onViewClicked'");
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAnchorLevelProgressView, "method 'onViewClicked'");
    view2131296838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_expression, "method 'onViewClicked'");
    view2131298131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audience, "method 'onViewClicked'");
    viewIv_audience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLiveFollow, "method 'onViewClicked'");
    viewTvLiveFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFollow, "method 'onViewClicked'");
    viewTvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLiveBack, "method 'onViewClicked'");
    viewIvLiveBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clAnchorHeader, "method 'onViewClicked'");
    viewClAnchorHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom, "method 'onViewClicked'");
    viewTv_bottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveContributionRankTv, "method 'onViewClicked'");
    viewLiveContributionRankTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_input, "method 'onViewClicked'");
    view2131299189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pubUnreadTv, "method 'onViewClicked'");
    viewPubUnreadTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCloseFont, "method 'onViewClicked'");
    viewTvCloseFont = view;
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
    LiveUnionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRTCPlace = null;
    target.webpView = null;
    target.giftAnimationItemView1 = null;
    target.giftAnimationItemView2 = null;
    target.loveLikeLayoutReal = null;
    target.globalBarrage = null;
    target.enterAnimation = null;
    target.entryCarView = null;
    target.redPacketRain = null;
    target.redPacketState = null;
    target.acivTrueLove = null;
    target.acivSendGiftClear = null;
    target.mUnionCardView = null;
    target.entrySlideView = null;
    target.liveActivityBanner = null;
    target.flPkKeyboard = null;
    target.tvCloseFont = null;
    target.activityRankEntryView = null;
    target.unionGiftFloatLayout = null;
    target.liveBannerWebView = null;
    target.tvIM = null;
    target.loveLikeView = null;
    target.liveBanner = null;
    target.clBottomTab = null;
    target.mLiveLlUser = null;
    target.mFlParent = null;
    target.giftRewardAnimationRl = null;
    target.giftRewardWebpRl = null;
    target.llLianMaiUser = null;
    target.liveAudienceRv = null;
    target.liveContributionRankTv = null;
    target.liveAudienceTv = null;
    target.liveFollowIv = null;
    target.liveGiftImg = null;
    target.clContent = null;
    target.liveAvatarImg = null;
    target.liveNameTv = null;
    target.liveReconnectTv = null;
    target.liveLeaveImg = null;
    target.tvAt = null;
    target.tvLiveFollow = null;
    target.svgView = null;
    target.tvChatUnreadCount = null;
    target.mIvMikeControl = null;
    target.sendGiftProgress = null;
    target.acivPubBg = null;
    target.livePubRv = null;
    target.spacePubTopMargin = null;
    target.pubUnreadTv = null;
    target.rvFunctionList = null;
    target.rvLinkVoiceSelf = null;
    target.rvLinkVoiceSelfManager = null;
    target.rvLinkVoiceTargetManager = null;
    target.rvLinkVoiceTargetPK = null;
    target.rvLinkVoiceSelfPK = null;
    target.groupRightOfPub = null;
    target.mAnchorLevelProgressView = null;

    viewAcivSendGiftClear.setOnClickListener(null);
    viewAcivSendGiftClear = null;
    viewTv_pub_msg.setOnClickListener(null);
    viewTv_pub_msg = null;
    viewLiveSendMsg.setOnClickListener(null);
    viewLiveSendMsg = null;
    viewIv_gift.setOnClickListener(null);
    viewIv_gift = null;
    viewGiftAnimationPosition.setOnClickListener(null);
    viewGiftAnimationPosition = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131298131.setOnClickListener(null);
    view2131298131 = null;
    viewIv_audience.setOnClickListener(null);
    viewIv_audience = null;
    viewTvLiveFollow.setOnClickListener(null);
    viewTvLiveFollow = null;
    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
    viewIvLiveBack.setOnClickListener(null);
    viewIvLiveBack = null;
    viewClAnchorHeader.setOnClickListener(null);
    viewClAnchorHeader = null;
    viewTv_bottom.setOnClickListener(null);
    viewTv_bottom = null;
    viewLiveContributionRankTv.setOnClickListener(null);
    viewLiveContributionRankTv = null;
    view2131299189.setOnClickListener(null);
    view2131299189 = null;
    viewPubUnreadTv.setOnClickListener(null);
    viewPubUnreadTv = null;
    viewTvCloseFont.setOnClickListener(null);
    viewTvCloseFont = null;
  }
}
