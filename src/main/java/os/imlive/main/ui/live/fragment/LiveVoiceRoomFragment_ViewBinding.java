package os.imlive.main.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.opensource.svgaplayer.SVGAImageView;
import os.imlive.main.R;
import os.imlive.main.ui.live.view.EntryCarView;
import os.imlive.main.ui.live.view.EntrySlideView;
import os.imlive.main.ui.live.widget.ActivityRankEntryGroupView;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.LiveActivityNormalBombRecordView;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.RoomGiftAnimationItemView;
import os.imlive.main.ui.live.widget.RoomGiftFloatLayout;
import os.imlive.main.ui.live.widget.RoomWebpAnimationView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.voice.BlindDateResultView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceIndicatorView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerBottomMenuView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerButtonView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceRoomTemplateView;
import os.imlive.main.ui.live.widget.voice.RoomCrossFightMenuView;
import os.imlive.main.ui.widget.PrettyNumberView;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;

public class LiveVoiceRoomFragment_ViewBinding implements Unbinder {
  private LiveVoiceRoomFragment target;

  private View viewTvCloseFont;
  private View viewLiveExpressionBtn;
  private View viewLive_room_chat_input_btn;
  private View viewLive_room_chat_expression_input_btn;
  private View viewLiveFollowImg;
  private View viewLiveGiftWithGuide;
  private View viewLive_root;
  private View viewLive_game_guide;
  private View viewLivePubTvLiveRoom;
  private View viewLiveAudienceContainer;
  private View viewLiveTvRelationRule;
  private View viewMTvPlayWay;
  private View viewSetting;
  private View viewMTvPlumFlowerRank;
  private View viewTv_at;
  private View viewPubUnreadTv;
  private View viewMRlKnock;

