/*
 * Connects MyFragment's view fields and click handling to a given view tree through the
 * ButterKnife runtime. The constructor looks up each view by id in source and stores it into the
 * matching field of target. Clickable views get a debouncing listener that forwards to
 * target.onClick, and each such view is kept in a private field so the listener can be removed
 * later. unbind reverses all of this: it nulls every injected field on the fragment, detaches
 * every listener and drops the stored views. It must be called once, after the constructor.
 */
package os.imlive.main.ui.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.ui.widget.NobleColorTextView;
import os.imlive.main.ui.widget.PrettyNumberView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is non-null from the constructor until unbind, which uses null as
   * its already-unbound marker.
   */
  private MyFragment target;

  /**
   * These views carry a click listener and are kept only so unbind can clear it. The later ones,
   * homepage through fans, have no matching fragment field and exist just for this.
   */
  private View mHeadPhotoView;
  private View mImvSearchView;
  private View mTvVipMallView;
  private View mIvVipView;
  private View mAcivLabelRichView;
  private View mAcivLabelPlatformView;
  private View mAcivLabelGlamourView;
  private View mAcivLabelVipView;
  private View mHomepageView;
  private View mEmailView;
  private View mDiamondMoneyView;
  private View mBagView;
  private View mPcoinView;
  private View mChatSignView;
  private View mVipPictureEnterView;
  private View mMastersView;
  private View mChangeSkinView;
  private View mChangeBubbleView;
  private View mAccountManageView;
  private View mSettingView;
  private View mShopView;
  private View mBackgroundView;
  private View mFriendView;
  private View mFansView;

  /**
   * Must run on the main thread because it touches views and sets listeners. Every lookup goes
   * through source, so source must be the inflated root that holds all these ids.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found once, then used for the field, the
    // listener and the stored reference.
    View view;
    // findRequiredView receives a description naming both the field and onClick, which appears in
    // the error if source lacks this id.
    view = Utils.findRequiredView(source, R.id.head_photo, "field 'mHeadPhoto' and method 'onClick'");
    target.mHeadPhoto = Utils.castView(view, R.id.head_photo, "field 'mHeadPhoto'", CircleImageView.class);
    mHeadPhotoView = view;
    // The anonymous listener captures the final target parameter, not this.target, so clearing
    // this.target in unbind does not stop it. That is why unbind also removes the listener from
    // the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Display-only views are bound by id with no listener, so no view is stored for them and
    // unbind only nulls their fields.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_my_nick_name, "field 'mNickName'", NobleColorTextView.class);
    target.mFollowCount = Utils.findRequiredViewAsType(source, R.id.atv_my_follow_count, "field 'mFollowCount'", AppCompatTextView.class);
    target.mFansCount = Utils.findRequiredViewAsType(source, R.id.atv_my_fans_count, "field 'mFansCount'", AppCompatTextView.class);
    target.mVisitorCount = Utils.findRequiredViewAsType(source, R.id.atv_my_visitor_count, "field 'mVisitorCount'", AppCompatTextView.class);
    target.mFriendCount = Utils.findRequiredViewAsType(source, R.id.atv_my_friend_count, "field 'mFriendCount'", AppCompatTextView.class);
    target.mVisitorRedCount = Utils.findRequiredViewAsType(source, R.id.atv_my_visitor_red_count, "field 'mVisitorRedCount'", HTextView.class);
    // refreshLayout is bound as a field only; this binding wires none of its callbacks.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mHeawear = Utils.findRequiredViewAsType(source, R.id.iv_my_head_wear, "field 'mHeawear'", AppCompatImageView.class);
    target.prettyNumberView = Utils.findRequiredViewAsType(source, R.id.prettyNumberView, "field 'prettyNumberView'", PrettyNumberView.class);
    // Same pattern as the head photo: a field plus an onClick route, with the view kept in
    // mImvSearchView for unbind.
    view = Utils.findRequiredView(source, R.id.imv_search, "field 'imvSearch' and method 'onClick'");
    target.imvSearch = Utils.castView(view, R.id.imv_search, "field 'imvSearch'", AppCompatImageView.class);
    mImvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_mall, "field 'tvVipMall' and method 'onClick'");
    target.tvVipMall = Utils.castView(view, R.id.tv_vip_mall, "field 'tvVipMall'", AppCompatTextView.class);
    mTvVipMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mListRv = Utils.findRequiredViewAsType(source, R.id.rv_my_list, "field 'mListRv'", RecyclerView.class);
    target.mListRv2 = Utils.findRequiredViewAsType(source, R.id.rv_my_list2, "field 'mListRv2'", RecyclerView.class);
    target.tvPcoin = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvPcoin'", TextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_my_diamond_money, "field 'tvDiamond'", TextView.class);
    target.imvBg = Utils.findRequiredViewAsType(source, R.id.imv_my_top_bg, "field 'imvBg'", ImageView.class);
    // ivVip is both stored on the fragment and routed to onClick, so unbind clears it twice: once
    // as a field and once as a listener.
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onClick'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", SimpleDraweeView.class);
    mIvVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The four label images share onClick with every other view here, so target.onClick has to
    // tell them apart by clicked's id.
    view = Utils.findRequiredView(source, R.id.aciv_label_rich, "field 'acivLabelRich' and method 'onClick'");
    target.acivLabelRich = Utils.castView(view, R.id.aciv_label_rich, "field 'acivLabelRich'", AppCompatImageView.class);
    mAcivLabelRichView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.aciv_label_platform, "field 'acivLabelPlatform' and method 'onClick'");
    target.acivLabelPlatform = Utils.castView(view, R.id.aciv_label_platform, "field 'acivLabelPlatform'", AppCompatImageView.class);
    mAcivLabelPlatformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.aciv_label_glamour, "field 'acivLabelGlamour' and method 'onClick'");
    target.acivLabelGlamour = Utils.castView(view, R.id.aciv_label_glamour, "field 'acivLabelGlamour'", AppCompatImageView.class);
    mAcivLabelGlamourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.aciv_label_vip, "field 'acivLabelVip' and method 'onClick'");
    target.acivLabelVip = Utils.castView(view, R.id.aciv_label_vip, "field 'acivLabelVip'", AppCompatImageView.class);
    mAcivLabelVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // nsvMy and prettyNumberViewSkin are the last fields assigned; after this point nothing more
    // is written into target.
    target.nsvMy = Utils.findRequiredViewAsType(source, R.id.nsv_my, "field 'nsvMy'", NestedScrollView.class);
    target.prettyNumberViewSkin = Utils.findRequiredViewAsType(source, R.id.prettyNumberView_skin, "field 'prettyNumberViewSkin'", PrettyNumberView.class);
    // From here on the views are only click targets. The description names just the method,
    // nothing is written into target, and the view is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.llv_my_my_homepage, "method 'onClick'");
    mHomepageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llv_my_email, "method 'onClick'");
    mEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The diamond and pcoin containers are click targets separate from tvDiamond and tvPcoin,
    // which were bound above as display fields.
    view = Utils.findRequiredView(source, R.id.ll_my_diamond_money, "method 'onClick'");
    mDiamondMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_bag, "method 'onClick'");
    mBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_pcoin, "method 'onClick'");
    mPcoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_chat_sign, "method 'onClick'");
    mChatSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_picture_enter, "method 'onClick'");
    mVipPictureEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_my_masters, "method 'onClick'");
    mMastersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_change_skin, "method 'onClick'");
    mChangeSkinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_change_bubble, "method 'onClick'");
    mChangeBubbleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_account_manage, "method 'onClick'");
    mAccountManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_setting, "method 'onClick'");
    mSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_shop, "method 'onClick'");
    mShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_background, "method 'onClick'");
    mBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llv_my_friend, "method 'onClick'");
    mFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Last binding. Every view stored here needs a matching pair of lines in unbind, or its
    // listener would stay attached after the fragment fields are cleared.
    view = Utils.findRequiredView(source, R.id.llv_my_fans, "method 'onClick'");
    mFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * CallSuper means a subclass that overrides unbind must call this version so the fields and
   * listeners here are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the fragment's fields can still be cleared through it after
    // this.target is nulled.
    MyFragment target = this.target;
    // A second call finds target null and throws instead of doing nothing, so unbind is not
    // idempotent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any field work, so the binding counts as cleared even if a later step throws.
    this.target = null;

    // Releases the fragment's own references to the bound views, so these fields no longer point
    // into the old view tree.
    target.mHeadPhoto = null;

    target.mNickName = null;
    target.mFollowCount = null;
    target.mFansCount = null;
    target.mVisitorCount = null;
    target.mFriendCount = null;
    target.mVisitorRedCount = null;
    target.refreshLayout = null;
    target.mHeawear = null;
    target.prettyNumberView = null;
    target.imvSearch = null;
    target.tvVipMall = null;
    target.mListRv = null;
    target.mListRv2 = null;
    target.tvPcoin = null;
    target.tvDiamond = null;
    target.imvBg = null;
    target.ivVip = null;
    target.acivLabelRich = null;
    target.acivLabelPlatform = null;
    target.acivLabelGlamour = null;
    target.acivLabelVip = null;
    target.nsvMy = null;
    target.prettyNumberViewSkin = null;

    // Removing the listener drops the closure holding the final target, and then the stored view
    // reference is released. Both steps repeat for each of the 24 stored views.
    mHeadPhotoView.setOnClickListener(null);
    mHeadPhotoView = null;
    mImvSearchView.setOnClickListener(null);
    mImvSearchView = null;
    mTvVipMallView.setOnClickListener(null);
    mTvVipMallView = null;
    mIvVipView.setOnClickListener(null);
    mIvVipView = null;
    mAcivLabelRichView.setOnClickListener(null);
    mAcivLabelRichView = null;
    mAcivLabelPlatformView.setOnClickListener(null);
    mAcivLabelPlatformView = null;
    mAcivLabelGlamourView.setOnClickListener(null);
    mAcivLabelGlamourView = null;
    mAcivLabelVipView.setOnClickListener(null);
    mAcivLabelVipView = null;
    // Listener-only views are handled exactly like the field-backed ones above; the fragment has
    // no field for them to clear.
    mHomepageView.setOnClickListener(null);
    mHomepageView = null;
    mEmailView.setOnClickListener(null);
    mEmailView = null;
    mDiamondMoneyView.setOnClickListener(null);
    mDiamondMoneyView = null;
    mBagView.setOnClickListener(null);
    mBagView = null;
    mPcoinView.setOnClickListener(null);
    mPcoinView = null;
    mChatSignView.setOnClickListener(null);
    mChatSignView = null;
    mVipPictureEnterView.setOnClickListener(null);
    mVipPictureEnterView = null;
    mMastersView.setOnClickListener(null);
    mMastersView = null;
    mChangeSkinView.setOnClickListener(null);
    mChangeSkinView = null;
    mChangeBubbleView.setOnClickListener(null);
    mChangeBubbleView = null;
    mAccountManageView.setOnClickListener(null);
    mAccountManageView = null;
    mSettingView.setOnClickListener(null);
    mSettingView = null;
    mShopView.setOnClickListener(null);
    mShopView = null;
    mBackgroundView.setOnClickListener(null);
    mBackgroundView = null;
    mFriendView.setOnClickListener(null);
    mFriendView = null;
    // Last stored view; after this the binding holds no reference to the fragment or its views.
    mFansView.setOnClickListener(null);
    mFansView = null;
  }
}
