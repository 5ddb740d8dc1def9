/*
 * Connects a LiveVoiceRoomFragment to the views of its inflated layout and later releases them,
 * implementing Butterknife's Unbinder. The constructor finds each id under the given root, casts
 * it to the declared type and stores it in a field of the fragment. Clickable views also get a
 * debouncing listener that forwards every click to the fragment's single onViewClicked(View). Each
 * clickable view is also remembered in a private field here so that unbind can detach its
 * listener. The constructor must finish before the fragment reads these fields, and unbind may
 * then be called exactly once.
 */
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

/**
 * Its only state is the target reference and the clickable views, so one instance covers one bind
 * and unbind cycle and cannot be reused after unbind.
 */
public class LiveVoiceRoomFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared, and unbind uses that to reject a second call.
   */
  private LiveVoiceRoomFragment target;

  /**
   * This and the View fields below hold only the views that were given a click listener. Four of
   * them (tvAiStar, liveShareTv, actEntryBottomRl, goldGradeLayout) have no field on the fragment,
   * so without these references unbind could not reach those views to remove their listeners.
   */
  private View liveVoiceLinerUserItemView;

  private View liveFollowImgView;

  private View liveAudienceTvView;

  private View pubUnreadTvView;

  private View plumFlowerRankLayoutView;

  private View sendGiftProgressView;

  private View liveGiftImgView;

  private View tvCloseFontView;

  private View tvAtView;

  private View tvChatUnreadCountView;

  private View tvVoiceRoomSettingView;

  private View mRlKnockView;

  private View mTvPlayWayView;

  private View mImvRelationRuleView;

  private View acivTrueLoveView;

  private View tvAiStarView;

  private View liveShareTvView;

  private View actEntryBottomRlView;

  private View goldGradeLayoutView;

  /**
   * Must run on the UI thread, and source must be the root of a layout that contains every
   * required id. A missing required id makes Utils.findRequiredView throw IllegalStateException
   * with the quoted description in its message, and a view of the wrong class makes the cast throw
   * likewise, so a layout that drops or retypes a view fails here rather than at first use.
   */
  @UiThread
  public LiveVoiceRoomFragment_ViewBinding(final LiveVoiceRoomFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup so that one reference can be cast into the fragment field,
    // remembered in this object and given a listener.
    View view;
    // The description names both the field and the method, so an error message points at every
    // binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.live_voice_liner_user_item, "field 'mLiveVoiceLinerUserItem' and method 'onViewClicked'");
    // castView checks the view already found against ConstraintLayout instead of looking the id up
    // a second time.
    target.mLiveVoiceLinerUserItem = Utils.castView(view, R.id.live_voice_liner_user_item, "field 'mLiveVoiceLinerUserItem'", ConstraintLayout.class);
    // Stored before the listener is set so that unbind can later clear the listener on this exact
    // view.
    liveVoiceLinerUserItemView = view;
    // The anonymous listener captures target, so this view keeps the fragment reachable until
    // unbind replaces the listener with null. DebouncingOnClickListener ignores a click that
    // arrives before its re-enable, posted after the previous click, has run, so a double tap
    // within one frame reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view passes itself to the same handler, so onViewClicked receives the
        // clicked view and must tell the cases apart itself.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call for views that need a
    // fragment field but no listener. They are not remembered here because unbind only has to null
    // them on the fragment.
    target.liveNameTv = Utils.findRequiredViewAsType(source, R.id.live_name_tv, "field 'liveNameTv'", AppCompatTextView.class);
    target.liveUidTv = Utils.findRequiredViewAsType(source, R.id.live_uid_tv, "field 'liveUidTv'", PrettyNumberView.class);
    // Same pattern as above: look up, cast into the fragment field, remember the view, then attach
    // the forwarding listener.
    view = Utils.findRequiredView(source, R.id.live_follow_img, "field 'liveFollowImg' and method 'onViewClicked'");
    target.liveFollowImg = Utils.castView(view, R.id.live_follow_img, "field 'liveFollowImg'", TextView.class);
    liveFollowImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.liveAudienceRv = Utils.findRequiredViewAsType(source, R.id.live_audience_rv, "field 'liveAudienceRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.live_audience_tv, "field 'liveAudienceTv' and method 'onViewClicked'");
    target.liveAudienceTv = Utils.castView(view, R.id.live_audience_tv, "field 'liveAudienceTv'", TextView.class);
    liveAudienceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pub_unread_tv, "field 'pubUnreadTv' and method 'onViewClicked'");
    target.pubUnreadTv = Utils.castView(view, R.id.pub_unread_tv, "field 'pubUnreadTv'", TextView.class);
    pubUnreadTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The rank text and the clickable layout around it are bound from separate ids; only the
    // layout gets a listener, so only a tap that the layout receives reaches onViewClicked.
    target.mPlumFlowerRank = Utils.findRequiredViewAsType(source, R.id.plum_flower_rank, "field 'mPlumFlowerRank'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.plum_flower_rank_layout, "field 'plumFlowerRankLayout' and method 'onViewClicked'");
    target.plumFlowerRankLayout = Utils.castView(view, R.id.plum_flower_rank_layout, "field 'plumFlowerRankLayout'", LinearLayout.class);
    plumFlowerRankLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.liveActivityBanner = Utils.findRequiredViewAsType(source, R.id.live_activity_banner, "field 'liveActivityBanner'", LiveActivityBannerView.class);
    target.liveBanner = Utils.findRequiredViewAsType(source, R.id.live_banner, "field 'liveBanner'", LiveBanner.class);
    target.liveBannerWebView = Utils.findRequiredViewAsType(source, R.id.live_banner_web_view, "field 'liveBannerWebView'", LiveBannerWebView.class);
    target.livePubRv = Utils.findRequiredViewAsType(source, R.id.live_pub_rv, "field 'livePubRv'", RecyclerView.class);
    target.liveReconnectTv = Utils.findRequiredViewAsType(source, R.id.live_reconnect_tv, "field 'liveReconnectTv'", AppCompatTextView.class);
    target.webpView = Utils.findRequiredViewAsType(source, R.id.webpView, "field 'webpView'", RoomWebpAnimationView.class);
    // A custom view class can be bound for clicks like any other, because the listener is set
    // through the base View method.
    view = Utils.findRequiredView(source, R.id.send_gift_progress, "field 'sendGiftProgress' and method 'onViewClicked'");
    target.sendGiftProgress = Utils.castView(view, R.id.send_gift_progress, "field 'sendGiftProgress'", SendGiftProgressView.class);
    sendGiftProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.enterAnimation = Utils.findRequiredViewAsType(source, R.id.enter_animation, "field 'enterAnimation'", EnterLiveAnimationView.class);
    // Both gift animation slots are required and bound from separate ids; a layout that keeps only
    // one of them fails in this constructor.
    target.roomGiftAnimationItemView1 = Utils.findRequiredViewAsType(source, R.id.room_gift_animation_view1, "field 'roomGiftAnimationItemView1'", RoomGiftAnimationItemView.class);
    target.roomGiftAnimationItemView2 = Utils.findRequiredViewAsType(source, R.id.room_gift_animation_view2, "field 'roomGiftAnimationItemView2'", RoomGiftAnimationItemView.class);
    target.globalBarrage = Utils.findRequiredViewAsType(source, R.id.global_barrage, "field 'globalBarrage'", GlobalBarrage.class);
    target.giftFloatLayout = Utils.findRequiredViewAsType(source, R.id.room_gift_float_layout, "field 'giftFloatLayout'", RoomGiftFloatLayout.class);
    target.giftRewardWebpRl = Utils.findRequiredViewAsType(source, R.id.gift_reward_webp_rl, "field 'giftRewardWebpRl'", FrameLayout.class);
    target.mRank = Utils.findRequiredViewAsType(source, R.id.room_rank, "field 'mRank'", AppCompatTextView.class);
    target.rvFunctionList = Utils.findRequiredViewAsType(source, R.id.rv_function_list, "field 'rvFunctionList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.live_gift_img, "field 'liveGiftImg' and method 'onViewClicked'");
    target.liveGiftImg = Utils.castView(view, R.id.live_gift_img, "field 'liveGiftImg'", AppCompatImageView.class);
    liveGiftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIM = Utils.findRequiredViewAsType(source, R.id.tv_im, "field 'tvIM'", TextView.class);
    target.svgView = Utils.findRequiredViewAsType(source, R.id.svgView, "field 'svgView'", SVGAImageView.class);
    target.flActivity = Utils.findRequiredViewAsType(source, R.id.fl_activity, "field 'flActivity'", LinearLayout.class);
    // Ids here mix naming styles (tvCloseFont, tvAt, webpView, svgView) and are used exactly as
    // declared in R.id, so renaming one in the layout means changing its reference here too.
    view = Utils.findRequiredView(source, R.id.tvCloseFont, "field 'tvCloseFont' and method 'onViewClicked'");
    target.tvCloseFont = Utils.castView(view, R.id.tvCloseFont, "field 'tvCloseFont'", AppCompatTextView.class);
    tvCloseFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clBottomTab = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'clBottomTab'", ConstraintLayout.class);
    target.livePubRl = Utils.findRequiredViewAsType(source, R.id.live_pub_rl, "field 'livePubRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAt, "field 'tvAt' and method 'onViewClicked'");
    target.tvAt = Utils.castView(view, R.id.tvAt, "field 'tvAt'", AppCompatTextView.class);
    tvAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_unread_count, "field 'tvChatUnreadCount' and method 'onViewClicked'");
    target.tvChatUnreadCount = Utils.castView(view, R.id.tv_chat_unread_count, "field 'tvChatUnreadCount'", TextView.class);
    tvChatUnreadCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mFlParent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_voice_room_setting, "field 'tvVoiceRoomSetting' and method 'onViewClicked'");
    target.tvVoiceRoomSetting = Utils.castView(view, R.id.tv_voice_room_setting, "field 'tvVoiceRoomSetting'", ImageView.class);
    tvVoiceRoomSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // linkerButtonView is required while linkerView on the next line is optional, so the fragment
    // may hold a button view without the linker view itself.
    target.linkerButtonView = Utils.findRequiredViewAsType(source, R.id.linker_button_view, "field 'linkerButtonView'", LiveVoiceLinkerButtonView.class);
    // findOptionalViewAsType leaves the field null when linker_view is absent instead of throwing,
    // so any code that reads linkerView has to allow for null.
    target.linkerView = Utils.findOptionalViewAsType(source, R.id.linker_view, "field 'linkerView'", LiveVoiceLinkerView.class);
    target.flCFGWebView = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'flCFGWebView'", FrameLayout.class);
    // Optional as well: a layout without this id leaves bombRecordView null.
    target.bombRecordView = Utils.findOptionalViewAsType(source, R.id.liveActivityNormalBombRecordView, "field 'bombRecordView'", LiveActivityNormalBombRecordView.class);
    view = Utils.findRequiredView(source, R.id.rl_knock, "field 'mRlKnock' and method 'onViewClicked'");
    target.mRlKnock = Utils.castView(view, R.id.rl_knock, "field 'mRlKnock'", RelativeLayout.class);
    mRlKnockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImvKnock = Utils.findRequiredViewAsType(source, R.id.imv_knock, "field 'mImvKnock'", AppCompatImageView.class);
    target.mTvKnock = Utils.findRequiredViewAsType(source, R.id.tv_knock, "field 'mTvKnock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_play_way, "field 'mTvPlayWay' and method 'onViewClicked'");
    target.mTvPlayWay = Utils.castView(view, R.id.tv_play_way, "field 'mTvPlayWay'", TextView.class);
    mTvPlayWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bgKnock = Utils.findRequiredViewAsType(source, R.id.bg_knock, "field 'bgKnock'", AppCompatImageView.class);
    target.mBlindDateResultView = Utils.findRequiredViewAsType(source, R.id.blind_date_result_view, "field 'mBlindDateResultView'", BlindDateResultView.class);
    target.linkerButtonMenuView = Utils.findRequiredViewAsType(source, R.id.linker_button_menu_view, "field 'linkerButtonMenuView'", LiveVoiceLinkerBottomMenuView.class);
    target.mLiveVoiceRoomTemplateView = Utils.findRequiredViewAsType(source, R.id.live_voice_room_template_view, "field 'mLiveVoiceRoomTemplateView'", LiveVoiceRoomTemplateView.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", LiveVoiceIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.imv_relation_rule, "field 'mImvRelationRule' and method 'onViewClicked'");
    target.mImvRelationRule = Utils.castView(view, R.id.imv_relation_rule, "field 'mImvRelationRule'", ImageView.class);
    mImvRelationRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.redPacketState = Utils.findRequiredViewAsType(source, R.id.red_packet_state, "field 'redPacketState'", LiveRedPacketStateView.class);
    target.redPacketRain = Utils.findRequiredViewAsType(source, R.id.red_packet_rain, "field 'redPacketRain'", LiveRedPacketRainView.class);
    target.roomCrossFightMenuView = Utils.findRequiredViewAsType(source, R.id.room_cross_fight_menu_view, "field 'roomCrossFightMenuView'", RoomCrossFightMenuView.class);
    target.mRankBannerView = Utils.findRequiredViewAsType(source, R.id.rank_banner, "field 'mRankBannerView'", RankBannerView.class);
    target.activityRankEntryView = Utils.findRequiredViewAsType(source, R.id.activity_rank_entry_view, "field 'activityRankEntryView'", ActivityRankEntryGroupView.class);
    // Kept as a plain View with no cast, so any view class at view_more_place is accepted.
    target.viewMorePlace = Utils.findRequiredView(source, R.id.view_more_place, "field 'viewMorePlace'");
    view = Utils.findRequiredView(source, R.id.aciv_true_love, "field 'acivTrueLove' and method 'onViewClicked'");
    target.acivTrueLove = Utils.castView(view, R.id.aciv_true_love, "field 'acivTrueLove'", AppCompatImageView.class);
    acivTrueLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.entrySlideView = Utils.findRequiredViewAsType(source, R.id.entrySlide_view, "field 'entrySlideView'", EntrySlideView.class);
    target.entryCarView = Utils.findRequiredViewAsType(source, R.id.entryCar_view, "field 'entryCarView'", EntryCarView.class);
    // From here on the views are bound for clicks only: the description names just the method, no
    // fragment field is assigned, and the private field in this object is the only reference kept.
    view = Utils.findRequiredView(source, R.id.tv_ai_star, "method 'onViewClicked'");
    tvAiStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_share_tv, "method 'onViewClicked'");
    liveShareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_entry_bottom_rl, "method 'onViewClicked'");
    actEntryBottomRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goldGradeLayout, "method 'onViewClicked'");
    goldGradeLayoutView = view;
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
    // A second call finds target already null and throws IllegalStateException, so unbind must be
    // called at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, while the local copy is used for the nulling below; the
    // null check above relies on this field alone.
    this.target = null;

    // Any read of these fields after unbind sees null. The optional ones, linkerView and
    // bombRecordView, may already be null, which is harmless because they are only assigned here.
    target.mLiveVoiceLinerUserItem = null;
    target.liveNameTv = null;
    target.liveUidTv = null;
    target.liveFollowImg = null;
    target.tvTag = null;
    target.liveAudienceRv = null;
    target.liveAudienceTv = null;
    target.pubUnreadTv = null;
    target.mPlumFlowerRank = null;
    target.plumFlowerRankLayout = null;
    target.liveActivityBanner = null;
    target.liveBanner = null;
    target.liveBannerWebView = null;
    target.livePubRv = null;
    target.liveReconnectTv = null;
    target.webpView = null;
    target.sendGiftProgress = null;
    target.enterAnimation = null;
    target.roomGiftAnimationItemView1 = null;
    target.roomGiftAnimationItemView2 = null;
    target.globalBarrage = null;
    target.giftFloatLayout = null;
    target.giftRewardWebpRl = null;
    target.mRank = null;
    target.rvFunctionList = null;
    target.liveGiftImg = null;
    target.tvIM = null;
    target.svgView = null;
    target.flActivity = null;
    target.tvCloseFont = null;
    target.clBottomTab = null;
    target.livePubRl = null;
    target.tvAt = null;
    target.tvChatUnreadCount = null;
    target.mFlParent = null;
    target.tvVoiceRoomSetting = null;
    target.linkerButtonView = null;
    target.linkerView = null;
    target.flCFGWebView = null;
    target.bombRecordView = null;
    target.mRlKnock = null;
    target.mImvKnock = null;
    target.mTvKnock = null;
    target.mTvPlayWay = null;
    target.bgKnock = null;
    target.mBlindDateResultView = null;
    target.linkerButtonMenuView = null;
    target.mLiveVoiceRoomTemplateView = null;
    target.indicatorView = null;
    target.mImvRelationRule = null;
    target.redPacketState = null;
    target.redPacketRain = null;
    target.roomCrossFightMenuView = null;
    target.mRankBannerView = null;
    target.activityRankEntryView = null;
    target.viewMorePlace = null;
    target.acivTrueLove = null;
    target.entrySlideView = null;
    // Nulling fragment fields and detaching listeners touch separate fields, so the order between
    // the two groups does not matter.
    target.entryCarView = null;

    // setOnClickListener is called directly on each stored view, which relies on the constructor
    // having assigned every one of these fields; removing the listener also drops its captured
    // reference to the fragment.
    liveVoiceLinerUserItemView.setOnClickListener(null);
    liveVoiceLinerUserItemView = null;
    liveFollowImgView.setOnClickListener(null);
    liveFollowImgView = null;
    liveAudienceTvView.setOnClickListener(null);
    liveAudienceTvView = null;
    pubUnreadTvView.setOnClickListener(null);
    pubUnreadTvView = null;
    plumFlowerRankLayoutView.setOnClickListener(null);
    plumFlowerRankLayoutView = null;
    sendGiftProgressView.setOnClickListener(null);
    sendGiftProgressView = null;
    liveGiftImgView.setOnClickListener(null);
    liveGiftImgView = null;
    tvCloseFontView.setOnClickListener(null);
    tvCloseFontView = null;
    tvAtView.setOnClickListener(null);
    tvAtView = null;
    tvChatUnreadCountView.setOnClickListener(null);
    tvChatUnreadCountView = null;
    tvVoiceRoomSettingView.setOnClickListener(null);
    tvVoiceRoomSettingView = null;
    mRlKnockView.setOnClickListener(null);
    mRlKnockView = null;
    mTvPlayWayView.setOnClickListener(null);
    mTvPlayWayView = null;
    mImvRelationRuleView.setOnClickListener(null);
    mImvRelationRuleView = null;
    acivTrueLoveView.setOnClickListener(null);
    acivTrueLoveView = null;
    // These four views have no fragment field, so this is the only place their listeners are
    // released.
    tvAiStarView.setOnClickListener(null);
    tvAiStarView = null;
    liveShareTvView.setOnClickListener(null);
    liveShareTvView = null;
    actEntryBottomRlView.setOnClickListener(null);
    actEntryBottomRlView = null;
    // This last view is handled like the others, and every remembered view field is null once
    // unbind returns.
    goldGradeLayoutView.setOnClickListener(null);
    goldGradeLayoutView = null;
  }
}
