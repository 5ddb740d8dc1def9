/*
 * Connects a UnionProfileDialog to the views of an already inflated layout. The constructor writes
 * each looked-up view into a field of the dialog and gives fourteen of them a click listener that
 * forwards to the dialog's single onViewClicked method. A private copy of each of those fourteen
 * views is kept here too, because unbind first nulls every dialog field and then needs these
 * copies to strip the listeners. The two calls are meant to pair up: the constructor fills, unbind
 * empties, and unbind may run only once per binding, since a second call throws.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.libpag.PAGView;

import os.imlive.main.R;
import os.imlive.main.ui.live.widget.MultiTypeEffectView;
import os.imlive.main.ui.widget.NobleColorTextView;
import os.imlive.main.ui.widget.PrettyNumberView;

/**
 * Implements Unbinder, so the owner can hold this binding through that interface alone and call
 * unbind when the dialog's views are no longer used.
 */
public class UnionProfileDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog only between construction and unbind; unbind sets it to null, and that null
   * is what marks the binding as cleared.
   */
  private UnionProfileDialog target;

  /**
   * This field and the thirteen like it below hold the clickable views apart from the dialog's own
   * fields, so the listeners can still be removed after those fields have been nulled.
   */
  private View mAvatarIvView;

  private View profileLlFollowView;

  private View openVipImgView;

  private View manageTvView;

  private View rlyMainView;

  private View llyGuardView;

  private View llyTrueLoveView;

  private View tvGotoView;

  private View tvChatView;

  private View tvContactView;

  private View tvGiftView;

  private View viewBgMedalView;

  private View viewBgGiftView;

  private View viewBgVipView;

  /**
   * Runs on the main thread, as it touches views; source is the root whose descendants are looked
   * up by id, and target is the dialog whose fields get filled.
   */
  @UiThread
  public UnionProfileDialog_ViewBinding(final UnionProfileDialog target, View source) {
    // Kept so that unbind can later reach the same dialog and clear exactly the fields filled
    // here.
    this.target = target;

    // Reused for each clickable view in turn: every block assigns it, copies it into the dialog
    // field and into a private field, and attaches the listener before the next lookup overwrites
    // it.
    View view;
    view = Utils.findRequiredView(source, R.id.mAvatarIv, "field 'mAvatarIv' and method 'onViewClicked'");
    target.mAvatarIv = Utils.castView(view, R.id.mAvatarIv, "field 'mAvatarIv'", AppCompatImageView.class);
    mAvatarIvView = view;
    // The listener captures the final target parameter rather than this.target, so it keeps
    // pointing at the dialog even after unbind nulls that field; this is why unbind also removes
    // the listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same method with the view that was clicked, so
        // onViewClicked has to tell the fourteen sources apart from that argument alone.
        target.onViewClicked(p0);
      }
    });
    // Views that only show data get a single lookup, no listener and no private copy, so unbind
    // only has to null their dialog field.
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.mUsernameTv, "field 'mUsernameTv'", NobleColorTextView.class);
    target.prettyNumberView = Utils.findRequiredViewAsType(source, R.id.pretty_number_view, "field 'prettyNumberView'", PrettyNumberView.class);
    target.mGenderIv = Utils.findRequiredViewAsType(source, R.id.mGenderIv, "field 'mGenderIv'", AppCompatImageView.class);
    target.mBioTv = Utils.findRequiredViewAsType(source, R.id.mBioTv, "field 'mBioTv'", AppCompatTextView.class);
    target.mFollowTitleTv = Utils.findRequiredViewAsType(source, R.id.mFollowTitleTv, "field 'mFollowTitleTv'", AppCompatTextView.class);
    target.mFollowCountTv = Utils.findRequiredViewAsType(source, R.id.mFollowCountTv, "field 'mFollowCountTv'", AppCompatTextView.class);
    target.mFansTitleTv = Utils.findRequiredViewAsType(source, R.id.mFansTitleTv, "field 'mFansTitleTv'", AppCompatTextView.class);
    target.mFansCountTv = Utils.findRequiredViewAsType(source, R.id.mFansCountTv, "field 'mFansCountTv'", AppCompatTextView.class);
    target.mGainTv = Utils.findRequiredViewAsType(source, R.id.mGainTv, "field 'mGainTv'", AppCompatTextView.class);
    target.mSendTv = Utils.findRequiredViewAsType(source, R.id.mSendTv, "field 'mSendTv'", AppCompatTextView.class);
    target.profileTvGainUnit = Utils.findRequiredViewAsType(source, R.id.profile_tv_gain_unit, "field 'profileTvGainUnit'", AppCompatTextView.class);
    target.profileTvSendUnit = Utils.findRequiredViewAsType(source, R.id.profile_tv_send_unit, "field 'profileTvSendUnit'", AppCompatTextView.class);
    target.mFollowTv = Utils.findRequiredViewAsType(source, R.id.mFollowTv, "field 'mFollowTv'", AppCompatTextView.class);
    target.followImg = Utils.findRequiredViewAsType(source, R.id.follow_img, "field 'followImg'", AppCompatImageView.class);
    target.mActionLl = Utils.findRequiredViewAsType(source, R.id.mActionLl, "field 'mActionLl'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.profile_ll_follow, "field 'profile_ll_follow' and method 'onViewClicked'");
    target.profile_ll_follow = Utils.castView(view, R.id.profile_ll_follow, "field 'profile_ll_follow'", LinearLayout.class);
    profileLlFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.openVipImg, "field 'openVipImg' and method 'onViewClicked'");
    target.openVipImg = Utils.castView(view, R.id.openVipImg, "field 'openVipImg'", AppCompatImageView.class);
    openVipImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manageTv, "field 'manageTv' and method 'onViewClicked'");
    target.manageTv = Utils.castView(view, R.id.manageTv, "field 'manageTv'", AppCompatImageButton.class);
    manageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewLine1 is assigned straight from the lookup with no class given, so the field keeps a
    // plain View and needs no typed second step.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.profileTvCity = Utils.findRequiredViewAsType(source, R.id.profile_tv_city, "field 'profileTvCity'", AppCompatTextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    target.mHeadwear = Utils.findRequiredViewAsType(source, R.id.mHeadwear, "field 'mHeadwear'", AppCompatImageView.class);
    target.mAvatarBorder = Utils.findRequiredViewAsType(source, R.id.mAvatarBorder, "field 'mAvatarBorder'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.rly_main, "field 'rlyMain' and method 'onViewClicked'");
    target.rlyMain = Utils.castView(view, R.id.rly_main, "field 'rlyMain'", RelativeLayout.class);
    rlyMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTableList = Utils.findRequiredViewAsType(source, R.id.rv_table_list, "field 'rvTableList'", RecyclerView.class);
    target.ivGenderImg = Utils.findRequiredViewAsType(source, R.id.iv_gender_img, "field 'ivGenderImg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_guard, "field 'llyGuard' and method 'onViewClicked'");
    target.llyGuard = Utils.castView(view, R.id.lly_guard, "field 'llyGuard'", LinearLayout.class);
    llyGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGuardTitle = Utils.findRequiredViewAsType(source, R.id.tv_guard_title, "field 'tvGuardTitle'", TextView.class);
    target.tvGuardCount = Utils.findRequiredViewAsType(source, R.id.tv_guard_count, "field 'tvGuardCount'", TextView.class);
    target.tvGuardUnit = Utils.findRequiredViewAsType(source, R.id.tv_guard_unit, "field 'tvGuardUnit'", TextView.class);
    target.tvTrueLoveTitle = Utils.findRequiredViewAsType(source, R.id.tv_true_love_title, "field 'tvTrueLoveTitle'", TextView.class);
    target.tvTrueLoveCount = Utils.findRequiredViewAsType(source, R.id.tv_true_love_count, "field 'tvTrueLoveCount'", TextView.class);
    target.tvTrueLoveUnit = Utils.findRequiredViewAsType(source, R.id.tv_true_love_unit, "field 'tvTrueLoveUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_true_love, "field 'llyTrueLove' and method 'onViewClicked'");
    target.llyTrueLove = Utils.castView(view, R.id.lly_true_love, "field 'llyTrueLove'", LinearLayout.class);
    llyTrueLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoto, "field 'tvGoto' and method 'onViewClicked'");
    target.tvGoto = Utils.castView(view, R.id.tvGoto, "field 'tvGoto'", AppCompatTextView.class);
    tvGotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tvChat, "field 'tvChat'", AppCompatTextView.class);
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvContact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.tvContact, "field 'tvContact'", AppCompatTextView.class);
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGift, "field 'tvGift' and method 'onViewClicked'");
    target.tvGift = Utils.castView(view, R.id.tvGift, "field 'tvGift'", AppCompatTextView.class);
    tvGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llExpend = Utils.findRequiredViewAsType(source, R.id.llExpend, "field 'llExpend'", LinearLayoutCompat.class);
    target.viewLineTable = Utils.findRequiredView(source, R.id.view_line_table, "field 'viewLineTable'");
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.bgPag = Utils.findRequiredViewAsType(source, R.id.bg_pag, "field 'bgPag'", PAGView.class);
    target.spaceBottom = Utils.findRequiredViewAsType(source, R.id.space_bottom, "field 'spaceBottom'", Space.class);
    view = Utils.findRequiredView(source, R.id.view_bg_medal, "field 'viewBgMedal' and method 'onViewClicked'");
    // Because viewBgMedal is a plain View, the looked-up view is stored directly without a typed
    // step; viewBgGift and viewBgVip below follow the same pattern.
    target.viewBgMedal = view;
    viewBgMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bg_gift, "field 'viewBgGift' and method 'onViewClicked'");
    target.viewBgGift = view;
    viewBgGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bg_vip, "field 'viewBgVip' and method 'onViewClicked'");
    target.viewBgVip = view;
    viewBgVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These labels and the vip image get no listener of their own, unlike the three background
    // views bound just above.
    target.actvMedal = Utils.findRequiredViewAsType(source, R.id.actv_medal, "field 'actvMedal'", AppCompatTextView.class);
    target.actvGift = Utils.findRequiredViewAsType(source, R.id.actv_gift, "field 'actvGift'", AppCompatTextView.class);
    target.acivVip = Utils.findRequiredViewAsType(source, R.id.aciv_vip, "field 'acivVip'", AppCompatImageView.class);
    target.actvMedalTitle = Utils.findRequiredViewAsType(source, R.id.actv_medal_title, "field 'actvMedalTitle'", AppCompatTextView.class);
    target.actvGiftTitle = Utils.findRequiredViewAsType(source, R.id.actv_gift_title, "field 'actvGiftTitle'", AppCompatTextView.class);
    target.actvVipTitle = Utils.findRequiredViewAsType(source, R.id.actv_vip_title, "field 'actvVipTitle'", AppCompatTextView.class);
    target.multiTypeEffectView = Utils.findRequiredViewAsType(source, R.id.multiTypeEffectView, "field 'multiTypeEffectView'", MultiTypeEffectView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  /**
   * Reverses the constructor in two passes: first every dialog field, clickable or not, is set to
   * null, then each kept clickable view loses its listener and is dropped from this binding.
   * Subclasses that override it must still call it, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    UnionProfileDialog target = this.target;
    // A binding can be cleared only once: after the first call this.target is null, so a repeat
    // call ends here with IllegalStateException before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding counts as spent from this point on, even if
    // a later step throws.
    this.target = null;

    // Nulling these fields drops the dialog's references to the layout's views; dialog code that
    // reads any of them after unbind gets null.
    target.mAvatarIv = null;
    target.mUsernameTv = null;
    target.prettyNumberView = null;
    target.mGenderIv = null;
    target.mBioTv = null;
    target.mFollowTitleTv = null;
    target.mFollowCountTv = null;
    target.mFansTitleTv = null;
    target.mFansCountTv = null;
    target.mGainTv = null;
    target.mSendTv = null;
    target.profileTvGainUnit = null;
    target.profileTvSendUnit = null;
    target.mFollowTv = null;
    target.followImg = null;
    target.mActionLl = null;
    target.profile_ll_follow = null;
    target.openVipImg = null;
    target.manageTv = null;
    target.viewLine1 = null;
    target.profileTvCity = null;
    target.contentLl = null;
    target.mHeadwear = null;
    target.mAvatarBorder = null;
    target.rlyMain = null;
    target.rvTableList = null;
    target.ivGenderImg = null;
    target.llyGuard = null;
    target.tvGuardTitle = null;
    target.tvGuardCount = null;
    target.tvGuardUnit = null;
    target.tvTrueLoveTitle = null;
    target.tvTrueLoveCount = null;
    target.tvTrueLoveUnit = null;
    target.llyTrueLove = null;
    target.tvGoto = null;
    target.tvChat = null;
    target.tvContact = null;
    target.tvGift = null;
    target.llExpend = null;
    target.viewLineTable = null;
    target.viewBg = null;
    target.bgPag = null;
    target.spaceBottom = null;
    target.viewBgMedal = null;
    target.viewBgGift = null;
    target.viewBgVip = null;
    target.actvMedal = null;
    target.actvGift = null;
    target.acivVip = null;
    target.actvMedalTitle = null;
    target.actvGiftTitle = null;
    target.actvVipTitle = null;
    target.multiTypeEffectView = null;
    target.rlContent = null;

    // Each listener captures the dialog, so leaving it on a view would keep the dialog reachable
    // from the view tree; the listener is removed before the kept reference is dropped, because
    // that reference is the only way this binding reaches the view.
    mAvatarIvView.setOnClickListener(null);
    mAvatarIvView = null;
    profileLlFollowView.setOnClickListener(null);
    profileLlFollowView = null;
    openVipImgView.setOnClickListener(null);
    openVipImgView = null;
    manageTvView.setOnClickListener(null);
    manageTvView = null;
    rlyMainView.setOnClickListener(null);
    rlyMainView = null;
    llyGuardView.setOnClickListener(null);
    llyGuardView = null;
    llyTrueLoveView.setOnClickListener(null);
    llyTrueLoveView = null;
    tvGotoView.setOnClickListener(null);
    tvGotoView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    tvGiftView.setOnClickListener(null);
    tvGiftView = null;
    viewBgMedalView.setOnClickListener(null);
    viewBgMedalView = null;
    viewBgGiftView.setOnClickListener(null);
    viewBgGiftView = null;
    viewBgVipView.setOnClickListener(null);
    viewBgVipView = null;
  }
}