  @UiThread
  public LiveVoiceRoomFragment_ViewBinding(final LiveVoiceRoomFragment target, View source) {
    this.target = target;

    View view;
    target.acivTrueLove = Utils.findRequiredViewAsType(source, R.id.aciv_true_love, "field 'acivTrueLove'", AppCompatImageView.class);
    target.activityRankEntryView = Utils.findRequiredViewAsType(source, R.id.activity_rank_entry_view, "field 'activityRankEntryView'", ActivityRankEntryGroupView.class);
    target.bgKnock = Utils.findRequiredViewAsType(source, R.id.bg_knock, "field 'bgKnock'", AppCompatImageView.class);
    target.bombRecordView = Utils.findOptionalViewAsType(source, R.id.liveActivityNormalBombRecordView, "field 'bombRecordView'", LiveActivityNormalBombRecordView.class);
    target.clBottomTab = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'clBottomTab'", ConstraintLayout.class);
    target.enterAnimation = Utils.findRequiredViewAsType(source, R.id.enter_animation, "field 'enterAnimation'", EnterLiveAnimationView.class);
    target.entryCarView = Utils.findRequiredViewAsType(source, R.id.entryCar_view, "field 'entryCarView'", EntryCarView.class);
    target.entrySlideView = Utils.findRequiredViewAsType(source, R.id.entrySlide_view, "field 'entrySlideView'", EntrySlideView.class);
    target.flActivity = Utils.findRequiredViewAsType(source, R.id.fl_activity, "field 'flActivity'", LinearLayout.class);
    target.flCFGWebView = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'flCFGWebView'", FrameLayout.class);
    target.giftFloatLayout = Utils.findRequiredViewAsType(source, R.id.room_gift_float_layout, "field 'giftFloatLayout'", RoomGiftFloatLayout.class);
    target.giftRewardWebpRl = Utils.findRequiredViewAsType(source, R.id.gift_reward_webp_rl, "field 'giftRewardWebpRl'", FrameLayout.class);
    target.globalBarrage = Utils.findRequiredViewAsType(source, R.id.global_barrage, "field 'globalBarrage'", GlobalBarrage.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", LiveVoiceIndicatorView.class);
    target.linkerButtonMenuView = Utils.findRequiredViewAsType(source, R.id.linker_button_menu_view, "field 'linkerButtonMenuView'", LiveVoiceLinkerBottomMenuView.class);
    target.linkerButtonView = Utils.findRequiredViewAsType(source, R.id.linker_button_view, "field 'linkerButtonView'", LiveVoiceLinkerButtonView.class);
    target.linkerView = Utils.findOptionalViewAsType(source, R.id.linker_view, "field 'linkerView'", LiveVoiceLinkerView.class);
    target.liveActivityBanner = Utils.findRequiredViewAsType(source, R.id.live_activity_banner, "field 'liveActivityBanner'", LiveActivityBannerView.class);
    target.liveAudienceRv = Utils.findRequiredViewAsType(source, R.id.live_audience_rv, "field 'liveAudienceRv'", RecyclerView.class);
    target.liveAudienceTv = Utils.findRequiredViewAsType(source, R.id.live_audience_tv, "field 'liveAudienceTv'", TextView.class);
    target.liveBanner = Utils.findRequiredViewAsType(source, R.id.live_banner, "field 'liveBanner'", LiveBanner.class);
    target.liveBannerWebView = Utils.findRequiredViewAsType(source, R.id.live_banner_web_view, "field 'liveBannerWebView'", LiveBannerWebView.class);
    target.liveFollowImg = Utils.findRequiredViewAsType(source, R.id.live_follow_img, "field 'liveFollowImg'", TextView.class);
    target.liveGiftImg = Utils.findRequiredViewAsType(source, R.id.live_gift_img, "field 'liveGiftImg'", AppCompatImageView.class);
    target.liveNameTv = Utils.findRequiredViewAsType(source, R.id.live_name_tv, "field 'liveNameTv'", AppCompatTextView.class);
    target.livePubRl = Utils.findRequiredViewAsType(source, R.id.live_pub_rl, "field 'livePubRl'", RelativeLayout.class);
    target.livePubRv = Utils.findRequiredViewAsType(source, R.id.live_pub_rv, "field 'livePubRv'", RecyclerView.class);
    target.liveReconnectTv = Utils.findRequiredViewAsType(source, R.id.live_reconnect_tv, "field 'liveReconnectTv'", AppCompatTextView.class);
    target.liveUidTv = Utils.findRequiredViewAsType(source, R.id.live_uid_tv, "field 'liveUidTv'", PrettyNumberView.class);
    target.mBlindDateResultView = Utils.findRequiredViewAsType(source, R.id.blind_date_result_view, "field 'mBlindDateResultView'", BlindDateResultView.class);
    target.mFlParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mFlParent'", ConstraintLayout.class);
    target.mImvKnock = Utils.findRequiredViewAsType(source, R.id.imv_knock, "field 'mImvKnock'", AppCompatImageView.class);
    target.mImvRelationRule = Utils.findRequiredViewAsType(source, R.id.imv_relation_rule, "field 'mImvRelationRule'", ImageView.class);
    target.mLiveVoiceLinerUserItem = Utils.findRequiredViewAsType(source, R.id.live_voice_liner_user_item, "field 'mLiveVoiceLinerUserItem'", ConstraintLayout.class);
    target.mLiveVoiceRoomTemplateView = Utils.findRequiredViewAsType(source, R.id.live_voice_room_template_view, "field 'mLiveVoiceRoomTemplateView'", LiveVoiceRoomTemplateView.class);
    target.mPlumFlowerRank = Utils.findRequiredViewAsType(source, R.id.plum_flower_rank, "field 'mPlumFlowerRank'", AppCompatTextView.class);
    target.mRank = Utils.findRequiredViewAsType(source, R.id.room_rank, "field 'mRank'", AppCompatTextView.class);
    target.mRankBannerView = Utils.findRequiredViewAsType(source, R.id.rank_banner, "field 'mRankBannerView'", RankBannerView.class);
    target.mRlKnock = Utils.findRequiredViewAsType(source, R.id.rl_knock, "field 'mRlKnock'", RelativeLayout.class);
    target.mTvKnock = Utils.findRequiredViewAsType(source, R.id.tv_knock, "field 'mTvKnock'", TextView.class);
    target.mTvPlayWay = Utils.findRequiredViewAsType(source, R.id.mTvPlayWay, "field 'mTvPlayWay'", TextView.class);
    target.plumFlowerRankLayout = Utils.findRequiredViewAsType(source, R.id.plum_flower_rank_layout, "field 'plumFlowerRankLayout'", LinearLayout.class);
    target.pubUnreadTv = Utils.findRequiredViewAsType(source, R.id.pub_unread_tv, "field 'pubUnreadTv'", TextView.class);
    target.redPacketRain = Utils.findRequiredViewAsType(source, R.id.red_packet_rain, "field 'redPacketRain'", LiveRedPacketRainView.class);
    target.redPacketState = Utils.findRequiredViewAsType(source, R.id.red_packet_state, "field 'redPacketState'", LiveRedPacketStateView.class);
    target.roomCrossFightMenuView = Utils.findRequiredViewAsType(source, R.id.room_cross_fight_menu_view, "field 'roomCrossFightMenuView'", RoomCrossFightMenuView.class);
    target.roomGiftAnimationItemView1 = Utils.findRequiredViewAsType(source, R.id.room_gift_animation_view1, "field 'roomGiftAnimationItemView1'", RoomGiftAnimationItemView.class);
    target.roomGiftAnimationItemView2 = Utils.findRequiredViewAsType(source, R.id.room_gift_animation_view2, "field 'roomGiftAnimationItemView2'", RoomGiftAnimationItemView.class);
    target.rvFunctionList = Utils.findRequiredViewAsType(source, R.id.rv_function_list, "field 'rvFunctionList'", RecyclerView.class);
    target.sendGiftProgress = Utils.findRequiredViewAsType(source, R.id.send_gift_progress, "field 'sendGiftProgress'", SendGiftProgressView.class);
    target.svgView = Utils.findRequiredViewAsType(source, R.id.svgView, "field 'svgView'", SVGAImageView.class);
    target.tvAt = Utils.findRequiredViewAsType(source, R.id.tvAt, "field 'tvAt'", AppCompatTextView.class);
    target.tvChatUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_chat_unread_count, "field 'tvChatUnreadCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCloseFont, "field 'tvCloseFont' and method 'onViewClicked'");
    target.tvCloseFont = Utils.castView(view, R.id.tvCloseFont, "field 'tvCloseFont'", AppCompatTextView.class);
    viewTvCloseFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIM = Utils.findRequiredViewAsType(source, R.id.tv_im, "field 'tvIM'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvVoiceRoomSetting = Utils.findRequiredViewAsType(source, R.id.tv_voice_room_setting, "field 'tvVoiceRoomSetting'", ImageView.class);
    target.viewMorePlace = Utils.findRequiredView(source, R.id.view_more_place, "field 'viewMorePlace'");
    target.webpView = Utils.findRequiredViewAsType(source, R.id.webpView, "field 'webpView'", RoomWebpAnimationView.class);
    view = Utils.findRequiredView(source, R.id.liveExpressionBtn, "method 'onViewClicked'");
    viewLiveExpressionBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_room_chat_input_btn, "method 'onViewClicked'");
    viewLive_room_chat_input_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_room_chat_expression_input_btn, "method 'onViewClicked'");
    viewLive_room_chat_expression_input_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveFollowImg, "method 'onViewClicked'");
    viewLiveFollowImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveGiftWithGuide, "method 'onViewClicked'");
    viewLiveGiftWithGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_root, "method 'onViewClicked'");
    viewLive_root = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_game_guide, "method 'onViewClicked'");
    viewLive_game_guide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.livePubTvLiveRoom, "method 'onViewClicked'");
    viewLivePubTvLiveRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveAudienceContainer, "method 'onViewClicked'");
    viewLiveAudienceContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveTvRelationRule, "method 'onViewClicked'");
    viewLiveTvRelationRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPlayWay, "method 'onViewClicked'");
    viewMTvPlayWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPlumFlowerRank, "method 'onViewClicked'");
    viewMTvPlumFlowerRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_at, "method 'onViewClicked'");
    viewTv_at = view;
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
    view = Utils.findRequiredView(source, R.id.mRlKnock, "method 'onViewClicked'");
    viewMRlKnock = view;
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
    LiveVoiceRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acivTrueLove = null;
    target.activityRankEntryView = null;
    target.bgKnock = null;
    target.bombRecordView = null;
    target.clBottomTab = null;
    target.enterAnimation = null;
    target.entryCarView = null;
    target.entrySlideView = null;
    target.flActivity = null;
    target.flCFGWebView = null;
    target.giftFloatLayout = null;
    target.giftRewardWebpRl = null;
    target.globalBarrage = null;
    target.indicatorView = null;
    target.linkerButtonMenuView = null;
    target.linkerButtonView = null;
    target.linkerView = null;
    target.liveActivityBanner = null;
    target.liveAudienceRv = null;
    target.liveAudienceTv = null;
    target.liveBanner = null;
    target.liveBannerWebView = null;
    target.liveFollowImg = null;
    target.liveGiftImg = null;
    target.liveNameTv = null;
    target.livePubRl = null;
    target.livePubRv = null;
    target.liveReconnectTv = null;
    target.liveUidTv = null;
    target.mBlindDateResultView = null;
    target.mFlParent = null;
    target.mImvKnock = null;
    target.mImvRelationRule = null;
    target.mLiveVoiceLinerUserItem = null;
    target.mLiveVoiceRoomTemplateView = null;
    target.mPlumFlowerRank = null;
    target.mRank = null;
    target.mRankBannerView = null;
    target.mRlKnock = null;
    target.mTvKnock = null;
    target.mTvPlayWay = null;
    target.plumFlowerRankLayout = null;
    target.pubUnreadTv = null;
    target.redPacketRain = null;
    target.redPacketState = null;
    target.roomCrossFightMenuView = null;
    target.roomGiftAnimationItemView1 = null;
    target.roomGiftAnimationItemView2 = null;
    target.rvFunctionList = null;
    target.sendGiftProgress = null;
    target.svgView = null;
    target.tvAt = null;
    target.tvChatUnreadCount = null;
    target.tvCloseFont = null;
    target.tvIM = null;
    target.tvTag = null;
    target.tvVoiceRoomSetting = null;
    target.viewMorePlace = null;
    target.webpView = null;

    viewTvCloseFont.setOnClickListener(null);
    viewTvCloseFont = null;
    viewLiveExpressionBtn.setOnClickListener(null);
    viewLiveExpressionBtn = null;
    viewLive_room_chat_input_btn.setOnClickListener(null);
    viewLive_room_chat_input_btn = null;
    viewLive_room_chat_expression_input_btn.setOnClickListener(null);
    viewLive_room_chat_expression_input_btn = null;
    viewLiveFollowImg.setOnClickListener(null);
    viewLiveFollowImg = null;
    viewLiveGiftWithGuide.setOnClickListener(null);
    viewLiveGiftWithGuide = null;
    viewLive_root.setOnClickListener(null);
    viewLive_root = null;
    viewLive_game_guide.setOnClickListener(null);
    viewLive_game_guide = null;
    viewLivePubTvLiveRoom.setOnClickListener(null);
    viewLivePubTvLiveRoom = null;
    viewLiveAudienceContainer.setOnClickListener(null);
    viewLiveAudienceContainer = null;
    viewLiveTvRelationRule.setOnClickListener(null);
    viewLiveTvRelationRule = null;
    viewMTvPlayWay.setOnClickListener(null);
    viewMTvPlayWay = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewMTvPlumFlowerRank.setOnClickListener(null);
    viewMTvPlumFlowerRank = null;
    viewTv_at.setOnClickListener(null);
    viewTv_at = null;
    viewPubUnreadTv.setOnClickListener(null);
    viewPubUnreadTv = null;
    viewMRlKnock.setOnClickListener(null);
    viewMRlKnock = null;
  }
}
