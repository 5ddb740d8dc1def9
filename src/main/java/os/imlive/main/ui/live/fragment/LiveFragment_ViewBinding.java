/*
 * Fills the view fields of a LiveFragment from the layout root source, one resource id per field,
 * wires click handling, and later undoes both. The constructor assigns each view to the fragment.
 * For clickable views it also keeps the view in a private field and sets a
 * DebouncingOnClickListener that forwards every click to the fragment's single
 * onViewClicked(View). unbind() may run only once. Afterwards the fragment's view fields are null
 * and every listener set here has been removed, so the fragment no longer reaches the old view
 * tree.
 */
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

/**
 * Implements Unbinder so the owner can release all bindings with one unbind() call. An instance
 * belongs to one fragment and one view tree for its whole life and cannot be reused after
 * unbind().
 */
public class LiveFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and cleared by unbind(), and a null
   * value here is how unbind() detects a second call.
   */
  private LiveFragment target;

  /**
   * Each of these holds a view that was given a click listener. They are kept apart from the
   * fragment's own fields so that unbind() can still reach the view to remove its listener after
   * those fields have been nulled.
   */
  private View tvFollowClick;
  private View liveAudienceTvClick;
  private View LlContributionRankClick;
  private View pubUnreadTvClick;
  private View plumFlowerRankLayoutClick;
  private View sendGiftProgressClick;
  private View liveGiftImgClick;
  private View tvCloseFontClick;
  private View rlyGuardClick;
  private View llcUserInfoClick;
  private View llyWishListClick;
  private View actvWishListTipsClick;
  private View tvAtClick;
  private View llyRecommendClick;
  private View tvChatUnreadCountClick;
  private View mLlLianMaiUserClick;
  private View anchorLevelProgressClick;
  private View acivTrueLoveClick;
  private View sdvTrueLoveClick;
  private View liveLeaveImgClick;
  private View acivSendGiftClearClick;
  /**
   * These three views get a click listener but no fragment field, so these references are the only
   * handle unbind() has to detach their listeners.
   */
  private View clickTarget1;
  private View clickTarget2;
  private View clickTarget3;

  /**
   * Must run on the UI thread because it touches views and sets listeners. target is final because
   * every anonymous listener below captures it; those listeners keep calling the fragment until
   * unbind() removes them, whatever the target field holds.
   */
  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view, so that the value stored in the click field
    // and the view given the listener are the same reference.
    View view;
    // Plain bindings like this one assign the result of Utils.d for the id and class straight to
    // the fragment field. They add no listener and no click field, so unbind() only has to null
    // them.
    target.clContent = Utils.findRequiredViewAsType(source, 2131297159, "field 'clContent'",
        ConstraintLayout.class);
    target.liveAvatarImg = Utils.findRequiredViewAsType(source, 2131298426, "field 'liveAvatarImg'",
        AppCompatImageView.class);
    target.liveNameTv = Utils.findRequiredViewAsType(source, 2131298469, "field 'liveNameTv'",
        AppCompatTextView.class);
    target.liveUidTv = Utils.findRequiredViewAsType(source, 2131298488, "field 'liveUidTv'",
        AppCompatTextView.class);
    // Clickable bindings take two steps. view is set from Utils.c with source and the id, then
    // passed with the same id and the class to Utils.a, whose result fills the fragment field. The
    // quoted text names both the field and the handler method.
    view = Utils.findRequiredView(source, 2131299891, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, 2131299891, "field 'tvFollow'", TextView.class);
    // Saved so unbind() can clear this listener, because tvFollow on the fragment is nulled before
    // the listeners are removed.
    tvFollowClick = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so a fast double tap calls onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this class shares this one handler and passes itself as v, so
        // the fragment must branch on v, for example on its id, to know which control was pressed.
        target.onViewClicked(v);
      }
    });
    target.liveAudienceRv = Utils.findRequiredViewAsType(source, 2131298423, "field 'liveAudienceRv'",
        RecyclerView.class);
    // Same fetch, store and listen steps as tvFollow. The view is kept in liveAudienceTvClick for
    // later detaching.
    view = Utils.findRequiredView(source, 2131298425, "field 'liveAudienceTv' and method 'onViewClicked'");
    target.liveAudienceTv = Utils.castView(view, 2131298425, "field 'liveAudienceTv'", TextView.class);
    liveAudienceTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // LlContributionRank is bound as a ConstraintLayout and takes the click itself, while
    // liveContributionRankTv just below is a plain binding. A tap anywhere in the rank area
    // therefore reaches onViewClicked with the layout as v.
    view = Utils.findRequiredView(source, 2131298433, "field 'LlContributionRank' and method 'onViewClicked'");
    target.LlContributionRank = Utils.castView(view, 2131298433, "field 'LlContributionRank'", ConstraintLayout.class);
    LlContributionRankClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.liveContributionRankTv = Utils.findRequiredViewAsType(source, 2131298434, "field 'liveContributionRankTv'",
        AppCompatTextView.class);
    // pubUnreadTv carries a listener rather than being a plain field, so taps on the unread text
    // are also routed to onViewClicked.
    view = Utils.findRequiredView(source, 2131299036, "field 'pubUnreadTv' and method 'onViewClicked'");
    target.pubUnreadTv = Utils.castView(view, 2131299036, "field 'pubUnreadTv'", TextView.class);
    pubUnreadTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPlumFlowerRank = Utils.findRequiredViewAsType(source, 2131300216, "field 'mPlumFlowerRank'",
        AppCompatTextView.class);
    // Here the LinearLayout container carries the listener while the text view mPlumFlowerRank
    // above is a plain binding, so v will be the container, not the text.
    view = Utils.findRequiredView(source, 2131298972, "field 'plumFlowerRankLayout' and method 'onViewClicked'");
    target.plumFlowerRankLayout = Utils.castView(view, 2131298972, "field 'plumFlowerRankLayout'", LinearLayout.class);
    plumFlowerRankLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.liveActivityBanner = Utils.findRequiredViewAsType(source, 2131298422, "field 'liveActivityBanner'",
        LiveActivityBannerView.class);
    target.liveBanner = Utils.findRequiredViewAsType(source, 2131298427, "field 'liveBanner'",
        LiveBanner.class);
    target.liveBannerWebView = Utils.findRequiredViewAsType(source, 2131298428, "field 'liveBannerWebView'",
        LiveBannerWebView.class);
    target.livePubRv = Utils.findRequiredViewAsType(source, 2131299380, "field 'livePubRv'",
        RecyclerView.class);
    target.liveReconnectTv = Utils.findRequiredViewAsType(source, 2131298482, "field 'liveReconnectTv'",
        AppCompatTextView.class);
    target.webpView = Utils.findRequiredViewAsType(source, 2131300621, "field 'webpView'",
        WebpAnimationView.class);
    // The custom SendGiftProgressView is clickable too; its presses arrive at onViewClicked with
    // sendGiftProgress as v.
    view = Utils.findRequiredView(source, 2131299503, "field 'sendGiftProgress' and method 'onViewClicked'");
    target.sendGiftProgress = Utils.castView(view, 2131299503, "field 'sendGiftProgress'", SendGiftProgressView.class);
    sendGiftProgressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.enterAnimation = Utils.findRequiredViewAsType(source, 2131297428, "field 'enterAnimation'",
        EnterLiveAnimationView.class);
    target.loveLikeLayoutReal = Utils.findRequiredViewAsType(source, 2131298672, "field 'loveLikeLayoutReal'",
        LoveLikeLayout.class);
    // The two gift animation item views come from separate ids and go to separate fields, so the
    // fragment can drive two of them independently.
    target.giftAnimationItemView1 = Utils.findRequiredViewAsType(source, 2131297619, "field 'giftAnimationItemView1'",
        GiftAnimationItemView.class);
    target.giftAnimationItemView2 = Utils.findRequiredViewAsType(source, 2131297620, "field 'giftAnimationItemView2'",
        GiftAnimationItemView.class);
    target.globalBarrage = Utils.findRequiredViewAsType(source, 2131297653, "field 'globalBarrage'",
        GlobalBarrage.class);
    target.giftFloatLayout = Utils.findRequiredViewAsType(source, 2131297625, "field 'giftFloatLayout'",
        GiftFloatLayout.class);
    target.giftRewardAnimationRl = Utils.findRequiredViewAsType(source, 2131297635, "field 'giftRewardAnimationRl'",
        FrameLayout.class);
    target.giftRewardWebpRl = Utils.findRequiredViewAsType(source, 2131297636, "field 'giftRewardWebpRl'",
        FrameLayout.class);
    target.mRank = Utils.findRequiredViewAsType(source, 2131300226, "field 'mRank'",
        AppCompatTextView.class);
    target.rvFunctionList = Utils.findRequiredViewAsType(source, 2131299366, "field 'rvFunctionList'",
        RecyclerView.class);
    // liveGiftImg is both stored typed as AppCompatImageView and kept in liveGiftImgClick for
    // unbinding.
    view = Utils.findRequiredView(source, 2131298447, "field 'liveGiftImg' and method 'onViewClicked'");
    target.liveGiftImg = Utils.castView(view, 2131298447, "field 'liveGiftImg'", AppCompatImageView.class);
    liveGiftImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIM = Utils.findRequiredViewAsType(source, 2131299902, "field 'tvIM'",
        TextView.class);
    target.flPkKeyboard = Utils.findRequiredViewAsType(source, 2131297553, "field 'flPkKeyboard'",
        ConstraintLayout.class);
    target.chTime = Utils.findRequiredViewAsType(source, 2131297092, "field 'chTime'",
        Chronometer.class);
    target.svgView = Utils.findRequiredViewAsType(source, 2131299669, "field 'svgView'",
        SVGAImageView.class);
    // A ConstraintLayout Group only controls shared properties such as visibility of the views it
    // references. It is bound here so the fragment can show or hide that set with one call.
    target.groupRightOfPub = Utils.findRequiredViewAsType(source, 2131297725, "field 'groupRightOfPub'",
        Group.class);
    // tvCloseFont is clickable, and its listener is removed through tvCloseFontClick in unbind().
    view = Utils.findRequiredView(source, 2131300040, "field 'tvCloseFont' and method 'onViewClicked'");
    target.tvCloseFont = Utils.castView(view, 2131300040, "field 'tvCloseFont'", AppCompatTextView.class);
    tvCloseFontClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clBottomTab = Utils.findRequiredViewAsType(source, 2131297154, "field 'clBottomTab'",
        ConstraintLayout.class);
    target.vfView = Utils.findRequiredViewAsType(source, 2131300444, "field 'vfView'",
        ViewFlipper.class);
    target.tvActivityContent = Utils.findRequiredViewAsType(source, 2131300005, "field 'tvActivityContent'",
        RoundTextView.class);
    target.llyWeekEntrance = Utils.findRequiredViewAsType(source, 2131298655, "field 'llyWeekEntrance'",
        LinearLayout.class);
    // The FrameLayout rlyGuard takes the click, while ivGuardHead and ivGuardHeadFrame bound after
    // it are plain fields. Taps on the guard avatar and its frame therefore reach onViewClicked
    // with the container as v.
    view = Utils.findRequiredView(source, 2131299239, "field 'rlyGuard' and method 'onViewClicked'");
    target.rlyGuard = Utils.castView(view, 2131299239, "field 'rlyGuard'", FrameLayout.class);
    rlyGuardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivGuardHead = Utils.findRequiredViewAsType(source, 2131298250, "field 'ivGuardHead'",
        AppCompatImageView.class);
    target.ivGuardHeadFrame = Utils.findRequiredViewAsType(source, 2131298251, "field 'ivGuardHeadFrame'",
        AppCompatImageView.class);
    // The link voice lists, their container and spacer are plain bindings with no click handling
    // here.
    target.rvLinkVoiceSelf = Utils.findRequiredViewAsType(source, 2131299371, "field 'rvLinkVoiceSelf'",
        RecyclerView.class);
    target.rvLinkVoiceTarget = Utils.findRequiredViewAsType(source, 2131299316, "field 'rvLinkVoiceTarget'",
        RecyclerView.class);
    target.rvLinkVoiceTargetManager = Utils.findRequiredViewAsType(source, 2131299317, "field 'rvLinkVoiceTargetManager'",
        RecyclerView.class);
    target.clLinkVoiceTarget = Utils.findRequiredViewAsType(source, 2131297167, "field 'clLinkVoiceTarget'",
        ConstraintLayout.class);
    target.spaceLinkVoiceTarget = Utils.findRequiredViewAsType(source, 2131299580, "field 'spaceLinkVoiceTarget'",
        Space.class);
    target.rvLinkVoiceSelfScuffle = Utils.findRequiredViewAsType(source, 2131299315, "field 'rvLinkVoiceSelfScuffle'",
        RecyclerView.class);
    // Unlike the other clickable views, llcUserInfo is assigned the untyped view from Utils.c with
    // no typed second call, so the fragment field has to be declared as View or a wider type.
    view = Utils.findRequiredView(source, 2131298465, "field 'llcUserInfo' and method 'onViewClicked'");
    target.llcUserInfo = view;
    llcUserInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both the wish list container and, next, its tips text carry listeners, so a tap on either
    // reaches onViewClicked with its own view as v.
    view = Utils.findRequiredView(source, 2131298656, "field 'llyWishList' and method 'onViewClicked'");
    target.llyWishList = Utils.castView(view, 2131298656, "field 'llyWishList'", LinearLayout.class);
    llyWishListClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296796, "field 'actvWishListTips' and method 'onViewClicked'");
    target.actvWishListTips = Utils.castView(view, 2131296796, "field 'actvWishListTips'", AppCompatTextView.class);
    actvWishListTipsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWishList = Utils.findRequiredViewAsType(source, 2131300361, "field 'tvWishList'",
        AppCompatTextView.class);
    target.vfWishListView = Utils.findRequiredViewAsType(source, 2131300445, "field 'vfWishListView'",
        ViewFlipper.class);
    target.ivWishView = Utils.findRequiredViewAsType(source, 2131298339, "field 'ivWishView'",
        AppCompatImageView.class);
    // tvAt is clickable, and its listener is detached through tvAtClick.
    view = Utils.findRequiredView(source, 2131300019, "field 'tvAt' and method 'onViewClicked'");
    target.tvAt = Utils.castView(view, 2131300019, "field 'tvAt'", AppCompatTextView.class);
    tvAtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvHotKey = Utils.findRequiredViewAsType(source, 2131299368, "field 'rvHotKey'",
        RecyclerView.class);
    // llyRecommend is filled as an AppCompatTextView, which is the type the fragment field must
    // accept.
    view = Utils.findRequiredView(source, 2131298635, "field 'llyRecommend' and method 'onViewClicked'");
    target.llyRecommend = Utils.castView(view, 2131298635, "field 'llyRecommend'", AppCompatTextView.class);
    llyRecommendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The chat unread count is clickable, like the public unread text pubUnreadTv bound earlier.
    view = Utils.findRequiredView(source, 2131299862, "field 'tvChatUnreadCount' and method 'onViewClicked'");
    target.tvChatUnreadCount = Utils.castView(view, 2131299862, "field 'tvChatUnreadCount'", TextView.class);
    tvChatUnreadCountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mLlLianMaiUser is bound as a FrameLayout that takes clicks for its contents.
    view = Utils.findRequiredView(source, 2131298552, "field 'mLlLianMaiUser' and method 'onViewClicked'");
    target.mLlLianMaiUser = Utils.castView(view, 2131298552, "field 'mLlLianMaiUser'", FrameLayout.class);
    mLlLianMaiUserClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlParent = Utils.findRequiredViewAsType(source, 2131297548, "field 'mFlParent'",
        ConstraintLayout.class);
    // The anchor level progress view is clickable; its click field is named
    // anchorLevelProgressClick rather than after the fragment field.
    view = Utils.findRequiredView(source, 2131296838, "field 'mAnchorLevelProgressView' and method 'onViewClicked'");
    target.mAnchorLevelProgressView = Utils.castView(view, 2131296838, "field 'mAnchorLevelProgressView'", AnchorLevelProgressView.class);
    anchorLevelProgressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRankBannerView = Utils.findRequiredViewAsType(source, 2131299062, "field 'mRankBannerView'",
        RankBannerView.class);
    target.redPacketState = Utils.findRequiredViewAsType(source, 2131299113, "field 'redPacketState'",
        LiveRedPacketStateView.class);
    target.redPacketRain = Utils.findRequiredViewAsType(source, 2131299112, "field 'redPacketRain'",
        LiveRedPacketRainView.class);
    target.acivPubBg = Utils.findRequiredViewAsType(source, 2131296472, "field 'acivPubBg'",
        AppCompatImageView.class);
    // acivTrueLove and sdvTrueLove below both forward to onViewClicked, while viewTrueLove between
    // them gets no listener.
    view = Utils.findRequiredView(source, 2131296516, "field 'acivTrueLove' and method 'onViewClicked'");
    target.acivTrueLove = Utils.castView(view, 2131296516, "field 'acivTrueLove'", AppCompatImageView.class);
    acivTrueLoveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewTrueLove, and viewRTCPlace further down, are filled straight from Utils.c with no typed
    // call and no listener. They need no click field, and unbind() only nulls them.
    target.viewTrueLove = Utils.findRequiredView(source, 2131300494, "field 'viewTrueLove'");
    view = Utils.findRequiredView(source, 2131299447, "field 'sdvTrueLove' and method 'onViewClicked'");
    target.sdvTrueLove = Utils.castView(view, 2131299447, "field 'sdvTrueLove'", AppCompatImageView.class);
    sdvTrueLoveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewRTCPlace = Utils.findRequiredView(source, 2131300488, "field 'viewRTCPlace'");
    // liveLeaveImg is clickable, and its listener is removed through liveLeaveImgClick.
    view = Utils.findRequiredView(source, 2131298463, "field 'liveLeaveImg' and method 'onViewClicked'");
    target.liveLeaveImg = Utils.castView(view, 2131298463, "field 'liveLeaveImg'", AppCompatImageView.class);
    liveLeaveImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityRankEntryView = Utils.findRequiredViewAsType(source, 2131296555, "field 'activityRankEntryView'",
        ActivityRankEntryGroupView.class);
    target.loveLikeView = Utils.findRequiredViewAsType(source, 2131298673, "field 'loveLikeView'",
        LoveLikeView.class);
    // acivSendGiftClear is the last field that is both bound and clickable; the two entry views
    // after it are plain bindings.
    view = Utils.findRequiredView(source, 2131296492, "field 'acivSendGiftClear' and method 'onViewClicked'");
    target.acivSendGiftClear = Utils.castView(view, 2131296492, "field 'acivSendGiftClear'", AppCompatImageView.class);
    acivSendGiftClearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.entrySlideView = Utils.findRequiredViewAsType(source, 2131297433, "field 'entrySlideView'",
        EntrySlideView.class);
    target.entryCarView = Utils.findRequiredViewAsType(source, 2131297432, "field 'entryCarView'",
        EntryCarView.class);
    // Views bound only for their click handler, without a field on the fragment.
    view = Utils.findRequiredView(source, 2131299189, "method 'onViewClicked'");
    // The view is kept only in clickTarget1. No fragment field refers to it, so the fragment can
    // recognise it only through the v passed to onViewClicked.
    clickTarget1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same as above for a second field-less view, held in clickTarget2.
    view = Utils.findRequiredView(source, 2131296382, "method 'onViewClicked'");
    clickTarget2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same as above for a third field-less view, held in clickTarget3.
    view = Utils.findRequiredView(source, 2131298131, "method 'onViewClicked'");
    clickTarget3 = view;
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
    // Copied to a local so that the field can be cleared at once while the fragment's fields below
    // are still reachable.
    LiveFragment target = this.target;
    // A null target means unbind() already ran, so a second call throws IllegalStateException
    // instead of repeating the cleanup. Because target is cleared before the remaining steps, a
    // retry after a later failure also stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field the constructor assigned is nulled, clickable ones included, so the
    // fragment keeps no reference into the old view tree. This list has to match the constructor;
    // a field bound there but not listed here would keep holding its view.
    target.clContent = null;
    target.liveAvatarImg = null;
    target.liveNameTv = null;
    target.liveUidTv = null;
    target.tvFollow = null;
    target.liveAudienceRv = null;
    target.liveAudienceTv = null;
    target.LlContributionRank = null;
    target.liveContributionRankTv = null;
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
    target.loveLikeLayoutReal = null;
    target.giftAnimationItemView1 = null;
    target.giftAnimationItemView2 = null;
    target.globalBarrage = null;
    target.giftFloatLayout = null;
    target.giftRewardAnimationRl = null;
    target.giftRewardWebpRl = null;
    target.mRank = null;
    target.rvFunctionList = null;
    target.liveGiftImg = null;
    target.tvIM = null;
    target.flPkKeyboard = null;
    target.chTime = null;
    target.svgView = null;
    target.groupRightOfPub = null;
    target.tvCloseFont = null;
    target.clBottomTab = null;
    target.vfView = null;
    target.tvActivityContent = null;
    target.llyWeekEntrance = null;
    target.rlyGuard = null;
    target.ivGuardHead = null;
    target.ivGuardHeadFrame = null;
    target.rvLinkVoiceSelf = null;
    target.rvLinkVoiceTarget = null;
    target.rvLinkVoiceTargetManager = null;
    target.clLinkVoiceTarget = null;
    target.spaceLinkVoiceTarget = null;
    target.rvLinkVoiceSelfScuffle = null;
    target.llcUserInfo = null;
    target.llyWishList = null;
    target.actvWishListTips = null;
    target.tvWishList = null;
    target.vfWishListView = null;
    target.ivWishView = null;
    target.tvAt = null;
    target.rvHotKey = null;
    target.llyRecommend = null;
    target.tvChatUnreadCount = null;
    target.mLlLianMaiUser = null;
    target.mFlParent = null;
    target.mAnchorLevelProgressView = null;
    target.mRankBannerView = null;
    target.redPacketState = null;
    target.redPacketRain = null;
    target.acivPubBg = null;
    target.acivTrueLove = null;
    target.viewTrueLove = null;
    target.sdvTrueLove = null;
    target.viewRTCPlace = null;
    target.liveLeaveImg = null;
    target.activityRankEntryView = null;
    target.loveLikeView = null;
    target.acivSendGiftClear = null;
    target.entrySlideView = null;
    target.entryCarView = null;

    // Listeners are removed through the saved click views because the fragment fields were nulled
    // above. Removing them also stops the anonymous listeners, which capture the fragment, from
    // calling onViewClicked after unbind().
    tvFollowClick.setOnClickListener(null);
    tvFollowClick = null;
    liveAudienceTvClick.setOnClickListener(null);
    liveAudienceTvClick = null;
    LlContributionRankClick.setOnClickListener(null);
    LlContributionRankClick = null;
    pubUnreadTvClick.setOnClickListener(null);
    pubUnreadTvClick = null;
    plumFlowerRankLayoutClick.setOnClickListener(null);
    plumFlowerRankLayoutClick = null;
    sendGiftProgressClick.setOnClickListener(null);
    sendGiftProgressClick = null;
    liveGiftImgClick.setOnClickListener(null);
    liveGiftImgClick = null;
    tvCloseFontClick.setOnClickListener(null);
    tvCloseFontClick = null;
    rlyGuardClick.setOnClickListener(null);
    rlyGuardClick = null;
    llcUserInfoClick.setOnClickListener(null);
    llcUserInfoClick = null;
    llyWishListClick.setOnClickListener(null);
    llyWishListClick = null;
    actvWishListTipsClick.setOnClickListener(null);
    actvWishListTipsClick = null;
    tvAtClick.setOnClickListener(null);
    tvAtClick = null;
    llyRecommendClick.setOnClickListener(null);
    llyRecommendClick = null;
    tvChatUnreadCountClick.setOnClickListener(null);
    tvChatUnreadCountClick = null;
    mLlLianMaiUserClick.setOnClickListener(null);
    mLlLianMaiUserClick = null;
    anchorLevelProgressClick.setOnClickListener(null);
    anchorLevelProgressClick = null;
    acivTrueLoveClick.setOnClickListener(null);
    acivTrueLoveClick = null;
    sdvTrueLoveClick.setOnClickListener(null);
    sdvTrueLoveClick = null;
    liveLeaveImgClick.setOnClickListener(null);
    liveLeaveImgClick = null;
    acivSendGiftClearClick.setOnClickListener(null);
    acivSendGiftClearClick = null;
    // The field-less click targets are detached the same way, since these fields are their only
    // handle.
    clickTarget1.setOnClickListener(null);
    clickTarget1 = null;
    clickTarget2.setOnClickListener(null);
    clickTarget2 = null;
    clickTarget3.setOnClickListener(null);
    clickTarget3 = null;
  }
}
