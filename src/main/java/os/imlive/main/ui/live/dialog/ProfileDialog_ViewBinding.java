/*
 * Binds the profile dialog's layout into the fields of ProfileDialog and attaches click handling,
 * then undoes both on request. The constructor looks up each view under the given source root and
 * stores it in the matching field of the target. Fourteen of those views also get a debounced
 * listener that forwards every click to the single target.onViewClicked method. Each clickable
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

import os.imlive.main.ui.live.widget.MultiTypeEffectView;
import os.imlive.main.ui.widget.NobleColorTextView;
import os.imlive.main.ui.widget.PrettyNumberView;

/**
 * Implements ButterKnife's Unbinder so the dialog can release every bound view and listener
 * through one unbind call.
 */
public class ProfileDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private ProfileDialog target;

  /**
   * Views given click listeners, kept apart from the target's fields so unbind can still detach
   * each listener after those fields are cleared and this.target is nulled.
   */
  private View avatarIvClickView;
  private View profileLlFollowClickView;
  private View openVipImgClickView;
  private View manageTvClickView;
  private View rlyMainClickView;
  private View llyGuardClickView;
  private View llyTrueLoveClickView;
  private View tvGotoClickView;
  private View tvChatClickView;
  private View tvContactClickView;
  private View tvGiftClickView;
  private View viewBgMedalClickView;
  private View viewBgGiftClickView;
  private View viewBgVipClickView;

  /**
   * Must run on the UI thread because it calls setOnClickListener on live views. Every lookup uses
   * the same source root, so source must be the view tree that holds all of these ids.
   */
  @UiThread
  public ProfileDialog_ViewBinding(ProfileDialog target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the current looked-up view while that view is
    // assigned to the target, remembered for unbind and given its listener.
    View view;
    // The view obtained here is both passed to Utils.a for the typed mAvatarIv field and kept in
    // avatarIvClickView. The description string names both the field and the onViewClicked method
    // it is bound for.
    view = Utils.findRequiredView(source, 2131298990, "field 'mAvatarIv' and method 'onViewClicked'");
    target.mAvatarIv = Utils.castView(view, 2131298990, "field 'mAvatarIv'", AppCompatImageView.class);
    avatarIvClickView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main looper
    // re-enables it. Its flag is shared by all such listeners, so a quick double tap, or a tap on
    // a second bound view in the same moment, reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this dialog calls the same handler, so the clicked view p0 is
        // the only argument that tells the sources apart.
        target.onViewClicked(p0);
      }
    });
    // Fields without click handling are filled straight from source, with the class they are
    // expected to have passed in.
    target.mUsernameTv = Utils.findRequiredViewAsType(source, 2131299006, "field 'mUsernameTv'", NobleColorTextView.class);
    target.prettyNumberView = Utils.findRequiredViewAsType(source, 2131298981, "field 'prettyNumberView'", PrettyNumberView.class);
    target.mGenderIv = Utils.findRequiredViewAsType(source, 2131298991, "field 'mGenderIv'", AppCompatImageView.class);
    target.mBioTv = Utils.findRequiredViewAsType(source, 2131298994, "field 'mBioTv'", AppCompatTextView.class);
    target.mFollowTitleTv = Utils.findRequiredViewAsType(source, 2131300096, "field 'mFollowTitleTv'", AppCompatTextView.class);
    target.mFollowCountTv = Utils.findRequiredViewAsType(source, 2131300095, "field 'mFollowCountTv'", AppCompatTextView.class);
    target.mFansTitleTv = Utils.findRequiredViewAsType(source, 2131300089, "field 'mFansTitleTv'", AppCompatTextView.class);
    target.mFansCountTv = Utils.findRequiredViewAsType(source, 2131300086, "field 'mFansCountTv'", AppCompatTextView.class);
    target.mGainTv = Utils.findRequiredViewAsType(source, 2131298999, "field 'mGainTv'", AppCompatTextView.class);
    target.mSendTv = Utils.findRequiredViewAsType(source, 2131299003, "field 'mSendTv'", AppCompatTextView.class);
    target.profileTvGainUnit = Utils.findRequiredViewAsType(source, 2131299000, "field 'profileTvGainUnit'", AppCompatTextView.class);
    target.profileTvSendUnit = Utils.findRequiredViewAsType(source, 2131299004, "field 'profileTvSendUnit'", AppCompatTextView.class);
    target.mFollowTv = Utils.findRequiredViewAsType(source, 2131298998, "field 'mFollowTv'", AppCompatTextView.class);
    target.followImg = Utils.findRequiredViewAsType(source, 2131297576, "field 'followImg'", AppCompatImageView.class);
    target.mActionLl = Utils.findRequiredViewAsType(source, 2131298992, "field 'mActionLl'", LinearLayoutCompat.class);
    // Same pattern as the avatar: the follow row is stored in profile_ll_follow, kept in
    // profileLlFollowClickView for unbind, and forwards its clicks to onViewClicked.
    view = Utils.findRequiredView(source, 2131298993, "field 'profile_ll_follow' and method 'onViewClicked'");
    target.profile_ll_follow = Utils.castView(view, 2131298993, "field 'profile_ll_follow'", LinearLayout.class);
    profileLlFollowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131298882, "field 'openVipImg' and method 'onViewClicked'");
    target.openVipImg = Utils.castView(view, 2131298882, "field 'openVipImg'", AppCompatImageView.class);
    openVipImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131298703, "field 'manageTv' and method 'onViewClicked'");
    target.manageTv = Utils.castView(view, 2131298703, "field 'manageTv'", AppCompatImageButton.class);
    manageTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View: unlike the typed fields, no class is passed here.
    target.viewLine1 = Utils.findRequiredView(source, 2131300499, "field 'viewLine1'");
    target.profileTvCity = Utils.findRequiredViewAsType(source, 2131298996, "field 'profileTvCity'", AppCompatTextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, 2131297264, "field 'contentLl'", LinearLayoutCompat.class);
    target.mHeadwear = Utils.findRequiredViewAsType(source, 2131298257, "field 'mHeadwear'", AppCompatImageView.class);
    target.mAvatarBorder = Utils.findRequiredViewAsType(source, 2131298209, "field 'mAvatarBorder'", AppCompatImageView.class);
    // The main container rlyMain is itself clickable, so taps on its body that no child consumes
    // also reach onViewClicked.
    view = Utils.findRequiredView(source, 2131299246, "field 'rlyMain' and method 'onViewClicked'");
    target.rlyMain = Utils.castView(view, 2131299246, "field 'rlyMain'", RelativeLayout.class);
    rlyMainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only bound here; nothing in this class sets an adapter on rvTableList.
    target.rvTableList = Utils.findRequiredViewAsType(source, 2131299387, "field 'rvTableList'", RecyclerView.class);
    // ivGenderImg is bound as a TextView despite its name, so code using it must treat it as a
    // text view, not an image view.
    target.ivGenderImg = Utils.findRequiredViewAsType(source, 2131298246, "field 'ivGenderImg'", TextView.class);
    view = Utils.findRequiredView(source, 2131298621, "field 'llyGuard' and method 'onViewClicked'");
    target.llyGuard = Utils.castView(view, 2131298621, "field 'llyGuard'", LinearLayout.class);
    llyGuardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGuardTitle = Utils.findRequiredViewAsType(source, 2131300123, "field 'tvGuardTitle'", TextView.class);
    target.tvGuardCount = Utils.findRequiredViewAsType(source, 2131300119, "field 'tvGuardCount'", TextView.class);
    target.tvGuardUnit = Utils.findRequiredViewAsType(source, 2131300124, "field 'tvGuardUnit'", TextView.class);
    view = Utils.findRequiredView(source, 2131298649, "field 'llyTrueLove' and method 'onViewClicked'");
    target.llyTrueLove = Utils.castView(view, 2131298649, "field 'llyTrueLove'", LinearLayout.class);
    llyTrueLoveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTrueLoveTitle = Utils.findRequiredViewAsType(source, 2131300330, "field 'tvTrueLoveTitle'", TextView.class);
    target.tvTrueLoveCount = Utils.findRequiredViewAsType(source, 2131300329, "field 'tvTrueLoveCount'", TextView.class);
    target.tvTrueLoveUnit = Utils.findRequiredViewAsType(source, 2131300331, "field 'tvTrueLoveUnit'", TextView.class);
    view = Utils.findRequiredView(source, 2131299002, "field 'tvGoto' and method 'onViewClicked'");
    target.tvGoto = Utils.castView(view, 2131299002, "field 'tvGoto'", AppCompatTextView.class);
    tvGotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131298995, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, 2131298995, "field 'tvChat'", AppCompatTextView.class);
    tvChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131298997, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, 2131298997, "field 'tvContact'", AppCompatTextView.class);
    tvContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131299001, "field 'tvGift' and method 'onViewClicked'");
    target.tvGift = Utils.castView(view, 2131299001, "field 'tvGift'", AppCompatTextView.class);
    tvGiftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llExpend = Utils.findRequiredViewAsType(source, 2131298541, "field 'llExpend'", LinearLayoutCompat.class);
    target.viewLineTable = Utils.findRequiredView(source, 2131300500, "field 'viewLineTable'");
    target.viewBg = Utils.findRequiredView(source, 2131300458, "field 'viewBg'");
    target.bgPag = Utils.findRequiredViewAsType(source, 2131296947, "field 'bgPag'", PAGView.class);
    target.spaceBottom = Utils.findRequiredViewAsType(source, 2131299576, "field 'spaceBottom'", Space.class);
    // viewBgMedal is a plain View assigned straight from the lookup with no typed step, yet it
    // still gets a listener and a slot for unbind.
    view = Utils.findRequiredView(source, 2131300461, "field 'viewBgMedal' and method 'onViewClicked'");
    target.viewBgMedal = view;
    viewBgMedalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same as viewBgMedal: a plain View with a debounced listener and its own unbind slot.
    view = Utils.findRequiredView(source, 2131300460, "field 'viewBgGift' and method 'onViewClicked'");
    target.viewBgGift = view;
    viewBgGiftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the plain clickable Views. It is handled the same way as viewBgMedal and viewBgGift.
    view = Utils.findRequiredView(source, 2131300464, "field 'viewBgVip' and method 'onViewClicked'");
    target.viewBgVip = view;
    viewBgVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The medal, gift and VIP labels and the icon below only display data; no listener is attached
    // to them here.
    target.actvMedal = Utils.findRequiredViewAsType(source, 2131296646, "field 'actvMedal'", AppCompatTextView.class);
    target.actvGift = Utils.findRequiredViewAsType(source, 2131296619, "field 'actvGift'", AppCompatTextView.class);
    target.acivVip = Utils.findRequiredViewAsType(source, 2131296519, "field 'acivVip'", AppCompatImageView.class);
    target.actvMedalTitle = Utils.findRequiredViewAsType(source, 2131296648, "field 'actvMedalTitle'", AppCompatTextView.class);
    target.actvGiftTitle = Utils.findRequiredViewAsType(source, 2131296622, "field 'actvGiftTitle'", AppCompatTextView.class);
    target.actvVipTitle = Utils.findRequiredViewAsType(source, 2131296781, "field 'actvVipTitle'", AppCompatTextView.class);
    target.multiTypeEffectView = Utils.findRequiredViewAsType(source, 2131298814, "field 'multiTypeEffectView'", MultiTypeEffectView.class);
    // Final binding: once this line runs, every field that unbind clears has been set.
    target.rlContent = Utils.findRequiredViewAsType(source, 2131299186, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local so this.target can be nulled before any clearing starts.
    ProfileDialog target = this.target;
    // A second unbind throws IllegalStateException instead of clearing again, because the first
    // call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the dialog no longer refers to the views; reading any of them
    // after unbind gives null.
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
    target.llyTrueLove = null;
    target.tvTrueLoveTitle = null;
    target.tvTrueLoveCount = null;
    target.tvTrueLoveUnit = null;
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

    // Each listener is detached before its reference is dropped. Otherwise the view would keep the
    // anonymous listener alive, and with it the captured target.
    avatarIvClickView.setOnClickListener(null);
    avatarIvClickView = null;
    profileLlFollowClickView.setOnClickListener(null);
    profileLlFollowClickView = null;
    openVipImgClickView.setOnClickListener(null);
    openVipImgClickView = null;
    manageTvClickView.setOnClickListener(null);
    manageTvClickView = null;
    rlyMainClickView.setOnClickListener(null);
    rlyMainClickView = null;
    llyGuardClickView.setOnClickListener(null);
    llyGuardClickView = null;
    llyTrueLoveClickView.setOnClickListener(null);
    llyTrueLoveClickView = null;
    tvGotoClickView.setOnClickListener(null);
    tvGotoClickView = null;
    tvChatClickView.setOnClickListener(null);
    tvChatClickView = null;
    tvContactClickView.setOnClickListener(null);
    tvContactClickView = null;
    tvGiftClickView.setOnClickListener(null);
    tvGiftClickView = null;
    viewBgMedalClickView.setOnClickListener(null);
    viewBgMedalClickView = null;
    viewBgGiftClickView.setOnClickListener(null);
    viewBgGiftClickView = null;
    // Last of the fourteen listeners. Their order does not matter, since each view is detached on
    // its own.
    viewBgVipClickView.setOnClickListener(null);
    viewBgVipClickView = null;
  }
}
