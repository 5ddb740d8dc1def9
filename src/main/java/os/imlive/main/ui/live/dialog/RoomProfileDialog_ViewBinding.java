/*
 * Binds the views of the RoomProfileDialog layout (dialog_room_profile) into the dialog's fields, by the ids its
 * @BindView annotations name, and routes the fourteen views its onViewClicked handles (its @OnClick ids and the
 * VIP image its switch also names) to that method. The constructor fills every field from the root view it is
 * given and attaches a debouncing click listener to each tapped view, keeping its own reference to each so that
 * unbind can detach them after nulling the dialog's fields. unbind may run only once: a second call throws.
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

public class RoomProfileDialog_ViewBinding implements Unbinder {
  private RoomProfileDialog target;

  private View viewDialogProfileFollowTv;
  private View viewFlGzt;
  private View viewLlGetGuard;
  private View viewDialogProfileManageTv;
  private View viewIvMoreMedal;
  private View viewIvMoreGiftWall;
  private View viewIvGift;
  private View viewIvChat;
  private View viewIvContact;
  private View viewDialogProfileIvBack;
  private View viewIvGoto;
  private View viewOpenVipLayout;
  private View viewDialogProfileAvatarRl;
  private View viewJournalVipImg;

  @UiThread
  public RoomProfileDialog_ViewBinding(final RoomProfileDialog target, View source) {
    this.target = target;

    View view;
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.dialog_profile_content, "field 'contentLl'", LinearLayoutCompat.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.dialog_profile_avatar_iv, "field 'mAvatarIv'", AppCompatImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.dialog_profile_username_tv, "field 'mUsernameTv'", NobleColorTextView.class);
    target.ivGenderImg = Utils.findRequiredViewAsType(source, R.id.dialog_profile_gender_img, "field 'ivGenderImg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_profile_follow_tv, "field 'mFollowTv' and method 'onViewClicked'");
    target.mFollowTv = Utils.castView(view, R.id.dialog_profile_follow_tv, "field 'mFollowTv'", AppCompatTextView.class);
    viewDialogProfileFollowTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.followImg = Utils.findRequiredViewAsType(source, R.id.dialog_profile_isFollow, "field 'followImg'", AppCompatImageView.class);
    target.mBioTv = Utils.findRequiredViewAsType(source, R.id.dialog_profile_bio_tv, "field 'mBioTv'", AppCompatTextView.class);
    target.mFollowTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_profile_follow_title_tv, "field 'mFollowTitleTv'", AppCompatTextView.class);
    target.mFollowCountTv = Utils.findRequiredViewAsType(source, R.id.dialog_profile_follow_count_tv, "field 'mFollowCountTv'", AppCompatTextView.class);
    target.mFansTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_profile_fans_title_tv, "field 'mFansTitleTv'", AppCompatTextView.class);
    target.mFansCountTv = Utils.findRequiredViewAsType(source, R.id.dialog_profile_fans_count_tv, "field 'mFansCountTv'", AppCompatTextView.class);
    target.mGainTv = Utils.findRequiredViewAsType(source, R.id.dialog_profile_gain_tv, "field 'mGainTv'", AppCompatTextView.class);
    target.mSendTv = Utils.findRequiredViewAsType(source, R.id.dialog_profile_send_tv, "field 'mSendTv'", AppCompatTextView.class);
    target.mAvatarBorder = Utils.findRequiredViewAsType(source, R.id.dialog_profile_avatar_border, "field 'mAvatarBorder'", AppCompatImageView.class);
    target.mGenderIv = Utils.findRequiredViewAsType(source, R.id.dialog_profile_gender_iv, "field 'mGenderIv'", AppCompatImageView.class);
    target.mHeadwear = Utils.findRequiredViewAsType(source, R.id.dialog_profile_headwear, "field 'mHeadwear'", AppCompatImageView.class);
    target.mActionLl = Utils.findRequiredViewAsType(source, R.id.dialog_profile_manage_ll, "field 'mActionLl'", LinearLayoutCompat.class);
    target.prettyNumberView = Utils.findRequiredViewAsType(source, R.id.profile_num_prettyView, "field 'prettyNumberView'", PrettyNumberView.class);
    view = Utils.findRequiredView(source, R.id.dialog_profile_manage_tv, "field 'manageTv' and method 'onViewClicked'");
    target.manageTv = Utils.castView(view, R.id.dialog_profile_manage_tv, "field 'manageTv'", AppCompatImageButton.class);
    viewDialogProfileManageTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llExpend = Utils.findRequiredViewAsType(source, R.id.ll_expend, "field 'llExpend'", LinearLayoutCompat.class);
    target.llyTrueLove = Utils.findRequiredViewAsType(source, R.id.ll_gzt, "field 'llyTrueLove'", LinearLayout.class);
    target.tvTrueLoveCount = Utils.findRequiredViewAsType(source, R.id.tv_gzt_count, "field 'tvTrueLoveCount'", TextView.class);
    target.tvTrueLoveTitle = Utils.findRequiredViewAsType(source, R.id.tv_gzt_title, "field 'tvTrueLoveTitle'", TextView.class);
    target.tvTrueLoveUnit = Utils.findRequiredViewAsType(source, R.id.tv_gzt_unit, "field 'tvTrueLoveUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_getGuard, "field 'llyGuard' and method 'onViewClicked'");
    target.llyGuard = Utils.castView(view, R.id.ll_getGuard, "field 'llyGuard'", LinearLayout.class);
    viewLlGetGuard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGuardCount = Utils.findRequiredViewAsType(source, R.id.tv_get_guard_count, "field 'tvGuardCount'", TextView.class);
    target.tvGuardTitle = Utils.findRequiredViewAsType(source, R.id.tv_get_guard_title, "field 'tvGuardTitle'", TextView.class);
    target.tvGuardUnit = Utils.findRequiredViewAsType(source, R.id.tv_get_guard_unit, "field 'tvGuardUnit'", TextView.class);
    target.spaceBottom = Utils.findRequiredViewAsType(source, R.id.space_bottom, "field 'spaceBottom'", Space.class);
    target.profile_ll_follow = Utils.findRequiredViewAsType(source, R.id.ll_bottom_profile, "field 'profile_ll_follow'", LinearLayout.class);
    target.profileTvCity = Utils.findRequiredViewAsType(source, R.id.profile_tv_city, "field 'profileTvCity'", AppCompatTextView.class);
    target.profileTvSendUnit = Utils.findRequiredViewAsType(source, R.id.tv_profile_send_unit, "field 'profileTvSendUnit'", AppCompatTextView.class);
    target.profileTvGainUnit = Utils.findRequiredViewAsType(source, R.id.tv_profile_gain_unit, "field 'profileTvGainUnit'", AppCompatTextView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.viewBgMedal = Utils.findRequiredView(source, R.id.view_bg_medal, "field 'viewBgMedal'");
    target.viewBgGift = Utils.findRequiredView(source, R.id.view_bg_gift, "field 'viewBgGift'");
    target.viewBgVip = Utils.findRequiredView(source, R.id.view_bg_vip, "field 'viewBgVip'");
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine1'");
    target.viewLineTable = Utils.findRequiredView(source, R.id.view_line_table, "field 'viewLineTable'");
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'tvGift' and method 'onViewClicked'");
    target.tvGift = Utils.castView(view, R.id.iv_gift, "field 'tvGift'", TextView.class);
    viewIvGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.iv_chat, "field 'tvChat'", AppCompatTextView.class);
    viewIvChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.iv_contact, "field 'tvContact'", AppCompatTextView.class);
    viewIvContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goto, "field 'tvGoto' and method 'onViewClicked'");
    target.tvGoto = Utils.castView(view, R.id.iv_goto, "field 'tvGoto'", AppCompatTextView.class);
    viewIvGoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.actvMedal = Utils.findRequiredViewAsType(source, R.id.actv_medal, "field 'actvMedal'", AppCompatTextView.class);
    target.actvGift = Utils.findRequiredViewAsType(source, R.id.actv_gift, "field 'actvGift'", AppCompatTextView.class);
    target.actvMedalTitle = Utils.findRequiredViewAsType(source, R.id.actv_medal_title, "field 'actvMedalTitle'", AppCompatTextView.class);
    target.actvGiftTitle = Utils.findRequiredViewAsType(source, R.id.actv_gift_title, "field 'actvGiftTitle'", AppCompatTextView.class);
    target.rvTableList = Utils.findRequiredViewAsType(source, R.id.tv_table_list, "field 'rvTableList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.journal_vip_img, "field 'openVipImg' and method 'onViewClicked'");
    target.openVipImg = Utils.castView(view, R.id.journal_vip_img, "field 'openVipImg'", AppCompatImageView.class);
    viewJournalVipImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.actvVipTitle = Utils.findRequiredViewAsType(source, R.id.actv_title_open_vip, "field 'actvVipTitle'", AppCompatTextView.class);
    target.bgPag = Utils.findRequiredViewAsType(source, R.id.bg_pag_view, "field 'bgPag'", PAGView.class);
    target.multiTypeEffectView = Utils.findRequiredViewAsType(source, R.id.bg_pag_view_touch, "field 'multiTypeEffectView'", MultiTypeEffectView.class);
    target.rlyMain = Utils.findRequiredViewAsType(source, R.id.rly_main, "field 'rlyMain'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rly_content, "field 'rlContent'", RelativeLayout.class);
    target.acivVip = Utils.findRequiredViewAsType(source, R.id.aciv_vip, "field 'acivVip'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_gzt, "method 'onViewClicked'");
    viewFlGzt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_medal, "method 'onViewClicked'");
    viewIvMoreMedal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_gift_wall, "method 'onViewClicked'");
    viewIvMoreGiftWall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_profile_iv_back, "method 'onViewClicked'");
    viewDialogProfileIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_vip_layout, "method 'onViewClicked'");
    viewOpenVipLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_profile_avatar_rl, "method 'onViewClicked'");
    viewDialogProfileAvatarRl = view;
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
    RoomProfileDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLl = null;
    target.mAvatarIv = null;
    target.mUsernameTv = null;
    target.ivGenderImg = null;
    target.mFollowTv = null;
    target.followImg = null;
    target.mBioTv = null;
    target.mFollowTitleTv = null;
    target.mFollowCountTv = null;
    target.mFansTitleTv = null;
    target.mFansCountTv = null;
    target.mGainTv = null;
    target.mSendTv = null;
    target.mAvatarBorder = null;
    target.mGenderIv = null;
    target.mHeadwear = null;
    target.mActionLl = null;
    target.prettyNumberView = null;
    target.manageTv = null;
    target.llExpend = null;
    target.llyTrueLove = null;
    target.tvTrueLoveCount = null;
    target.tvTrueLoveTitle = null;
    target.tvTrueLoveUnit = null;
    target.llyGuard = null;
    target.tvGuardCount = null;
    target.tvGuardTitle = null;
    target.tvGuardUnit = null;
    target.spaceBottom = null;
    target.profile_ll_follow = null;
    target.profileTvCity = null;
    target.profileTvSendUnit = null;
    target.profileTvGainUnit = null;
    target.viewBg = null;
    target.viewBgMedal = null;
    target.viewBgGift = null;
    target.viewBgVip = null;
    target.viewLine1 = null;
    target.viewLineTable = null;
    target.tvGift = null;
    target.tvChat = null;
    target.tvContact = null;
    target.tvGoto = null;
    target.actvMedal = null;
    target.actvGift = null;
    target.actvMedalTitle = null;
    target.actvGiftTitle = null;
    target.rvTableList = null;
    target.openVipImg = null;
    target.actvVipTitle = null;
    target.bgPag = null;
    target.multiTypeEffectView = null;
    target.rlyMain = null;
    target.rlContent = null;
    target.acivVip = null;

    viewDialogProfileFollowTv.setOnClickListener(null);
    viewDialogProfileFollowTv = null;
    viewFlGzt.setOnClickListener(null);
    viewFlGzt = null;
    viewLlGetGuard.setOnClickListener(null);
    viewLlGetGuard = null;
    viewDialogProfileManageTv.setOnClickListener(null);
    viewDialogProfileManageTv = null;
    viewIvMoreMedal.setOnClickListener(null);
    viewIvMoreMedal = null;
    viewIvMoreGiftWall.setOnClickListener(null);
    viewIvMoreGiftWall = null;
    viewIvGift.setOnClickListener(null);
    viewIvGift = null;
    viewIvChat.setOnClickListener(null);
    viewIvChat = null;
    viewIvContact.setOnClickListener(null);
    viewIvContact = null;
    viewDialogProfileIvBack.setOnClickListener(null);
    viewDialogProfileIvBack = null;
    viewIvGoto.setOnClickListener(null);
    viewIvGoto = null;
    viewOpenVipLayout.setOnClickListener(null);
    viewOpenVipLayout = null;
    viewDialogProfileAvatarRl.setOnClickListener(null);
    viewDialogProfileAvatarRl = null;
    viewJournalVipImg.setOnClickListener(null);
    viewJournalVipImg = null;
  }
}
