/*
 * Looks up every view that LiveTestFragment marks with @BindView inside the inflated root, assigns
 * each one straight into the fragment's fields, and clears them all again on unbind. The
 * constructor does every lookup at once, so ButterKnife.bind in the fragment returns either with
 * every field set or with a failure at the first id that is missing or of the wrong type. unbind
 * works only once: it drops the fragment reference first and then nulls each field, and any later
 * call throws.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.live.widget.CommFloatLayout;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.GiftAnimationItemView;
import os.imlive.main.ui.live.widget.GiftFloatLayout;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.MultipleView10;
import os.imlive.main.ui.live.widget.MultipleView500;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.WebpAnimationView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.widget.banner.LiveBanner;

public class LiveTestFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value marks the bindings as
   * already released.
   */
  private LiveTestFragment target;

  /**
   * Runs on the main thread because it touches views. The fields it writes cannot be private in
   * the fragment, since this class assigns them directly from the same package.
   */
  @UiThread
  public LiveTestFragment_ViewBinding(LiveTestFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType searches source for the id and casts the result to the given class.
    // The quoted field name goes into the error message when the view is absent or has another
    // type.
    target.heartRl = Utils.findRequiredViewAsType(source, R.id.heart_rl, "field 'heartRl'", LoveLikeLayout.class);
    target.liveAvatarImg = Utils.findRequiredViewAsType(source, R.id.live_avatar_img, "field 'liveAvatarImg'", AppCompatImageView.class);
    target.liveNameTv = Utils.findRequiredViewAsType(source, R.id.live_name_tv, "field 'liveNameTv'", AppCompatTextView.class);
    target.liveUidTv = Utils.findRequiredViewAsType(source, R.id.live_uid_tv, "field 'liveUidTv'", AppCompatTextView.class);
    target.liveFollowImg = Utils.findRequiredViewAsType(source, R.id.live_follow_img, "field 'liveFollowImg'", AppCompatImageView.class);
    target.liveLlUser = Utils.findRequiredViewAsType(source, R.id.live_ll_user, "field 'liveLlUser'", LinearLayoutCompat.class);
    target.liveAudienceRv = Utils.findRequiredViewAsType(source, R.id.live_audience_rv, "field 'liveAudienceRv'", RecyclerView.class);
    target.liveAudienceTv = Utils.findRequiredViewAsType(source, R.id.live_audience_tv, "field 'liveAudienceTv'", AppCompatTextView.class);
    target.liveRankTv = Utils.findRequiredViewAsType(source, R.id.live_rank_tv, "field 'liveRankTv'", AppCompatTextView.class);
    target.liveRankUnitTv = Utils.findRequiredViewAsType(source, R.id.live_rank_unit_tv, "field 'liveRankUnitTv'", AppCompatTextView.class);
    target.liveRankLl = Utils.findRequiredViewAsType(source, R.id.live_rank_ll, "field 'liveRankLl'", LinearLayout.class);
    target.goldAnchorTv = Utils.findRequiredViewAsType(source, R.id.gold_anchor_tv, "field 'goldAnchorTv'", TextView.class);
    target.goldAnchorLl = Utils.findRequiredViewAsType(source, R.id.gold_anchor_ll, "field 'goldAnchorLl'", LinearLayout.class);
    target.liveBanner = Utils.findRequiredViewAsType(source, R.id.live_banner, "field 'liveBanner'", LiveBanner.class);
    target.commFloatLayout = Utils.findRequiredViewAsType(source, R.id.comm_float_layout, "field 'commFloatLayout'", CommFloatLayout.class);
    target.giftFloatLayout = Utils.findRequiredViewAsType(source, R.id.gift_float_layout, "field 'giftFloatLayout'", GiftFloatLayout.class);
    target.globalBarrage = Utils.findRequiredViewAsType(source, R.id.global_barrage, "field 'globalBarrage'", GlobalBarrage.class);
    target.enterAnimation = Utils.findRequiredViewAsType(source, R.id.enter_animation, "field 'enterAnimation'", EnterLiveAnimationView.class);
    target.giftAnimationView1 = Utils.findRequiredViewAsType(source, R.id.gift_animation_view_1, "field 'giftAnimationView1'", GiftAnimationItemView.class);
    target.giftAnimationView2 = Utils.findRequiredViewAsType(source, R.id.gift_animation_view_2, "field 'giftAnimationView2'", GiftAnimationItemView.class);
    target.giftRewardWebpRl = Utils.findRequiredViewAsType(source, R.id.gift_reward_webp_rl, "field 'giftRewardWebpRl'", RelativeLayout.class);
    target.multipleView10 = Utils.findRequiredViewAsType(source, R.id.multiple_view_10, "field 'multipleView10'", MultipleView10.class);
    target.multipleView500 = Utils.findRequiredViewAsType(source, R.id.multiple_view_500, "field 'multipleView500'", MultipleView500.class);
    target.giftRewardAnimationRl = Utils.findRequiredViewAsType(source, R.id.gift_reward_animation_rl, "field 'giftRewardAnimationRl'", RelativeLayout.class);
    target.livePubRv = Utils.findRequiredViewAsType(source, R.id.live_pub_rv, "field 'livePubRv'", RecyclerView.class);
    target.pubUnreadTv = Utils.findRequiredViewAsType(source, R.id.pub_unread_tv, "field 'pubUnreadTv'", TextView.class);
    target.livePubRl = Utils.findRequiredViewAsType(source, R.id.live_pub_rl, "field 'livePubRl'", RelativeLayout.class);
    target.sendGiftProgress = Utils.findRequiredViewAsType(source, R.id.send_gift_progress, "field 'sendGiftProgress'", SendGiftProgressView.class);
    target.livePubTv = Utils.findRequiredViewAsType(source, R.id.live_pub_tv, "field 'livePubTv'", AppCompatTextView.class);
    target.liveUnreadCountTv = Utils.findRequiredViewAsType(source, R.id.live_unread_count_tv, "field 'liveUnreadCountTv'", AppCompatTextView.class);
    target.liveChatFl = Utils.findRequiredViewAsType(source, R.id.live_chat_fl, "field 'liveChatFl'", FrameLayout.class);
    target.liveGiftImg = Utils.findRequiredViewAsType(source, R.id.live_gift_img, "field 'liveGiftImg'", AppCompatImageView.class);
    target.liveMissionImg = Utils.findRequiredViewAsType(source, R.id.live_mission_img, "field 'liveMissionImg'", AppCompatImageView.class);
    target.liveMoreImg = Utils.findRequiredViewAsType(source, R.id.live_more_img, "field 'liveMoreImg'", AppCompatImageView.class);
    target.liveShareImg = Utils.findRequiredViewAsType(source, R.id.live_share_img, "field 'liveShareImg'", AppCompatImageView.class);
    target.liveLeaveImg = Utils.findRequiredViewAsType(source, R.id.live_leave_img, "field 'liveLeaveImg'", AppCompatImageView.class);
    target.liveOperateLl = Utils.findRequiredViewAsType(source, R.id.live_operate_ll, "field 'liveOperateLl'", LinearLayout.class);
    target.liveReconnectTv = Utils.findRequiredViewAsType(source, R.id.live_reconnect_tv, "field 'liveReconnectTv'", AppCompatTextView.class);
    target.webpView = Utils.findRequiredViewAsType(source, R.id.webp_view, "field 'webpView'", WebpAnimationView.class);
    // contentRl receives the fragment's swipe touch listener in initViews, so the layout has to
    // provide this id for the pager to work at all.
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
    // upImg and downImg are declared as plain View, so the lookup needs no cast; the fragment
    // casts their layout params itself in initUpDownView.
    target.upImg = Utils.findRequiredView(source, R.id.up_img, "field 'upImg'");
    target.downImg = Utils.findRequiredView(source, R.id.down_img, "field 'downImg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before the field is cleared, so the nulling below can
    // still reach the fragment while this instance already reports itself as cleared.
    LiveTestFragment target = this.target;
    // A second call lands here because the first call set target to null, so bindings can never be
    // released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the destroyed view tree. Fragment
    // code that touches these fields after onDestroyView sees null.
    target.heartRl = null;
    target.liveAvatarImg = null;
    target.liveNameTv = null;
    target.liveUidTv = null;
    target.liveFollowImg = null;
    target.liveLlUser = null;
    target.liveAudienceRv = null;
    target.liveAudienceTv = null;
    target.liveRankTv = null;
    target.liveRankUnitTv = null;
    target.liveRankLl = null;
    target.goldAnchorTv = null;
    target.goldAnchorLl = null;
    target.liveBanner = null;
    target.commFloatLayout = null;
    target.giftFloatLayout = null;
    target.globalBarrage = null;
    target.enterAnimation = null;
    target.giftAnimationView1 = null;
    target.giftAnimationView2 = null;
    target.giftRewardWebpRl = null;
    target.multipleView10 = null;
    target.multipleView500 = null;
    target.giftRewardAnimationRl = null;
    target.livePubRv = null;
    target.pubUnreadTv = null;
    target.livePubRl = null;
    target.sendGiftProgress = null;
    target.livePubTv = null;
    target.liveUnreadCountTv = null;
    target.liveChatFl = null;
    target.liveGiftImg = null;
    target.liveMissionImg = null;
    target.liveMoreImg = null;
    target.liveShareImg = null;
    target.liveLeaveImg = null;
    target.liveOperateLl = null;
    target.liveReconnectTv = null;
    target.webpView = null;
    target.contentRl = null;
    // Only the view fields are cleared here; the fragment's LayoutParams fields and its list are
    // left as they were.
    target.upImg = null;
    target.downImg = null;
  }
}
