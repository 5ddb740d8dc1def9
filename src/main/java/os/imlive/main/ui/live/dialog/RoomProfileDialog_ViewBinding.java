/*
 * Binds the views of a RoomProfileDialog layout into the dialog's fields and routes thirteen of
 * them to the dialog's single onViewClicked handler. The constructor fills every field from the
 * root view it is given and attaches a debouncing click listener to each clickable view. It also
 * keeps its own reference to each of those views. unbind later nulls the dialog's fields and
 * detaches those listeners. The constructor must run before unbind, and unbind may run only once:
 * a second call throws.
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

public class RoomProfileDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled; null after unbind, which is also how unbind detects a
   * second call.
   */
  private RoomProfileDialog target;

  /**
   * Each ...ClickView field holds a view that got a listener, kept apart from the dialog's own
   * field so unbind can still detach the listener after it has nulled the dialog's fields.
   */
  private View avatarIvClickView;

  private View profileLlFollowClickView;

  private View openVipImgClickView;

  private View manageTvClickView;

  private View rlyMainClickView;

  private View llyGuardClickView;

  private View llyTrueLoveClickView;

  private View tvGiftClickView;

  private View tvChatClickView;

  private View tvContactClickView;

  private View viewBgMedalClickView;

  private View viewBgGiftClickView;

  private View viewBgVipClickView;

  @UiThread
  public RoomProfileDialog_ViewBinding(RoomProfileDialog target, View view) {
    this.target = target;

    View clickable;
    // Clickable views follow one pattern: the view returned by Utils.c is passed to Utils.a with
    // the same number and the field's class to fill mAvatarIv, stored in avatarIvClickView, and
    // given a listener. The quoted strings name the field and method being bound.
    clickable = Utils.findRequiredView(view, 2131298990, "field 'mAvatarIv' and method 'onViewClicked'");
    target.mAvatarIv = Utils.castView(clickable, 2131298990, "field 'mAvatarIv'", AppCompatImageView.class);
    avatarIvClickView = clickable;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks and forwards the rest
    // to doClick.
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This uses the constructor parameter captured by the anonymous class, not this.target, so
        // the listener still reaches the dialog after unbind nulls this.target; that is why unbind
        // must also remove the listener. The only thing passed to onViewClicked that tells the
        // thirteen clickable views apart is v.
        target.onViewClicked(v);
      }
    });
    // Display-only views get one Utils.d call with the field's class, no listener and no private
    // copy, so unbind only has to null them.
    target.mUsernameTv = Utils.findRequiredViewAsType(view, 2131299006, "field 'mUsernameTv'", NobleColorTextView.class);
    target.prettyNumberView = Utils.findRequiredViewAsType(view, 2131298981, "field 'prettyNumberView'", PrettyNumberView.class);
    target.mGenderIv = Utils.findRequiredViewAsType(view, 2131298991, "field 'mGenderIv'", AppCompatImageView.class);
    target.mBioTv = Utils.findRequiredViewAsType(view, 2131298994, "field 'mBioTv'", AppCompatTextView.class);
    target.mFollowTitleTv = Utils.findRequiredViewAsType(view, 2131300096, "field 'mFollowTitleTv'", AppCompatTextView.class);
    target.mFollowCountTv = Utils.findRequiredViewAsType(view, 2131300095, "field 'mFollowCountTv'", AppCompatTextView.class);
    target.mFansTitleTv = Utils.findRequiredViewAsType(view, 2131300089, "field 'mFansTitleTv'", AppCompatTextView.class);
    target.mFansCountTv = Utils.findRequiredViewAsType(view, 2131300086, "field 'mFansCountTv'", AppCompatTextView.class);
    target.mGainTv = Utils.findRequiredViewAsType(view, 2131298999, "field 'mGainTv'", AppCompatTextView.class);
    target.mSendTv = Utils.findRequiredViewAsType(view, 2131299003, "field 'mSendTv'", AppCompatTextView.class);
    target.profileTvGainUnit = Utils.findRequiredViewAsType(view, 2131299000, "field 'profileTvGainUnit'", AppCompatTextView.class);
    target.profileTvSendUnit = Utils.findRequiredViewAsType(view, 2131299004, "field 'profileTvSendUnit'", AppCompatTextView.class);
    target.mFollowTv = Utils.findRequiredViewAsType(view, 2131298998, "field 'mFollowTv'", AppCompatTextView.class);
    target.followImg = Utils.findRequiredViewAsType(view, 2131297576, "field 'followImg'", AppCompatImageView.class);
    target.mActionLl = Utils.findRequiredViewAsType(view, 2131298992, "field 'mActionLl'", LinearLayoutCompat.class);
    // The follow row uses the same pattern as the avatar, and its clicks reach the same
    // onViewClicked as every other clickable view here.
    clickable = Utils.findRequiredView(view, 2131298993, "field 'profile_ll_follow' and method 'onViewClicked'");
    target.profile_ll_follow = Utils.castView(clickable, 2131298993, "field 'profile_ll_follow'", LinearLayout.class);
    profileLlFollowClickView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    clickable = Utils.findRequiredView(view, 2131298882, "field 'openVipImg' and method 'onViewClicked'");
    target.openVipImg = Utils.castView(clickable, 2131298882, "field 'openVipImg'", AppCompatImageView.class);
    openVipImgClickView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    clickable = Utils.findRequiredView(view, 2131298703, "field 'manageTv' and method 'onViewClicked'");
    target.manageTv = Utils.castView(clickable, 2131298703, "field 'manageTv'", AppCompatImageButton.class);
    manageTvClickView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewLine1 is taken straight from Utils.c with no class argument, so the dialog holds it as a
    // plain View; viewLineTable and viewBg below are bound the same way.
    target.viewLine1 = Utils.findRequiredView(view, 2131300499, "field 'viewLine1'");
    target.profileTvCity = Utils.findRequiredViewAsType(view, 2131298996, "field 'profileTvCity'", AppCompatTextView.class);
    target.contentLl = Utils.findRequiredViewAsType(view, 2131297264, "field 'contentLl'", LinearLayoutCompat.class);
    target.mHeadwear = Utils.findRequiredViewAsType(view, 2131298257, "field 'mHeadwear'", AppCompatImageView.class);
    target.mAvatarBorder = Utils.findRequiredViewAsType(view, 2131298209, "field 'mAvatarBorder'", AppCompatImageView.class);
    clickable = Utils.findRequiredView(view, 2131299246, "field 'rlyMain' and method 'onViewClicked'");
    target.rlyMain = Utils.castView(clickable, 2131299246, "field 'rlyMain'", RelativeLayout.class);
    rlyMainClickView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list, gender text and later guard and true-love labels are display-only; only the
    // surrounding llyGuard and llyTrueLove rows are clickable.
    target.rvTableList = Utils.findRequiredViewAsType(view, 2131299387, "field 'rvTableList'", RecyclerView.class);
    target.ivGenderImg = Utils.findRequiredViewAsType(view, 2131298246, "field 'ivGenderImg'", TextView.class);
    clickable = Utils.findRequiredView(view, 2131298621, "field 'llyGuard' and method 'onViewClicked'");
    target.llyGuard = Utils.castView(clickable, 2131298621, "field 'llyGuard'", LinearLayout.class);
    llyGuardClickView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGuardTitle = Utils.findRequiredViewAsType(view, 2131300123, "field 'tvGuardTitle'", TextView.class);
    target.tvGuardCount = Utils.findRequiredViewAsType(view, 2131300119, "field 'tvGuardCount'", TextView.class);
    target.tvGuardUnit = Utils.findRequiredViewAsType(view, 2131300124, "field 'tvGuardUnit'", TextView.class);
    clickable = Utils.findRequiredView(view, 2131298649, "field 'llyTrueLove' and method 'onViewClicked'");
    target.llyTrueLove = Utils.castView(clickable, 2131298649, "field 'llyTrueLove'", LinearLayout.class);
    llyTrueLoveClickView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTrueLoveTitle = Utils.findRequiredViewAsType(view, 2131300330, "field 'tvTrueLoveTitle'", TextView.class);
    target.tvTrueLoveCount = Utils.findRequiredViewAsType(view, 2131300329, "field 'tvTrueLoveCount'", TextView.class);
    target.tvTrueLoveUnit = Utils.findRequiredViewAsType(view, 2131300331, "field 'tvTrueLoveUnit'", TextView.class);
    target.llExpend = Utils.findRequiredViewAsType(view, 2131298541, "field 'llExpend'", LinearLayoutCompat.class);
    clickable = Utils.findRequiredView(view, 2131299001, "field 'tvGift' and method 'onViewClicked'");
    target.tvGift = Utils.castView(clickable, 2131299001, "field 'tvGift'", TextView.class);
    tvGiftClickView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGoto = Utils.findRequiredViewAsType(view, 2131299002, "field 'tvGoto'", AppCompatTextView.class);
    clickable = Utils.findRequiredView(view, 2131298995, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(clickable, 2131298995, "field 'tvChat'", AppCompatTextView.class);
    tvChatClickView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    clickable = Utils.findRequiredView(view, 2131298997, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(clickable, 2131298997, "field 'tvContact'", AppCompatTextView.class);
    tvContactClickView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewLineTable = Utils.findRequiredView(view, 2131300500, "field 'viewLineTable'");
    target.viewBg = Utils.findRequiredView(view, 2131300458, "field 'viewBg'");
    target.bgPag = Utils.findRequiredViewAsType(view, 2131296947, "field 'bgPag'", PAGView.class);
    target.spaceBottom = Utils.findRequiredViewAsType(view, 2131299576, "field 'spaceBottom'", Space.class);
    // The three background views are stored in plain View fields, so the Utils.a step is skipped
    // and the view returned by Utils.c goes straight into the field, the private copy and the
    // listener.
    clickable = Utils.findRequiredView(view, 2131300461, "field 'viewBgMedal' and method 'onViewClicked'");
    target.viewBgMedal = clickable;
    viewBgMedalClickView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    clickable = Utils.findRequiredView(view, 2131300460, "field 'viewBgGift' and method 'onViewClicked'");
    target.viewBgGift = clickable;
    viewBgGiftClickView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    clickable = Utils.findRequiredView(view, 2131300464, "field 'viewBgVip' and method 'onViewClicked'");
    target.viewBgVip = clickable;
    viewBgVipClickView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The medal, gift and VIP texts and icons that sit over those clickable backgrounds carry no
    // listener of their own.
    target.actvMedal = Utils.findRequiredViewAsType(view, 2131296646, "field 'actvMedal'", AppCompatTextView.class);
    target.actvGift = Utils.findRequiredViewAsType(view, 2131296619, "field 'actvGift'", AppCompatTextView.class);
    target.acivVip = Utils.findRequiredViewAsType(view, 2131296519, "field 'acivVip'", AppCompatImageView.class);
    target.actvMedalTitle = Utils.findRequiredViewAsType(view, 2131296648, "field 'actvMedalTitle'", AppCompatTextView.class);
    target.actvGiftTitle = Utils.findRequiredViewAsType(view, 2131296622, "field 'actvGiftTitle'", AppCompatTextView.class);
    target.actvVipTitle = Utils.findRequiredViewAsType(view, 2131296781, "field 'actvVipTitle'", AppCompatTextView.class);
    target.multiTypeEffectView = Utils.findRequiredViewAsType(view, 2131298814, "field 'multiTypeEffectView'", MultiTypeEffectView.class);
    target.rlContent = Utils.findRequiredViewAsType(view, 2131299186, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because this.target is nulled before the fields are cleared through
    // it.
    RoomProfileDialog target = this.target;
    // Trace: on the first call target is the dialog, so this.target is set to null and clearing
    // proceeds; on a second call target is null and this throws "Bindings already cleared." before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the dialog from holding the layout's views after unbinding; any
    // later use of these fields by the dialog will meet null.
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
    target.llExpend = null;
    target.tvGift = null;
    target.tvGoto = null;
    target.tvChat = null;
    target.tvContact = null;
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

    // There is no null check because the constructor always sets these thirteen fields. Clearing
    // each listener drops the view's reference to the anonymous listener, which holds the dialog.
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
    tvGiftClickView.setOnClickListener(null);
    tvGiftClickView = null;
    tvChatClickView.setOnClickListener(null);
    tvChatClickView = null;
    tvContactClickView.setOnClickListener(null);
    tvContactClickView = null;
    viewBgMedalClickView.setOnClickListener(null);
    viewBgMedalClickView = null;
    viewBgGiftClickView.setOnClickListener(null);
    viewBgGiftClickView = null;
    viewBgVipClickView.setOnClickListener(null);
    viewBgVipClickView = null;
  }
}
