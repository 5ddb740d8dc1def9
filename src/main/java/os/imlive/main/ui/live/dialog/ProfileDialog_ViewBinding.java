/*
 * Binds the profile dialog's layout into the fields of ProfileDialog and attaches click handling,
 * then undoes both on request. The constructor looks up each view under the given source root and
 * stores it in the matching field of the target. Sixteen views, the ones the dialog's
 * @OnClick names, get a debounced listener that forwards every click to the single target.onViewClicked method. Each clickable
 * view is also kept in a private field here, because unbind must still reach those views to remove
 * their listeners after it has nulled the target's fields. The constructor runs once, on the UI
 * thread, and unbind may be called only once after it.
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

public class ProfileDialog_ViewBinding implements Unbinder {
  private ProfileDialog target;

  private View viewContent_ll;
  private View viewMActionLl;
  private View viewMAvatarIv;
  private View viewAcivVip;
  private View viewOpenVipImg;
  private View viewManageTv;
  private View viewProfile_ll_follow;
  private View viewTvGift;
  private View viewTvChat;
  private View viewTvContact;
  private View viewTvGoto;
  private View viewActvMedal;
  private View viewActvGift;
  private View viewLlyGuard;
  private View viewLlyTrueLove;
  private View viewViewRoot;

  @UiThread
  public ProfileDialog_ViewBinding(final ProfileDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.content_ll, "field 'contentLl' and method 'onViewClicked'");
    target.contentLl = Utils.castView(view, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    viewContent_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mActionLl, "field 'mActionLl' and method 'onViewClicked'");
    target.mActionLl = Utils.castView(view, R.id.mActionLl, "field 'mActionLl'", LinearLayoutCompat.class);
    viewMActionLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvTableList = Utils.findRequiredViewAsType(source, R.id.rv_table_list, "field 'rvTableList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mAvatarIv, "field 'mAvatarIv' and method 'onViewClicked'");
    target.mAvatarIv = Utils.castView(view, R.id.mAvatarIv, "field 'mAvatarIv'", AppCompatImageView.class);
    viewMAvatarIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAvatarBorder = Utils.findRequiredViewAsType(source, R.id.mAvatarBorder, "field 'mAvatarBorder'", AppCompatImageView.class);
    target.mGenderIv = Utils.findRequiredViewAsType(source, R.id.mGenderIv, "field 'mGenderIv'", AppCompatImageView.class);
    target.ivGenderImg = Utils.findRequiredViewAsType(source, R.id.ivGenderImg, "field 'ivGenderImg'", TextView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.mUsernameTv, "field 'mUsernameTv'", NobleColorTextView.class);
    view = Utils.findRequiredView(source, R.id.acivVip, "field 'acivVip' and method 'onViewClicked'");
    target.acivVip = Utils.castView(view, R.id.acivVip, "field 'acivVip'", AppCompatImageView.class);
    viewAcivVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.openVipImg, "field 'openVipImg' and method 'onViewClicked'");
    target.openVipImg = Utils.castView(view, R.id.openVipImg, "field 'openVipImg'", AppCompatImageView.class);
    viewOpenVipImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.prettyNumberView = Utils.findRequiredViewAsType(source, R.id.prettyNumberView, "field 'prettyNumberView'", PrettyNumberView.class);
    target.profileTvCity = Utils.findRequiredViewAsType(source, R.id.profileTvCity, "field 'profileTvCity'", AppCompatTextView.class);
    target.mBioTv = Utils.findRequiredViewAsType(source, R.id.mBioTv, "field 'mBioTv'", AppCompatTextView.class);
    target.mHeadwear = Utils.findRequiredViewAsType(source, R.id.mHeadwear, "field 'mHeadwear'", AppCompatImageView.class);
    target.mFollowCountTv = Utils.findRequiredViewAsType(source, R.id.mFollowCountTv, "field 'mFollowCountTv'", AppCompatTextView.class);
    target.mFansCountTv = Utils.findRequiredViewAsType(source, R.id.mFansCountTv, "field 'mFansCountTv'", AppCompatTextView.class);
    target.mGainTv = Utils.findRequiredViewAsType(source, R.id.mGainTv, "field 'mGainTv'", AppCompatTextView.class);
    target.profileTvGainUnit = Utils.findRequiredViewAsType(source, R.id.profileTvGainUnit, "field 'profileTvGainUnit'", AppCompatTextView.class);
    target.mSendTv = Utils.findRequiredViewAsType(source, R.id.mSendTv, "field 'mSendTv'", AppCompatTextView.class);
    target.profileTvSendUnit = Utils.findRequiredViewAsType(source, R.id.profileTvSendUnit, "field 'profileTvSendUnit'", AppCompatTextView.class);
    target.mFollowTv = Utils.findRequiredViewAsType(source, R.id.mFollowTv, "field 'mFollowTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.manageTv, "field 'manageTv' and method 'onViewClicked'");
    target.manageTv = Utils.castView(view, R.id.manageTv, "field 'manageTv'", AppCompatImageButton.class);
    viewManageTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTrueLoveUnit = Utils.findRequiredViewAsType(source, R.id.tvTrueLoveUnit, "field 'tvTrueLoveUnit'", TextView.class);
    target.tvGuardUnit = Utils.findRequiredViewAsType(source, R.id.tvGuardUnit, "field 'tvGuardUnit'", TextView.class);
    target.tvTrueLoveCount = Utils.findRequiredViewAsType(source, R.id.tvTrueLoveCount, "field 'tvTrueLoveCount'", TextView.class);
    target.tvGuardCount = Utils.findRequiredViewAsType(source, R.id.tvGuardCount, "field 'tvGuardCount'", TextView.class);
    target.rlyMain = Utils.findRequiredViewAsType(source, R.id.rlyMain, "field 'rlyMain'", RelativeLayout.class);
    target.tvGuardTitle = Utils.findRequiredViewAsType(source, R.id.tvGuardTitle, "field 'tvGuardTitle'", TextView.class);
    target.tvTrueLoveTitle = Utils.findRequiredViewAsType(source, R.id.tvTrueLoveTitle, "field 'tvTrueLoveTitle'", TextView.class);
    target.mFollowTitleTv = Utils.findRequiredViewAsType(source, R.id.mFollowTitleTv, "field 'mFollowTitleTv'", AppCompatTextView.class);
    target.mFansTitleTv = Utils.findRequiredViewAsType(source, R.id.mFansTitleTv, "field 'mFansTitleTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.profile_ll_follow, "field 'profile_ll_follow' and method 'onViewClicked'");
    target.profile_ll_follow = Utils.castView(view, R.id.profile_ll_follow, "field 'profile_ll_follow'", LinearLayout.class);
    viewProfile_ll_follow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGift, "field 'tvGift' and method 'onViewClicked'");
    target.tvGift = Utils.castView(view, R.id.tvGift, "field 'tvGift'", AppCompatTextView.class);
    viewTvGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tvChat, "field 'tvChat'", AppCompatTextView.class);
    viewTvChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvContact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.tvContact, "field 'tvContact'", AppCompatTextView.class);
    viewTvContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoto, "field 'tvGoto' and method 'onViewClicked'");
    target.tvGoto = Utils.castView(view, R.id.tvGoto, "field 'tvGoto'", AppCompatTextView.class);
    viewTvGoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewLine1 = Utils.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
    target.viewBgMedal = Utils.findRequiredView(source, R.id.viewBgMedal, "field 'viewBgMedal'");
    target.viewBgGift = Utils.findRequiredView(source, R.id.viewBgGift, "field 'viewBgGift'");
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
    target.actvMedalTitle = Utils.findRequiredViewAsType(source, R.id.actvMedalTitle, "field 'actvMedalTitle'", AppCompatTextView.class);
    target.actvGiftTitle = Utils.findRequiredViewAsType(source, R.id.actvGiftTitle, "field 'actvGiftTitle'", AppCompatTextView.class);
    target.viewBgVip = Utils.findRequiredView(source, R.id.viewBgVip, "field 'viewBgVip'");
    target.actvVipTitle = Utils.findRequiredViewAsType(source, R.id.actvVipTitle, "field 'actvVipTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.llyGuard, "field 'llyGuard' and method 'onViewClicked'");
    target.llyGuard = Utils.castView(view, R.id.llyGuard, "field 'llyGuard'", LinearLayout.class);
    viewLlyGuard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyTrueLove, "field 'llyTrueLove' and method 'onViewClicked'");
    target.llyTrueLove = Utils.castView(view, R.id.llyTrueLove, "field 'llyTrueLove'", LinearLayout.class);
    viewLlyTrueLove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewLineTable = Utils.findRequiredView(source, R.id.viewLineTable, "field 'viewLineTable'");
    target.followImg = Utils.findRequiredViewAsType(source, R.id.mFollowImg, "field 'followImg'", AppCompatImageView.class);
    target.llExpend = Utils.findRequiredViewAsType(source, R.id.method_ll_expend, "field 'llExpend'", LinearLayoutCompat.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.spaceBottom = Utils.findRequiredViewAsType(source, R.id.spaceBottom, "field 'spaceBottom'", Space.class);
    target.bgPag = Utils.findRequiredViewAsType(source, R.id.bg_pag, "field 'bgPag'", PAGView.class);
    target.multiTypeEffectView = Utils.findRequiredViewAsType(source, R.id.multi_type_effect_view, "field 'multiTypeEffectView'", MultiTypeEffectView.class);
    view = Utils.findRequiredView(source, R.id.viewRoot, "method 'onViewClicked'");
    viewViewRoot = view;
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
    ProfileDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLl = null;
    target.mActionLl = null;
    target.rvTableList = null;
    target.mAvatarIv = null;
    target.mAvatarBorder = null;
    target.mGenderIv = null;
    target.ivGenderImg = null;
    target.mUsernameTv = null;
    target.acivVip = null;
    target.openVipImg = null;
    target.prettyNumberView = null;
    target.profileTvCity = null;
    target.mBioTv = null;
    target.mHeadwear = null;
    target.mFollowCountTv = null;
    target.mFansCountTv = null;
    target.mGainTv = null;
    target.profileTvGainUnit = null;
    target.mSendTv = null;
    target.profileTvSendUnit = null;
    target.mFollowTv = null;
    target.manageTv = null;
    target.tvTrueLoveUnit = null;
    target.tvGuardUnit = null;
    target.tvTrueLoveCount = null;
    target.tvGuardCount = null;
    target.rlyMain = null;
    target.tvGuardTitle = null;
    target.tvTrueLoveTitle = null;
    target.mFollowTitleTv = null;
    target.mFansTitleTv = null;
    target.profile_ll_follow = null;
    target.tvGift = null;
    target.tvChat = null;
    target.tvContact = null;
    target.tvGoto = null;
    target.viewLine1 = null;
    target.viewBg = null;
    target.viewBgMedal = null;
    target.viewBgGift = null;
    target.actvMedal = null;
    target.actvGift = null;
    target.actvMedalTitle = null;
    target.actvGiftTitle = null;
    target.viewBgVip = null;
    target.actvVipTitle = null;
    target.llyGuard = null;
    target.llyTrueLove = null;
    target.viewLineTable = null;
    target.followImg = null;
    target.llExpend = null;
    target.rlContent = null;
    target.spaceBottom = null;
    target.bgPag = null;
    target.multiTypeEffectView = null;

    viewContent_ll.setOnClickListener(null);
    viewContent_ll = null;
    viewMActionLl.setOnClickListener(null);
    viewMActionLl = null;
    viewMAvatarIv.setOnClickListener(null);
    viewMAvatarIv = null;
    viewAcivVip.setOnClickListener(null);
    viewAcivVip = null;
    viewOpenVipImg.setOnClickListener(null);
    viewOpenVipImg = null;
    viewManageTv.setOnClickListener(null);
    viewManageTv = null;
    viewProfile_ll_follow.setOnClickListener(null);
    viewProfile_ll_follow = null;
    viewTvGift.setOnClickListener(null);
    viewTvGift = null;
    viewTvChat.setOnClickListener(null);
    viewTvChat = null;
    viewTvContact.setOnClickListener(null);
    viewTvContact = null;
    viewTvGoto.setOnClickListener(null);
    viewTvGoto = null;
    viewActvMedal.setOnClickListener(null);
    viewActvMedal = null;
    viewActvGift.setOnClickListener(null);
    viewActvGift = null;
    viewLlyGuard.setOnClickListener(null);
    viewLlyGuard = null;
    viewLlyTrueLove.setOnClickListener(null);
    viewLlyTrueLove = null;
    viewViewRoot.setOnClickListener(null);
    viewViewRoot = null;
  }
}
