/*
 * Connects a UnionProfileDialog to the views of an already inflated layout. The constructor writes
 * each looked-up view into a field of the dialog and gives the fourteen its @OnClick names a click listener that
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

public class UnionProfileDialog_ViewBinding implements Unbinder {
  private UnionProfileDialog target;

  private View viewProfile_tv_follow;
  private View viewProfile_active_tv_goto;
  private View viewProfile_active_tv_contact;
  private View viewProfile_active_tv_chat;
  private View viewProfile_active_tv_gift;
  private View viewProfile_tv_username;
  private View viewProfile_acmgb_manage;
  private View viewActvMedal;
  private View viewActvGift;
  private View viewAcivVip;
  private View viewLlyTrueLove;
  private View viewLlyGuard;
  private View viewProfile_active_iv_expend;
  private View viewAcivClose;

  @UiThread
  public UnionProfileDialog_ViewBinding(final UnionProfileDialog target, View source) {
    this.target = target;

    View view;
    target.profile_ll_follow = Utils.findRequiredViewAsType(source, R.id.profile_ll_follow, "field 'profile_ll_follow'", LinearLayout.class);
    target.followImg = Utils.findRequiredViewAsType(source, R.id.profile_iv_follow_img, "field 'followImg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.profile_tv_follow, "field 'mFollowTv' and method 'onViewClicked'");
    target.mFollowTv = Utils.castView(view, R.id.profile_tv_follow, "field 'mFollowTv'", AppCompatTextView.class);
    viewProfile_tv_follow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSendTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_send, "field 'mSendTv'", AppCompatTextView.class);
    target.openVipImg = Utils.findRequiredViewAsType(source, R.id.profile_iv_openvip, "field 'openVipImg'", AppCompatImageView.class);
    target.mFollowTitleTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_follow_title, "field 'mFollowTitleTv'", AppCompatTextView.class);
    target.mFollowCountTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_follow_count, "field 'mFollowCountTv'", AppCompatTextView.class);
    target.mFansCountTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_fans_count, "field 'mFansCountTv'", AppCompatTextView.class);
    target.mFansTitleTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_fans_title, "field 'mFansTitleTv'", AppCompatTextView.class);
    target.mHeadwear = Utils.findRequiredViewAsType(source, R.id.profile_headwear, "field 'mHeadwear'", AppCompatImageView.class);
    target.mAvatarBorder = Utils.findRequiredViewAsType(source, R.id.profile_avatar_border, "field 'mAvatarBorder'", AppCompatImageView.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.profile_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
    target.llExpend = Utils.findRequiredViewAsType(source, R.id.profile_ll_expend, "field 'llExpend'", LinearLayoutCompat.class);
    target.llyGuard = Utils.findRequiredViewAsType(source, R.id.profile_ll_guard, "field 'llyGuard'", LinearLayout.class);
    target.llyTrueLove = Utils.findRequiredViewAsType(source, R.id.profile_ll_truelove, "field 'llyTrueLove'", LinearLayout.class);
    target.mActionLl = Utils.findRequiredViewAsType(source, R.id.profile_active_ll_action, "field 'mActionLl'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.profile_active_tv_goto, "field 'tvGoto' and method 'onViewClicked'");
    target.tvGoto = Utils.castView(view, R.id.profile_active_tv_goto, "field 'tvGoto'", AppCompatTextView.class);
    viewProfile_active_tv_goto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_active_tv_contact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.profile_active_tv_contact, "field 'tvContact'", AppCompatTextView.class);
    viewProfile_active_tv_contact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_active_tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.profile_active_tv_chat, "field 'tvChat'", AppCompatTextView.class);
    viewProfile_active_tv_chat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_active_tv_gift, "field 'tvGift' and method 'onViewClicked'");
    target.tvGift = Utils.castView(view, R.id.profile_active_tv_gift, "field 'tvGift'", AppCompatTextView.class);
    viewProfile_active_tv_gift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_username, "field 'mUsernameTv' and method 'onViewClicked'");
    target.mUsernameTv = Utils.castView(view, R.id.profile_tv_username, "field 'mUsernameTv'", NobleColorTextView.class);
    viewProfile_tv_username = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBioTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_bio, "field 'mBioTv'", AppCompatTextView.class);
    target.ivGenderImg = Utils.findRequiredViewAsType(source, R.id.profile_igv_gender, "field 'ivGenderImg'", TextView.class);
    target.mGenderIv = Utils.findRequiredViewAsType(source, R.id.profile_iv_gender, "field 'mGenderIv'", AppCompatImageView.class);
    target.rvTableList = Utils.findRequiredViewAsType(source, R.id.profile_igv_table, "field 'rvTableList'", RecyclerView.class);
    target.mGainTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_gain, "field 'mGainTv'", AppCompatTextView.class);
    target.profileTvGainUnit = Utils.findRequiredViewAsType(source, R.id.profile_tv_gain_unit, "field 'profileTvGainUnit'", AppCompatTextView.class);
    target.profileTvSendUnit = Utils.findRequiredViewAsType(source, R.id.profile_tv_sendunit, "field 'profileTvSendUnit'", AppCompatTextView.class);
    target.tvTrueLoveCount = Utils.findRequiredViewAsType(source, R.id.profile_tv_truelove_count, "field 'tvTrueLoveCount'", TextView.class);
    target.tvGuardCount = Utils.findRequiredViewAsType(source, R.id.profile_tv_guard_count, "field 'tvGuardCount'", TextView.class);
    target.tvTrueLoveUnit = Utils.findRequiredViewAsType(source, R.id.profile_tv_truelove_unit, "field 'tvTrueLoveUnit'", TextView.class);
    target.tvGuardUnit = Utils.findRequiredViewAsType(source, R.id.profile_tv_guard_unit, "field 'tvGuardUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_acmgb_manage, "field 'manageTv' and method 'onViewClicked'");
    target.manageTv = Utils.castView(view, R.id.profile_acmgb_manage, "field 'manageTv'", AppCompatImageButton.class);
    viewProfile_acmgb_manage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.profileTvCity = Utils.findRequiredViewAsType(source, R.id.profile_tv_city, "field 'profileTvCity'", AppCompatTextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.contentLl, "field 'contentLl'", LinearLayoutCompat.class);
    target.tvGuardTitle = Utils.findRequiredViewAsType(source, R.id.profile_active_guardTv, "field 'tvGuardTitle'", TextView.class);
    target.tvTrueLoveTitle = Utils.findRequiredViewAsType(source, R.id.profile_active_trueLoveTv, "field 'tvTrueLoveTitle'", TextView.class);
    target.bgPag = Utils.findRequiredViewAsType(source, R.id.bgPag, "field 'bgPag'", PAGView.class);
    target.prettyNumberView = Utils.findRequiredViewAsType(source, R.id.pnv_short_id, "field 'prettyNumberView'", PrettyNumberView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.bgView, "field 'viewBg'");
    target.viewLine1 = Utils.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
    target.viewLineTable = Utils.findRequiredView(source, R.id.viewLineTable, "field 'viewLineTable'");
    view = Utils.findRequiredView(source, R.id.actvMedal, "field 'actvMedal' and method 'onViewClicked'");
    target.actvMedal = Utils.castView(view, R.id.actvMedal, "field 'actvMedal'", AppCompatTextView.class);
    viewActvMedal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.actvGift, "field 'actvGift' and method 'onViewClicked'");
    target.actvGift = Utils.castView(view, R.id.actvGift, "field 'actvGift'", AppCompatTextView.class);
    viewActvGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.acivVip, "field 'acivVip' and method 'onViewClicked'");
    target.acivVip = Utils.castView(view, R.id.acivVip, "field 'acivVip'", AppCompatImageView.class);
    viewAcivVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.actvMedalTitle = Utils.findRequiredViewAsType(source, R.id.actvMedalTitle, "field 'actvMedalTitle'", AppCompatTextView.class);
    target.actvGiftTitle = Utils.findRequiredViewAsType(source, R.id.actvGiftTitle, "field 'actvGiftTitle'", AppCompatTextView.class);
    target.actvVipTitle = Utils.findRequiredViewAsType(source, R.id.actvVipTitle, "field 'actvVipTitle'", AppCompatTextView.class);
    target.multiTypeEffectView = Utils.findRequiredViewAsType(source, R.id.mv_multi_effect, "field 'multiTypeEffectView'", MultiTypeEffectView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.rlyMain = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlyMain'", RelativeLayout.class);
    target.spaceBottom = Utils.findRequiredViewAsType(source, R.id.space_bottom, "field 'spaceBottom'", Space.class);
    target.viewBgMedal = Utils.findRequiredView(source, R.id.viewBgMedal, "field 'viewBgMedal'");
    target.viewBgGift = Utils.findRequiredView(source, R.id.viewBgGift, "field 'viewBgGift'");
    target.viewBgVip = Utils.findRequiredView(source, R.id.viewBgVip, "field 'viewBgVip'");
    view = Utils.findRequiredView(source, R.id.llyTrueLove, "method 'onViewClicked'");
    viewLlyTrueLove = view;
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
    view = Utils.findRequiredView(source, R.id.profile_active_iv_expend, "method 'onViewClicked'");
    viewProfile_active_iv_expend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.acivClose, "method 'onViewClicked'");
    viewAcivClose = view;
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
    UnionProfileDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile_ll_follow = null;
    target.followImg = null;
    target.mFollowTv = null;
    target.mSendTv = null;
    target.openVipImg = null;
    target.mFollowTitleTv = null;
    target.mFollowCountTv = null;
    target.mFansCountTv = null;
    target.mFansTitleTv = null;
    target.mHeadwear = null;
    target.mAvatarBorder = null;
    target.mAvatarIv = null;
    target.llExpend = null;
    target.llyGuard = null;
    target.llyTrueLove = null;
    target.mActionLl = null;
    target.tvGoto = null;
    target.tvContact = null;
    target.tvChat = null;
    target.tvGift = null;
    target.mUsernameTv = null;
    target.mBioTv = null;
    target.ivGenderImg = null;
    target.mGenderIv = null;
    target.rvTableList = null;
    target.mGainTv = null;
    target.profileTvGainUnit = null;
    target.profileTvSendUnit = null;
    target.tvTrueLoveCount = null;
    target.tvGuardCount = null;
    target.tvTrueLoveUnit = null;
    target.tvGuardUnit = null;
    target.manageTv = null;
    target.profileTvCity = null;
    target.contentLl = null;
    target.tvGuardTitle = null;
    target.tvTrueLoveTitle = null;
    target.bgPag = null;
    target.prettyNumberView = null;
    target.viewBg = null;
    target.viewLine1 = null;
    target.viewLineTable = null;
    target.actvMedal = null;
    target.actvGift = null;
    target.acivVip = null;
    target.actvMedalTitle = null;
    target.actvGiftTitle = null;
    target.actvVipTitle = null;
    target.multiTypeEffectView = null;
    target.rlContent = null;
    target.rlyMain = null;
    target.spaceBottom = null;
    target.viewBgMedal = null;
    target.viewBgGift = null;
    target.viewBgVip = null;

    viewProfile_tv_follow.setOnClickListener(null);
    viewProfile_tv_follow = null;
    viewProfile_active_tv_goto.setOnClickListener(null);
    viewProfile_active_tv_goto = null;
    viewProfile_active_tv_contact.setOnClickListener(null);
    viewProfile_active_tv_contact = null;
    viewProfile_active_tv_chat.setOnClickListener(null);
    viewProfile_active_tv_chat = null;
    viewProfile_active_tv_gift.setOnClickListener(null);
    viewProfile_active_tv_gift = null;
    viewProfile_tv_username.setOnClickListener(null);
    viewProfile_tv_username = null;
    viewProfile_acmgb_manage.setOnClickListener(null);
    viewProfile_acmgb_manage = null;
    viewActvMedal.setOnClickListener(null);
    viewActvMedal = null;
    viewActvGift.setOnClickListener(null);
    viewActvGift = null;
    viewAcivVip.setOnClickListener(null);
    viewAcivVip = null;
    viewLlyTrueLove.setOnClickListener(null);
    viewLlyTrueLove = null;
    viewLlyGuard.setOnClickListener(null);
    viewLlyGuard = null;
    viewProfile_active_iv_expend.setOnClickListener(null);
    viewProfile_active_iv_expend = null;
    viewAcivClose.setOnClickListener(null);
    viewAcivClose = null;
  }
}
