/*
 * Wires a LiveUnionFragment to the views in its inflated layout and tears that wiring down again.
 * The constructor looks up each view id under the source view, stores the result in the matching
 * fragment field, and, for eighteen of the views, installs a DebouncingOnClickListener that
 * forwards taps to the fragment's single onViewClicked(View) method. Views that carry a listener
 * are also kept in this class's own fields, so unbind can detach their listeners after it has
 * nulled the fragment's fields. The binding is meant to be used once: construct it, then call
 * unbind exactly once, since a second call throws.
 */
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
  /**
   * Fragment whose fields this binding fills; it is set in the constructor and nulled at the start
   * of unbind, which is how a repeated unbind is detected.
   */
  private LiveUnionFragment target;

  /**
   * This field and the seventeen after it hold each view that got a click listener, so unbind can
   * reach it even after the fragment's matching field has been set to null.
   */
  private View tvLiveFollowClickTarget;

  private View liveFollowIvClickTarget;

  private View liveAudienceTvClickTarget;

  private View pubUnreadTvClickTarget;

  private View sendGiftProgressClickTarget;

  private View liveGiftImgClickTarget;

  private View tvCloseFontClickTarget;

  private View tvAtClickTarget;

  private View tvChatUnreadCountClickTarget;

  private View mUnionCardViewClickTarget;

  private View mLiveLlUserClickTarget;

  private View anchorLevelProgressClickTarget;

  private View liveLeaveImgClickTarget;

  private View acivSendGiftClearClickTarget;

  private View acivTrueLoveClickTarget;

  /**
   * clickTarget1 to clickTarget3 hold the tvGlobalBarrage, aciv_arrow_down and iv_close_guess
   * views, which have a listener but no fragment field; without these fields nothing would keep a
   * handle to detach their listeners.
   */
  private View clickTarget1;

  private View clickTarget2;

  private View clickTarget3;

  /**
   * Must run on the UI thread and after the layout containing every listed id has been inflated
   * under source. A missing id makes findRequiredView throw IllegalStateException, and the quoted
   * description names the field or method in that error.
   */
  @UiThread
  public LiveUnionFragment_ViewBinding(final LiveUnionFragment target, View source) {
    // Stored first so unbind can later clear exactly the fragment that was bound here.
    this.target = target;

    // Reused scratch variable; each clickable view is looked up once and then serves as the field
    // value, the stored click target and the listener owner.
    View view;
    // Plain bindings like this one only set a fragment field; the class argument is the type
    // expected for that field.
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.liveAvatarImg = Utils.findRequiredViewAsType(source, R.id.live_avatar_img, "field 'liveAvatarImg'", AppCompatImageView.class);
    target.liveNameTv = Utils.findRequiredViewAsType(source, R.id.live_name_tv, "field 'liveNameTv'", AppCompatTextView.class);
    // The description mentions both the field and onViewClicked because this single lookup feeds
    // both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_live_follow, "field 'tvLiveFollow' and method 'onViewClicked'");
    target.tvLiveFollow = Utils.castView(view, R.id.tv_live_follow, "field 'tvLiveFollow'", HTextView.class);
    // Kept here and not read back from target.tvLiveFollow, because unbind nulls the fragment
    // field before it detaches listeners.
    tvLiveFollowClickTarget = view;
    // The anonymous listener captures target, so the fragment stays reachable from the view until
    // unbind removes the listener. DebouncingOnClickListener passes a tap on to doClick and drops
    // rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same method, and the clicked view is the
        // only argument. For example, a tap on the follow text passes the tvLiveFollow view, so
        // the fragment must tell the sources apart itself.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_follow_iv, "field 'liveFollowIv' and method 'onViewClicked'");
    target.liveFollowIv = Utils.castView(view, R.id.live_follow_iv, "field 'liveFollowIv'", AppCompatImageView.class);
    liveFollowIvClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lists and containers such as this one are only bound; any adapter or behavior is left to the
    // fragment.
    target.liveAudienceRv = Utils.findRequiredViewAsType(source, R.id.live_audience_rv, "field 'liveAudienceRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.live_audience_tv, "field 'liveAudienceTv' and method 'onViewClicked'");
    target.liveAudienceTv = Utils.castView(view, R.id.live_audience_tv, "field 'liveAudienceTv'", TextView.class);
    liveAudienceTvClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveContributionRankTv = Utils.findRequiredViewAsType(source, R.id.live_contribution_rank_tv, "field 'liveContributionRankTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.pub_unread_tv, "field 'pubUnreadTv' and method 'onViewClicked'");
    target.pubUnreadTv = Utils.castView(view, R.id.pub_unread_tv, "field 'pubUnreadTv'", TextView.class);
    pubUnreadTvClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveActivityBanner = Utils.findRequiredViewAsType(source, R.id.live_activity_banner, "field 'liveActivityBanner'", LiveActivityBannerView.class);
    target.liveBanner = Utils.findRequiredViewAsType(source, R.id.live_banner, "field 'liveBanner'", LiveBanner.class);
    target.liveBannerWebView = Utils.findRequiredViewAsType(source, R.id.live_banner_web_view, "field 'liveBannerWebView'", LiveBannerWebView.class);
    target.livePubRv = Utils.findRequiredViewAsType(source, R.id.live_pub_rv, "field 'livePubRv'", RecyclerView.class);
    target.liveReconnectTv = Utils.findRequiredViewAsType(source, R.id.live_reconnect_tv, "field 'liveReconnectTv'", AppCompatTextView.class);
    target.webpView = Utils.findRequiredViewAsType(source, R.id.webpView, "field 'webpView'", UnionWebpAnimationView.class);
    // The gift progress view is both stored and clickable, so taps on it reach onViewClicked like
    // the buttons do.
    view = Utils.findRequiredView(source, R.id.send_gift_progress, "field 'sendGiftProgress' and method 'onViewClicked'");
    target.sendGiftProgress = Utils.castView(view, R.id.send_gift_progress, "field 'sendGiftProgress'", SendGiftProgressView.class);
    sendGiftProgressClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.enterAnimation = Utils.findRequiredViewAsType(source, R.id.enterAnimation, "field 'enterAnimation'", EnterLiveAnimationView.class);
    target.loveLikeLayoutReal = Utils.findRequiredViewAsType(source, R.id.loveLikeLayoutReal, "field 'loveLikeLayoutReal'", LoveLikeLayout.class);
    target.giftAnimationItemView1 = Utils.findRequiredViewAsType(source, R.id.giftAnimationItemView1, "field 'giftAnimationItemView1'", UnionGiftAnimationItemView.class);
    target.giftAnimationItemView2 = Utils.findRequiredViewAsType(source, R.id.giftAnimationItemView2, "field 'giftAnimationItemView2'", UnionGiftAnimationItemView.class);
    target.globalBarrage = Utils.findRequiredViewAsType(source, R.id.global_barrage, "field 'globalBarrage'", GlobalBarrage.class);
    target.unionGiftFloatLayout = Utils.findRequiredViewAsType(source, R.id.unionGiftFloatLayout, "field 'unionGiftFloatLayout'", UnionGiftFloatLayout.class);
    target.giftRewardAnimationRl = Utils.findRequiredViewAsType(source, R.id.gift_reward_animation_rl, "field 'giftRewardAnimationRl'", FrameLayout.class);
    target.giftRewardWebpRl = Utils.findRequiredViewAsType(source, R.id.gift_reward_webp_rl, "field 'giftRewardWebpRl'", FrameLayout.class);
    target.rvFunctionList = Utils.findRequiredViewAsType(source, R.id.rv_function_list, "field 'rvFunctionList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.live_gift_img, "field 'liveGiftImg' and method 'onViewClicked'");
    target.liveGiftImg = Utils.castView(view, R.id.live_gift_img, "field 'liveGiftImg'", AppCompatImageView.class);
    liveGiftImgClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The block of plain bindings for the IM text, the PK keyboard container, the SVGA view and
    // the constraint Group gives the fragment direct handles without any listener.
    target.tvIM = Utils.findRequiredViewAsType(source, R.id.tvIM, "field 'tvIM'", TextView.class);
    target.flPkKeyboard = Utils.findRequiredViewAsType(source, R.id.flPkKeyboard, "field 'flPkKeyboard'", ConstraintLayout.class);
    target.svgView = Utils.findRequiredViewAsType(source, R.id.svgView, "field 'svgView'", SVGAImageView.class);
    target.groupRightOfPub = Utils.findRequiredViewAsType(source, R.id.group_right_of_pub, "field 'groupRightOfPub'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_close_font, "field 'tvCloseFont' and method 'onViewClicked'");
    target.tvCloseFont = Utils.castView(view, R.id.tv_close_font, "field 'tvCloseFont'", AppCompatTextView.class);
    tvCloseFontClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clBottomTab = Utils.findRequiredViewAsType(source, R.id.cl_bottom_tab, "field 'clBottomTab'", ConstraintLayout.class);
    // The six link-voice lists and the lian-mai container are bound in pairs of self and target,
    // with separate manager and PK variants; only the fragment decides which of them is shown.
    target.rvLinkVoiceSelfManager = Utils.findRequiredViewAsType(source, R.id.rv_link_voice_self_manager, "field 'rvLinkVoiceSelfManager'", RecyclerView.class);
    target.rvLinkVoiceTargetManager = Utils.findRequiredViewAsType(source, R.id.rv_link_voice_target_manager, "field 'rvLinkVoiceTargetManager'", RecyclerView.class);
    target.rvLinkVoiceSelf = Utils.findRequiredViewAsType(source, R.id.rv_link_voice_self, "field 'rvLinkVoiceSelf'", RecyclerView.class);
    target.llLianMaiUser = Utils.findRequiredViewAsType(source, R.id.ll_lian_mai_user, "field 'llLianMaiUser'", LinearLayout.class);
    target.rvLinkVoiceSelfPK = Utils.findRequiredViewAsType(source, R.id.rv_link_voice_self_p_k, "field 'rvLinkVoiceSelfPK'", RecyclerView.class);
    target.rvLinkVoiceTargetPK = Utils.findRequiredViewAsType(source, R.id.rv_link_voice_target_p_k, "field 'rvLinkVoiceTargetPK'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_at, "field 'tvAt' and method 'onViewClicked'");
    target.tvAt = Utils.castView(view, R.id.tv_at, "field 'tvAt'", AppCompatTextView.class);
    tvAtClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_unread_count, "field 'tvChatUnreadCount' and method 'onViewClicked'");
    target.tvChatUnreadCount = Utils.castView(view, R.id.tv_chat_unread_count, "field 'tvChatUnreadCount'", TextView.class);
    tvChatUnreadCountClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'mFlParent'", ConstraintLayout.class);
    target.mIvMikeControl = Utils.findRequiredViewAsType(source, R.id.iv_mike_control, "field 'mIvMikeControl'", AppCompatImageView.class);
    // The union card and the user row below it are whole containers made clickable, so a tap
    // anywhere inside them, unless a child consumes it, arrives as that container view.
    view = Utils.findRequiredView(source, R.id.mUnionCardView, "field 'mUnionCardView' and method 'onViewClicked'");
    target.mUnionCardView = Utils.castView(view, R.id.mUnionCardView, "field 'mUnionCardView'", UnionCardView.class);
    mUnionCardViewClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLiveLlUser, "field 'mLiveLlUser' and method 'onViewClicked'");
    target.mLiveLlUser = Utils.castView(view, R.id.mLiveLlUser, "field 'mLiveLlUser'", ConstraintLayout.class);
    mLiveLlUserClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAnchorLevelProgressView, "field 'mAnchorLevelProgressView' and method 'onViewClicked'");
    target.mAnchorLevelProgressView = Utils.castView(view, R.id.mAnchorLevelProgressView, "field 'mAnchorLevelProgressView'", AnchorLevelProgressView.class);
    anchorLevelProgressClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.redPacketState = Utils.findRequiredViewAsType(source, R.id.red_packet_state, "field 'redPacketState'", LiveRedPacketStateView.class);
    target.redPacketRain = Utils.findRequiredViewAsType(source, R.id.red_packet_rain, "field 'redPacketRain'", LiveRedPacketRainView.class);
    target.acivPubBg = Utils.findRequiredViewAsType(source, R.id.aciv_pub_bg, "field 'acivPubBg'", AppCompatImageView.class);
    // Bound as a plain View with no type argument, so the fragment field must accept View or a
    // supertype.
    target.viewRTCPlace = Utils.findRequiredView(source, R.id.view_r_t_c_place, "field 'viewRTCPlace'");
    target.spacePubTopMargin = Utils.findRequiredViewAsType(source, R.id.space_pub_top_margin, "field 'spacePubTopMargin'", Space.class);
    // The leave button is wired the same way as the others; whatever closing or leaving happens is
    // up to onViewClicked.
    view = Utils.findRequiredView(source, R.id.live_leave_img, "field 'liveLeaveImg' and method 'onViewClicked'");
    target.liveLeaveImg = Utils.castView(view, R.id.live_leave_img, "field 'liveLeaveImg'", AppCompatImageView.class);
    liveLeaveImgClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityRankEntryView = Utils.findRequiredViewAsType(source, R.id.activityRankEntryView, "field 'activityRankEntryView'", ActivityRankEntryGroupView.class);
    target.loveLikeView = Utils.findRequiredViewAsType(source, R.id.loveLikeView, "field 'loveLikeView'", LoveLikeView.class);
    view = Utils.findRequiredView(source, R.id.aciv_send_gift_clear, "field 'acivSendGiftClear' and method 'onViewClicked'");
    target.acivSendGiftClear = Utils.castView(view, R.id.aciv_send_gift_clear, "field 'acivSendGiftClear'", AppCompatImageView.class);
    acivSendGiftClearClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aciv_true_love, "field 'acivTrueLove' and method 'onViewClicked'");
    target.acivTrueLove = Utils.castView(view, R.id.aciv_true_love, "field 'acivTrueLove'", AppCompatImageView.class);
    acivTrueLoveClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two plain bindings; after these only listener-only views remain.
    target.entrySlideView = Utils.findRequiredViewAsType(source, R.id.entrySlideView, "field 'entrySlideView'", EntrySlideView.class);
    target.entryCarView = Utils.findRequiredViewAsType(source, R.id.entryCarView, "field 'entryCarView'", EntryCarView.class);
    // The description names only the method, because no fragment field receives this view;
    // clickTarget1 is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.tvGlobalBarrage, "method 'onViewClicked'");
    clickTarget1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as tvGlobalBarrage: listener only, and the view is kept in clickTarget2.
    view = Utils.findRequiredView(source, R.id.aciv_arrow_down, "method 'onViewClicked'");
    clickTarget2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last listener-only view, kept in clickTarget3; unbind clears these three in the same order
    // they were bound.
    view = Utils.findRequiredView(source, R.id.iv_close_guess, "method 'onViewClicked'");
    clickTarget3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy so that this.target can be nulled before the fragment's fields are cleared
    // through the copy.
    LiveUnionFragment target = this.target;
    // Guards against a second call. The first call leaves this.target null, so a repeat unbind
    // fails here before it reaches the listener fields, which would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first marks the binding as spent even if a later step throws.
    this.target = null;

    // Every field set in the constructor is reset. Fragment code that touches one of them after
    // unbind, for example liveNameTv, will get a NullPointerException.
    target.clContent = null;
    target.liveAvatarImg = null;
    target.liveNameTv = null;
    target.tvLiveFollow = null;
    target.liveFollowIv = null;
    target.liveAudienceRv = null;
    target.liveAudienceTv = null;
    target.liveContributionRankTv = null;
    target.pubUnreadTv = null;
    target.liveActivityBanner = null;
    target.liveBanner = null;
    target.liveBannerWebView = null;
    target.livePubRv = null;
    target.liveReconnectTv = null;
    target.webpView = null;
    target.sendGiftProgress = null;
    target.enterAnimation = null;
    target.loveLikeLayoutReal = null;
    target.giftAnimationItemView1 = null;
    target.giftAnimationItemView2 = null;
    target.globalBarrage = null;
    target.unionGiftFloatLayout = null;
    target.giftRewardAnimationRl = null;
    target.giftRewardWebpRl = null;
    target.rvFunctionList = null;
    target.liveGiftImg = null;
    target.tvIM = null;
    target.flPkKeyboard = null;
    target.svgView = null;
    target.groupRightOfPub = null;
    target.tvCloseFont = null;
    target.clBottomTab = null;
    target.rvLinkVoiceSelfManager = null;
    target.rvLinkVoiceTargetManager = null;
    target.rvLinkVoiceSelf = null;
    target.llLianMaiUser = null;
    target.rvLinkVoiceSelfPK = null;
    target.rvLinkVoiceTargetPK = null;
    target.tvAt = null;
    target.tvChatUnreadCount = null;
    target.mFlParent = null;
    target.mIvMikeControl = null;
    target.mUnionCardView = null;
    target.mLiveLlUser = null;
    target.mAnchorLevelProgressView = null;
    target.redPacketState = null;
    target.redPacketRain = null;
    target.acivPubBg = null;
    target.viewRTCPlace = null;
    target.spacePubTopMargin = null;
    target.liveLeaveImg = null;
    target.activityRankEntryView = null;
    target.loveLikeView = null;
    target.acivSendGiftClear = null;
    target.acivTrueLove = null;
    target.entrySlideView = null;
    target.entryCarView = null;

    // Listener removal follows field clearing. Each view drops the anonymous listener that
    // captures the fragment, so a view that outlives the fragment no longer holds it, and a late
    // tap cannot call onViewClicked on an unbound fragment.
    tvLiveFollowClickTarget.setOnClickListener(null);
    tvLiveFollowClickTarget = null;
    liveFollowIvClickTarget.setOnClickListener(null);
    liveFollowIvClickTarget = null;
    liveAudienceTvClickTarget.setOnClickListener(null);
    liveAudienceTvClickTarget = null;
    pubUnreadTvClickTarget.setOnClickListener(null);
    pubUnreadTvClickTarget = null;
    sendGiftProgressClickTarget.setOnClickListener(null);
    sendGiftProgressClickTarget = null;
    liveGiftImgClickTarget.setOnClickListener(null);
    liveGiftImgClickTarget = null;
    tvCloseFontClickTarget.setOnClickListener(null);
    tvCloseFontClickTarget = null;
    tvAtClickTarget.setOnClickListener(null);
    tvAtClickTarget = null;
    tvChatUnreadCountClickTarget.setOnClickListener(null);
    tvChatUnreadCountClickTarget = null;
    mUnionCardViewClickTarget.setOnClickListener(null);
    mUnionCardViewClickTarget = null;
    mLiveLlUserClickTarget.setOnClickListener(null);
    mLiveLlUserClickTarget = null;
    anchorLevelProgressClickTarget.setOnClickListener(null);
    anchorLevelProgressClickTarget = null;
    liveLeaveImgClickTarget.setOnClickListener(null);
    liveLeaveImgClickTarget = null;
    acivSendGiftClearClickTarget.setOnClickListener(null);
    acivSendGiftClearClickTarget = null;
    acivTrueLoveClickTarget.setOnClickListener(null);
    acivTrueLoveClickTarget = null;
    // The three listener-only views are detached through the fields kept for them, since the
    // fragment never held a reference to them.
    clickTarget1.setOnClickListener(null);
    clickTarget1 = null;
    clickTarget2.setOnClickListener(null);
    clickTarget2 = null;
    // After this line the binding holds no views, no listeners and no fragment, and any further
    // unbind call fails at the guard above.
    clickTarget3.setOnClickListener(null);
    clickTarget3 = null;
  }
}
