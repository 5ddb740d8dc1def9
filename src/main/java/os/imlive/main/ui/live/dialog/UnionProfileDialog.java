/*
 * Shows a user's profile card as a full-window dialog in a union live room, with follow, chat,
 * gift and room-management actions. onCreate reads the arguments, creates the view models and
 * registers on EventBus, and it must run first because onCreateDialog uses mTid, the typefaces and
 * the view models it sets. onCreateDialog binds the views, sets defaults, then starts the profile
 * and wall-stat requests; fillProfile fills the views and rebuilds the shared manage power and
 * status objects. The manage button opens an anchor or an admin management dialog; its choices
 * send forbid, black, kick or admin requests, whose results update that shared state and
 * liveUserInfo. onDestroyView unbinds the views and releases the child dialogs and adapters.
 */
package os.imlive.main.ui.live.dialog;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.libpag.PAGView;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.ChatUser;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.LiveUserInfo;
import os.imlive.main.data.model.ManagePowerInfo;
import os.imlive.main.data.model.ManageStatusInfo;
import os.imlive.main.data.model.ModuleAnchorInfo;
import os.imlive.main.data.model.Relation;
import os.imlive.main.data.model.ReportType;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserDetail;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.UserRelationBean;
import os.imlive.main.data.model.UserWallStat;
import os.imlive.main.data.model.event.DialogDismissEvent;
import os.imlive.main.data.model.event.UnionLiveUserEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.kt.ResourceExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.NoTitleWebViewActivity;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.adapter.ProfileDialogRelationAdapter;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.MultiTypeEffectView;
import os.imlive.main.ui.me.info.activity.GiftWallActivity;
import os.imlive.main.ui.me.info.activity.MedalWallActivity;
import os.imlive.main.ui.me.info.activity.ReportActivityKt;
import os.imlive.main.ui.me.info.activity.UserInfoActivity;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.main.ui.msg.fragment.ChatFragmentHalf;
import os.imlive.main.ui.widget.NobleColorTextView;
import os.imlive.main.ui.widget.PrettyNumberView;
import os.imlive.main.ui.widget.decoration.FlowLayoutSpacesDecoration;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.util.VipResourceUtils;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.UnionLiveViewModel;
import os.imlive.main.vm.UserViewModel;

/**
 * Created only through newInstance, so the arguments bundle read in initVariables always holds the
 * anchorInfo, isAnchor and clickAnchor keys.
 */
public class UnionProfileDialog extends AppCompatDialogFragment {

  @BindView(R.id.profile_ll_follow)
  LinearLayout profile_ll_follow;//关注布局
  @BindView(R.id.profile_iv_follow_img)
  AppCompatImageView followImg;//关注按钮img 左边
  @BindView(R.id.profile_tv_follow)
  AppCompatTextView mFollowTv;//关注按钮
  @BindView(R.id.profile_tv_send)
  AppCompatTextView mSendTv;//送出礼物
  @BindView(R.id.profile_iv_openvip)
  AppCompatImageView openVipImg;//开通VIP
  @BindView(R.id.profile_tv_follow_title)
  AppCompatTextView mFollowTitleTv;//关注字段描述
  @BindView(R.id.profile_tv_follow_count)
  AppCompatTextView mFollowCountTv;//关注数量
  @BindView(R.id.profile_tv_fans_count)
  AppCompatTextView mFansCountTv;//粉丝数量
  @BindView(R.id.profile_tv_fans_title)
  AppCompatTextView mFansTitleTv;//粉丝字段描述
  @BindView(R.id.profile_headwear)
  AppCompatImageView mHeadwear;//头像挂件
  @BindView(R.id.profile_avatar_border)
  AppCompatImageView mAvatarBorder;
  @BindView(R.id.profile_avatar)
  AppCompatImageView mAvatarIv;
  @BindView(R.id.profile_ll_expend)
  LinearLayoutCompat llExpend;
  @BindView(R.id.profile_ll_guard)
  LinearLayout llyGuard;//守护布局
  @BindView(R.id.profile_ll_truelove)
  LinearLayout llyTrueLove;//真爱布局
  @BindView(R.id.profile_active_ll_action)
  LinearLayoutCompat mActionLl;
  @BindView(R.id.profile_active_tv_goto)
  AppCompatTextView tvGoto;//进入房间按钮
  @BindView(R.id.profile_active_tv_contact)
  AppCompatTextView tvContact;//联系按钮
  @BindView(R.id.profile_active_tv_chat)
  AppCompatTextView tvChat;//私聊按钮
  @BindView(R.id.profile_active_tv_gift)
  AppCompatTextView tvGift;//礼物按钮
  @BindView(R.id.profile_tv_username)
  NobleColorTextView mUsernameTv;//用户名
  @BindView(R.id.profile_tv_bio)
  AppCompatTextView mBioTv;//bio
  @BindView(R.id.profile_igv_gender)
  TextView ivGenderImg;//性别 年龄
  @BindView(R.id.profile_iv_gender)
  AppCompatImageView mGenderIv;//性别图标
  @BindView(R.id.profile_igv_table)
  RecyclerView rvTableList;//标签列表
  @BindView(R.id.profile_tv_gain)
  AppCompatTextView mGainTv;//收礼物
  @BindView(R.id.profile_tv_gain_unit)
  AppCompatTextView profileTvGainUnit;//单位
  @BindView(R.id.profile_tv_sendunit)
  AppCompatTextView profileTvSendUnit;//送礼物单位
  @BindView(R.id.profile_tv_truelove_count)
  TextView tvTrueLoveCount;//真爱数量
  @BindView(R.id.profile_tv_guard_count)
  TextView tvGuardCount;//守护数量
  @BindView(R.id.profile_tv_truelove_unit)
  TextView tvTrueLoveUnit;//真爱单位
  @BindView(R.id.profile_tv_guard_unit)
  TextView tvGuardUnit;//守护单位
  @BindView(R.id.profile_acmgb_manage)
  AppCompatImageButton manageTv;//管理按钮
  @BindView(R.id.profile_tv_city)
  AppCompatTextView profileTvCity;//城市
  @BindView(R.id.contentLl)
  LinearLayoutCompat contentLl;
  @BindView(R.id.profile_active_guardTv)
  TextView tvGuardTitle;//守护描述
  @BindView(R.id.profile_active_trueLoveTv)
  TextView tvTrueLoveTitle;//真爱描述
  /**
   * Shown only when the profile carries a name card URL; onDestroyView stops it, frees its cache
   * and nulls it.
   */
  @BindView(R.id.bgPag)
  PAGView bgPag;
  @BindView(R.id.pnv_short_id)
  PrettyNumberView prettyNumberView;
  @BindView(R.id.bgView)
  View viewBg;
  @BindView(R.id.viewLine1)
  View viewLine1;
  @BindView(R.id.viewLineTable)
  View viewLineTable;
  @BindView(R.id.actvMedal)
  AppCompatTextView actvMedal;
  @BindView(R.id.actvGift)
  AppCompatTextView actvGift;
  @BindView(R.id.acivVip)
  AppCompatImageView acivVip;
  @BindView(R.id.actvMedalTitle)
  AppCompatTextView actvMedalTitle;
  @BindView(R.id.actvGiftTitle)
  AppCompatTextView actvGiftTitle;
  @BindView(R.id.actvVipTitle)
  AppCompatTextView actvVipTitle;
  /**
   * Plays the floating home effect fetched after the profile loads, then is slid down by an
   * animator; onDestroyView hides it.
   */
  @BindView(R.id.mv_multi_effect)
  MultiTypeEffectView multiTypeEffectView;
  @BindView(R.id.rl_content)
  RelativeLayout rlContent;
  @BindView(R.id.rl_root)
  RelativeLayout rlyMain;
  @BindView(R.id.space_bottom)
  Space spaceBottom;
  @BindView(R.id.viewBgMedal)
  View viewBgMedal;
  @BindView(R.id.viewBgGift)
  View viewBgGift;
  @BindView(R.id.viewBgVip)
  View viewBgVip;

  private Unbinder mUnbinder;

  /**
   * Loaded from assets in initVariables; this one styles the gift totals and mRegularTypeface
   * styles the follow, fan, true love and guard counts.
   */
  private Typeface mTypeface;
  private Typeface mRegularTypeface;
  private CommDialog commDialog;
  /**
   * Set by the host through setProfileOperationClickListener and nulled on view and fragment
   * destruction; the contact and gift branches call it without a null check, so the host must set
   * it before those buttons can be tapped.
   */
  private ProfileOperationClickListener profileOperationClickListener;

  /**
   * Null until the first successful profile response reaches fillProfile; the click branches that
   * need the user's name, avatar or uid test it first.
   */
  private UserBase mUserBase;
  private LiveUserInfo liveUserInfo;
  private ModuleAnchorInfo anchorInfo;
  private AnchorManageUserDialog userManageDialog;
  private AdminManageUserDialog adminManageUserDialog;
  /**
   * Created on the first fillProfile and then overwritten on every fill; the same instances are
   * passed to the manage dialogs and updated after each successful management request, so reopened
   * dialogs show the new state.
   */
  private ManageStatusInfo manageStatusInfo;
  private ManagePowerInfo managePowerInfo;

  /**
   * Uid of the profile's subject, taken from anchorInfo.getAnchorUuid; stays 0 when the arguments
   * carry no anchor info.
   */
  private long mTid;
  /**
   * Read from LiveUnionManager when the arguments are read, not passed in the bundle.
   */
  private long mLiveId;
  /**
   * When true, the contact, gift and expand views are hidden and the enter-room button is shown;
   * when false, only the enter-room button is hidden.
   */
  private boolean fromRight;
  /**
   * Chooses which management dialog the manage button opens: the anchor variant when true, the
   * admin variant otherwise.
   */
  private boolean isAnchor;//主播or管理员
  /**
   * Set from the same getter as mTid, so in follow the two are always equal, both 0 when no anchor
   * info was given.
   */
  private long anchorUid;
  private boolean clickAnchor; // 是否点击的为主播

  private LabelInfoAdapter mAdapter;//标签
  /**
   * Must hold the same list the label adapter shows, because the label click handler reads
   * infos.get(position).
   */
  private List<LabelInfo> infos = new ArrayList<>();
  private List<UserRelationBean> mRelationList = new ArrayList<>();
  private ProfileDialogRelationAdapter mRelationAdapter;

  private RelationViewModel mRelationViewModel;
  private UserViewModel mUserViewModel;
  private UnionLiveViewModel mUnionLiveViewModel;

  /**
   * Registering here, before the view exists, lets a PROFILE dismiss event close the dialog at any
   * point of its life; onDestroy undoes it.
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
    initVariables();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Inflated with no parent because the Dialog, not a container, becomes its owner through
    // setContentView.
    @SuppressLint("InflateParams") View view = View.inflate(getContext(), R.layout.dialog_profile, null);
    mUnbinder = ButterKnife.bind(this, view);
    // Defaults: the expand row is visible and the guard row hidden; initViews later hides the
    // expand row again when fromRight is set.
    llExpend.setVisibility(View.VISIBLE);
    llyGuard.setVisibility(View.GONE);
    // The gray border background and 8dp side padding are replaced by a tinted copy in changeSkin
    // when the user has a name card color.
    llyTrueLove.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_tag_border_gray_dialog_select));
    llyTrueLove.setPadding(DensityUtil.dp2px(8), 0, DensityUtil.dp2px(8), 0);
    Dialog dialog = new Dialog(getContext(), R.style.CenterDialog);
    dialog.setContentView(view);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);

    // Tablets get a fixed-width panel of the x360 dimension at full height, phones a full-screen
    // window; the dim is cleared so the live room behind stays visible.
    final Window window = dialog.getWindow();
    if (DeviceUtil.isTablet(getContext())) {
      window.setLayout(getContext().getResources().getDimensionPixelSize(R.dimen.x360), ViewGroup.LayoutParams.MATCH_PARENT);
    } else {
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    window.setDimAmount(0.0f);

    // On tablets the decor view is inset by dp12 on the right and bottom so the panel sits off the
    // screen corner.
    if (DeviceUtil.isTablet(getContext())) {
      int dp12 = getContext().getResources().getDimensionPixelSize(R.dimen.dp12);
      window.getDecorView().setPadding(0, 0, dp12, dp12);
    } else {
      window.getDecorView().setPadding(0, 0, 0, 0);
    }

    // initViews must come before the requests because it creates mAdapter, which fillProfile uses
    // through setLabelData; both requests are observed with this fragment as owner, so their
    // results arrive later on the main thread.
    initViews();
    fetchProfile();
    fetchUserWallStat();
    return dialog;
  }

  /**
   * Drops the listener, models and view models after EventBus is released; the view models were
   * obtained with this fragment as owner.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    profileOperationClickListener = null;
    liveUserInfo = null;
    mUserBase = null;
    anchorInfo = null;
    manageStatusInfo = null;
    managePowerInfo = null;
    mRelationViewModel = null;
    mUserViewModel = null;
    mUnionLiveViewModel = null;
  }

  /**
   * Runs before onDestroy; after unbind all bound views are null, so fillProfile and the effect
   * callbacks check for that before touching views.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mUnbinder != null) {
      mUnbinder.unbind();
      mUnbinder = null;
    }
    if (bgPag != null) {
      bgPag.stop();
      bgPag.freeCache();
      bgPag = null;
    }
    if (multiTypeEffectView != null) {
      multiTypeEffectView.setVisibility(View.GONE);
    }
    // Child management dialogs are dismissed allowing state loss because this can run after state
    // has been saved.
    if (userManageDialog != null) {
      if (userManageDialog.isAdded()) {
        userManageDialog.dismissAllowingStateLoss();
      }
      userManageDialog = null;
    }
    if (adminManageUserDialog != null) {
      if (adminManageUserDialog.isAdded()) {
        adminManageUserDialog.dismissAllowingStateLoss();
      }
      adminManageUserDialog = null;
    }
    if (commDialog != null) {
      if (commDialog.isShowing()) {
        commDialog.dismiss();
      }
      commDialog = null;
    }
    if (mAdapter != null) {
      mAdapter.setOnItemClickListener(null);
      mAdapter = null;
    }
    if (mRelationAdapter != null) {
      mRelationAdapter.setOnClickListener(null);
      mRelationAdapter = null;
    }
    profileOperationClickListener = null;
    mTypeface = null;
    mRegularTypeface = null;
    infos = null;
    mRelationList = null;
  }

  /**
   * One handler for all tappable views, routed by id; branches that open another screen or hand
   * work to the host dismiss this dialog, while follow, contact, gift and manage keep it open.
   */
  @OnClick({R.id.llyTrueLove, R.id.llyGuard, R.id.profile_active_iv_expend, R.id.acivVip, R.id.profile_active_tv_goto, R.id.profile_tv_follow, R.id.profile_active_tv_contact, R.id.profile_active_tv_gift, R.id.profile_acmgb_manage, R.id.profile_active_tv_chat, R.id.profile_tv_username, R.id.actvMedal, R.id.actvGift, R.id.acivClose})
  public void onViewClicked(View view) {
    if (view.getId() == R.id.actvMedal) {
      MedalWallActivity.Companion.start(getContext(), mTid);
      dismissAllowingStateLoss();
    } else if (view.getId() == R.id.actvGift) {
      // If the profile has not loaded yet, the gift wall still opens for mTid with empty avatar,
      // headwear and name.
      if (null != mUserBase) {
        GiftWallActivity.Companion.start(getContext(), mTid, mUserBase.getAvatar(), mUserBase.getHeadwearUrl(), mUserBase.getName());
      } else {
        GiftWallActivity.Companion.start(getContext(), mTid, "", "", "");
      }
      dismissAllowingStateLoss();
    } else if (view.getId() == R.id.profile_active_iv_expend || view.getId() == R.id.acivVip) {
      Intent intent = new Intent(getContext(), VipActivity.class);
      getContext().startActivity(intent);
      dismissAllowingStateLoss();
    } else if (view.getId() == R.id.profile_active_tv_chat) {
      showChatDetailMsgDialog();
    } else if (view.getId() == R.id.profile_active_tv_goto) {
      // Entering the room works only in fromRight mode and needs anchorInfo; without it an error
      // is logged and a not-found toast shown.
      if (fromRight) {
        if (null != anchorInfo) {
          LogUtil.logErrorTagged("LiveLinkerManager", "anchorInfo = " + anchorInfo);
          ModuleExtKt.entryRoomModule(getContext(), anchorInfo);
          dismiss();
        } else {
          LogUtil.logErrorTagged("LiveLinkerManager", "lid is 0");
          FloatingApplication.getInstance().showToast(R.string.live_details_404);
        }
      }
    } else if (view.getId() == R.id.profile_tv_follow) {
      // The action is chosen from the button's current label: "follow" or "follow back" means
      // follow, any other label set by setRelation (following, friend) means unfollow.
      String text_flag = mFollowTv.getText().toString();
      follow(text_flag.equals(getString(R.string.user_follow)) || text_flag.equals(getString(R.string.user_follow_back)));
    } else if (view.getId() == R.id.profile_active_tv_contact) {
      if (mUserBase != null) {
        profileOperationClickListener.addContact("@" + mUserBase.getName(), mUserBase.getUid());
      }
    } else if (view.getId() == R.id.profile_active_tv_gift) {
      if (mUserBase != null) {
        profileOperationClickListener.sendGift(mUserBase);
      }
    } else if (view.getId() == R.id.acivClose) {
      dismiss();
    } else if (view.getId() == R.id.profile_acmgb_manage) {
      // Repeated taps are ignored so a second management dialog is not opened before the first one
      // is added.
      if (CommonUtils.isMultipleClicks()) {
        return;
      }
      if (isAnchor) {
        shoUserManageDialog();
      } else {
        shoAdminManageUserDialog();
      }
    } else if (view.getId() == R.id.llyTrueLove) {
      if (profileOperationClickListener != null) {
        profileOperationClickListener.openTrueLoveGroup(liveUserInfo != null ? liveUserInfo.getTrueLoveDetailUrl() : "", mTid);
        dismiss();
      }
    } else if (view.getId() == R.id.llyGuard) {
      if (profileOperationClickListener != null) {
        profileOperationClickListener.openGuard();
        dismiss();
      }
    } else if (view.getId() == R.id.profile_tv_username) {
      jumpToUserInfoActivity();
    }
  }

  /**
   * Keeps the live room's own follow button in step when the subject is the current live room user
   * and the host is a LiveUnionActivity; otherwise it does nothing.
   */
  private void changeFollow(long uid, boolean isFollow) {
    if (uid == LiveUnionManager.Companion.getInstance().getLiveUserId() && getActivity() != null) {
      if (getActivity() instanceof LiveUnionActivity) {
        LiveUnionActivity activity = (LiveUnionActivity) getActivity();
        activity.getFragment().setFollow(isFollow);
      }
    }
  }

  /**
   * On failure only a toast with the server message is shown and the card keeps its layout
   * defaults.
   */
  private void fetchProfile() {
    mUnionLiveViewModel.fetchNewUserInfo(mLiveId, mTid).observe(this, response -> {
      if (response.succeed()) {
        fillProfile(response.getData());
      } else {
        FloatingApplication.getInstance().showToast(response.getMsg());
      }
    });
  }

  /**
   * After the float effect finishes, the work is posted so rlContent has a measured height; the
   * effect view slides from 0 to h over 100 ms and its translationY is also set to h at once,
   * where h is the value of ScreenUtils.a() minus rlContent's measured height.
   */
  private void fetchUserHomeEffect() {
    mUserViewModel.userHomeEffect(false, mTid).observe(this, response -> {
      if (response.succeed() && response.getData() != null) {
        multiTypeEffectView.play(response.getData().getFloatEffect(), () -> {
          if (multiTypeEffectView != null) {
            multiTypeEffectView.post(() -> {
              if (multiTypeEffectView != null && rlContent != null) {
                float h = ScreenUtils.getScreenHeight() - rlContent.getMeasuredHeight();
                ObjectAnimator animator = ObjectAnimator.ofFloat(multiTypeEffectView, "translationY", 0, h);
                animator.setDuration(100);
                animator.start();
                multiTypeEffectView.setTranslationY(h);
              }
            });
          }
          // The callback is a Kotlin function type returning Unit, so Java returns null.
          return null;
        });
      }
    });
  }

  /**
   * Called once per successful profile response; it caches the response in liveUserInfo and
   * mUserBase, which every later click and request depends on.
   */
  private void fillProfile(LiveUserInfo liveUserInfo) {
    // Returns early when the views have already been unbound, because the response can arrive
    // after onDestroyView.
    if (mUsernameTv == null) return;
    this.liveUserInfo = liveUserInfo;
    mUserBase = liveUserInfo.getUserBase();
    UserDetail userDetail = liveUserInfo.getUserDetail();
    Relation relation = liveUserInfo.getRelation();
    setLabelData(mUserBase);
    // The open-VIP image is shown only for authenticated anchors, but its picture depends on the
    // viewer's own VIP level from the application user info, not on the subject's.
    openVipImg.setVisibility(liveUserInfo.isAuthAnchor() ? View.VISIBLE : View.GONE);
    UserInfo  userInfo = FloatingApplication.getInstance().getUserInfo();
    if(userInfo != null && userInfo.getUserBase() != null && VipResourceUtils.isVip(userInfo.getUserBase().getVipLevel())){
      openVipImg.setImageResource(R.mipmap.icon_open_vip_y);
    }else{
      openVipImg.setImageResource(R.mipmap.icon_open_vip_n);
    }
    // The true love row is shown only when the user is an authenticated anchor who is live now.
    llyTrueLove.setVisibility(liveUserInfo.isAuthAnchor() && liveUserInfo.isOnLive() ? View.VISIBLE : View.GONE);
    mUsernameTv.setText(mUserBase.getName() == null ? "" : mUserBase.getName());
    mUsernameTv.setGradientColorsByKey(mUserBase.getNameEffectKey());
    mUsernameTv.startRainbowAnimation();
    String genderStr = mUserBase.getGender();
    boolean isFemale = Gender.female.name().equals(genderStr);
    ivGenderImg.setText(userDetail.getAge() + "");
    ivGenderImg.setBackgroundResource(isFemale ? R.mipmap.btn_gender_bg_female : R.mipmap.btn_gender_bg_man);
    prettyNumberView.setIdInfo(mUserBase.getUidSkin(), mUserBase.getLiangNum(), mUserBase.getLiangConfig(), mUserBase.getShortId());
    // An empty bio keeps whatever text the layout holds, whereas an empty location hides both the
    // city and its separator line.
    if (!TextUtils.isEmpty(userDetail.getBio())) {
      mBioTv.setText(userDetail.getBio());
    }
    if (!TextUtils.isEmpty(userDetail.getLocation())) {
      profileTvCity.setText(userDetail.getLocation());
    } else {
      profileTvCity.setVisibility(View.GONE);
      viewLine1.setVisibility(View.GONE);
    }
    // With a headwear URL the headwear replaces the avatar border; without one the headwear view
    // becomes INVISIBLE, so it still holds its space.
    if (!TextUtils.isEmpty(mUserBase.getHeadwearUrl())) {
      mHeadwear.setVisibility(View.VISIBLE);
      mAvatarBorder.setVisibility(View.GONE);
      GlideLoader.loadWithCrossFade(FloatingApplication.getInstance(), mUserBase.getHeadwearUrl(), mHeadwear);
    } else {
      mHeadwear.setVisibility(View.INVISIBLE);
    }
    ImageLoader.loadCircle(FloatingApplication.getInstance(), mUserBase.getAvatar(), mAvatarIv, R.drawable.user_head_default_ico);

    String gender = mUserBase.getGender();
    boolean isMale = Gender.male.toString().equals(gender);
    mGenderIv.setImageResource(isMale ? R.mipmap.icon_male : R.mipmap.icon_female);
    mFollowCountTv.setText(String.valueOf(liveUserInfo.getFollowCount()));
    mFansCountTv.setText(String.valueOf(liveUserInfo.getFansCount()));
    // NumberFormater writes the scaled number into the first view and its unit into the second.
    NumberFormater.format(liveUserInfo.getGiftReceiveCount(), mGainTv, profileTvGainUnit);
    NumberFormater.format(liveUserInfo.getGiftSendCount(), mSendTv, profileTvSendUnit);
    // Chooses the follow button's icon, text and color from the relation's follow flag.
    setRelation(relation != null && relation.follow());
    setVip(liveUserInfo.getUserBase().getVipLevel());
    // Power flags: admin from isManagement, member management from isViewMember, kick from
    // hasKickPermission, forbid from isHasForbid. Status flags below come from hasAdminPermission,
    // isForbid, hasKickPermission and the relation's black flag.
    if (managePowerInfo == null) {
      managePowerInfo = new ManagePowerInfo();
    }
    managePowerInfo.setAdmin(liveUserInfo.isManagement());
    managePowerInfo.setAdminManage(liveUserInfo.isViewMember());
    managePowerInfo.setKick(liveUserInfo.hasKickPermission());
    managePowerInfo.setForbidTalk(liveUserInfo.isHasForbid());

    if (manageStatusInfo == null) {
      manageStatusInfo = new ManageStatusInfo();
    }
    manageStatusInfo.setAdmin(liveUserInfo.hasAdminPermission());
    manageStatusInfo.setForbidTalk(liveUserInfo.isForbid());
    manageStatusInfo.setKick(liveUserInfo.hasKickPermission());
    manageStatusInfo.setBlack(relation != null && relation.black());

    tvTrueLoveCount.setText(String.valueOf(liveUserInfo.getTrueLoveUserCount()));
    tvGuardCount.setText(String.valueOf(liveUserInfo.getGuardUserCount()));
    // With no VIP label the default no-VIP image is shown; with a label, its icon URL is used only
    // when the level counts as VIP, otherwise the same default resource is loaded.
    boolean  isViped = VipResourceUtils.isVip(liveUserInfo.getUserBase().getVipLevel());
    if(liveUserInfo.getUserBase().getVipLabel()== null){
      GlideLoader.loadResourceId(getContext(), R.mipmap.icon_discover_novip, acivVip);
    }else{
      GlideLoader.loadWithCrossFade(getContext(), isViped ? liveUserInfo.getUserBase().getVipLabel().getIconUrl() : Integer.valueOf(R.mipmap.icon_discover_novip), acivVip);
    }
    // The skin runs after the default colors are set, so its theme colors override them.
    changeSkin(liveUserInfo);
    fetchUserHomeEffect();
  }

  /**
   * Does nothing when the theme color is null or empty, leaving the layout colors. Otherwise it
   * strips any '#', then builds ARGB variants by prefixing an alpha: for "#FF5500" it yields
   * "#FF5500" full, "#CCFF5500" at about 80%, "#66FF5500" at 40% and "#0DFF5500" at about 5%.
   */
  private void changeSkin(LiveUserInfo liveUserInfo) {
    String nameCardThemeColor = liveUserInfo.getNameCardThemeColor();
    if (nameCardThemeColor == null || nameCardThemeColor.isEmpty()) {
      return;
    }
    // When a name card URL exists, the PAG animation replaces the static background view.
    if (liveUserInfo.getNameCardUrl() != null) {
      bgPag.setVisibility(View.VISIBLE);
      bgPag.setScaleMode(1);
      ResourceExtKt.loadUrl(bgPag, getActivity(), liveUserInfo.getNameCardUrl(), true, 0);
      viewBg.setVisibility(View.GONE);
    }
    String s = nameCardThemeColor.replace("#", "");
    int themeColorPRO = ExtKt.parseColor("#" + s);
    int themeColorProCC = ExtKt.parseColor("#CC" + s);
    int themeColorProC = ExtKt.parseColor("#66" + s);
    int themeColorProD = ExtKt.parseColor("#0D" + s);
    //设置颜色
    mUsernameTv.setTextColor(themeColorPRO);
    mFollowTitleTv.setTextColor(themeColorPRO);
    mFollowCountTv.setTextColor(themeColorPRO);
    mFansTitleTv.setTextColor(themeColorPRO);
    mFansCountTv.setTextColor(themeColorPRO);
    tvTrueLoveTitle.setTextColor(themeColorPRO);
    tvTrueLoveCount.setTextColor(themeColorPRO);
    tvTrueLoveUnit.setTextColor(themeColorPRO);
    tvGuardTitle.setTextColor(themeColorPRO);
    tvGuardCount.setTextColor(themeColorPRO);
    tvGuardUnit.setTextColor(themeColorPRO);
    mFollowTv.setTextColor(themeColorPRO);
    followImg.setImageTintList(ColorStateList.valueOf(themeColorPRO));
    tvGift.setTextColor(themeColorPRO);
    tvChat.setTextColor(themeColorPRO);
    tvContact.setTextColor(themeColorPRO);
    tvGoto.setTextColor(themeColorPRO);

    actvMedalTitle.setTextColor(themeColorPRO);
    actvGiftTitle.setTextColor(themeColorPRO);
    actvVipTitle.setTextColor(themeColorPRO);
    actvMedal.setTextColor(themeColorPRO);
    actvGift.setTextColor(themeColorPRO);

    manageTv.setImageTintList(ColorStateList.valueOf(themeColorProCC));
    prettyNumberView.setShortIdColor("#CC" + s);
    profileTvCity.setTextColor(themeColorProCC);
    mBioTv.setTextColor(themeColorProCC);
    viewLine1.setBackgroundColor(themeColorProC);
    viewLineTable.setBackgroundColor(themeColorProD);
    // The true love and guard rows get their drawables tinted with the faintest variant, replacing
    // the gray border set in onCreateDialog.
    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_tag_border_gray_dialog_select).mutate();
    drawable.setTintList(ColorStateList.valueOf(themeColorProD));
    llyTrueLove.setBackground(drawable);
    Drawable drawable2 = ContextCompat.getDrawable(getContext(), R.mipmap.ic_union_profile_drawable_2).mutate();
    drawable2.setTintList(ColorStateList.valueOf(themeColorProD));
    llyGuard.setBackground(drawable2);

    // The casts need these backgrounds to be GradientDrawable shapes; setColor changes the
    // background instance each view holds.
    GradientDrawable gbDrawable = (GradientDrawable) profile_ll_follow.getBackground().mutate();
    GradientDrawable gbDrawable2 = (GradientDrawable) tvGift.getBackground().mutate();
    GradientDrawable gbDrawable3 = (GradientDrawable) tvChat.getBackground().mutate();
    GradientDrawable gbDrawable4 = (GradientDrawable) tvContact.getBackground().mutate();
    GradientDrawable gbDrawable5 = (GradientDrawable) tvGoto.getBackground().mutate();

    gbDrawable.setColor(ColorStateList.valueOf(themeColorProD));
    gbDrawable2.setColor(ColorStateList.valueOf(themeColorProD));
    gbDrawable3.setColor(ColorStateList.valueOf(themeColorProD));
    gbDrawable4.setColor(ColorStateList.valueOf(themeColorProD));
    gbDrawable5.setColor(ColorStateList.valueOf(themeColorProD));

    GradientDrawable gbDrawable6 = (GradientDrawable) viewBgMedal.getBackground().mutate();
    GradientDrawable gbDrawable7 = (GradientDrawable) viewBgGift.getBackground().mutate();
    GradientDrawable gbDrawable8 = (GradientDrawable) viewBgVip.getBackground().mutate();
    gbDrawable6.setColor(ColorStateList.valueOf(themeColorProD));
    gbDrawable7.setColor(ColorStateList.valueOf(themeColorProD));
    gbDrawable8.setColor(ColorStateList.valueOf(themeColorProD));
  }

  /**
   * Because anchorUid always equals mTid, every follow also sends mLiveId, and every unfollow
   * takes the call without it.
   */
  private void follow(boolean doFollow) {
    if (doFollow && anchorUid == mTid) {
      mRelationViewModel.follow(doFollow, mTid, mLiveId).observe(this, response -> followResponse(doFollow, response));
      return;
    }
    mRelationViewModel.follow(doFollow, mTid).observe(this, response -> followResponse(doFollow, response));
  }

  /**
   * On success the host is told, the button is redrawn, a toast is shown only for follow, a
   * UnionLiveUserEvent is posted for mTid and the live activity's button is synced; on failure
   * only the server message is shown.
   */
  private void followResponse(boolean doFollow, BaseResponse response) {
    if (response.succeed()) {
      if (profileOperationClickListener != null) {
        profileOperationClickListener.isFollow(mTid, doFollow);
      }
      setRelation(doFollow);
      if (doFollow) {
        FloatingApplication.getInstance().showToast(response.getMsg());
      }
      EventBus.getDefault().post(new UnionLiveUserEvent(mTid));
      changeFollow(mTid, doFollow);
    } else {
      FloatingApplication.getInstance().showToast(response.getMsg());
    }
  }

  /**
   * Every branch has the same effect: the action row is hidden when the card shows the viewer's
   * own profile, and left as is otherwise, whatever the level.
   */
  private void setVip(String level) {
    if (level == null || !(level.equals("vip3") || level.equals("vip4") || level.equals("vip5") || level.equals("vip6") || level.equals("vip7"))) {
      if (isSelf()) {
        mActionLl.setVisibility(View.GONE);
      }
    } else {
      if (isSelf()) {
        mActionLl.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Compares the signed-in user's uid from UserManager with mTid, so it needs a signed-in user.
   */
  private boolean isSelf() {
    return UserManager.getInstance().getUser().getUid() == mTid;
  }

  /**
   * Four cases with follower meaning the subject follows the viewer: following and follower gives
   * "friend", following only gives "following", a follower not followed gives "follow back" with
   * no icon, neither gives "follow" with the icon. Before fillProfile there is no relation, so
   * follower is false.
   */
  private void setRelation(boolean doFollow) {
    Relation relation = liveUserInfo != null ? liveUserInfo.getRelation() : null;
    boolean follower = relation != null && relation.fan(); //粉丝
    if (doFollow) {
      followImg.setVisibility(View.GONE);
      mFollowTv.setText(follower ? R.string.user_friend : R.string.user_following);
    } else {
      followImg.setVisibility(follower ? View.GONE : View.VISIBLE);
      mFollowTv.setText(follower ? R.string.user_follow_back : R.string.user_follow);
    }

    // Without a theme color the text is white when following or followed back and the primary
    // color otherwise; with a theme color it always uses that color.
    String nameCardThemeColor = liveUserInfo != null ? liveUserInfo.getNameCardThemeColor() : null;
    if (nameCardThemeColor == null || nameCardThemeColor.isEmpty()) {
      if (doFollow || follower) {
        mFollowTv.setTextColor(getResources().getColorStateList(R.color.white));
      } else {
        mFollowTv.setTextColor(getResources().getColorStateList(R.color.colorPrimary));
      }
    } else {
      mFollowTv.setTextColor(ExtKt.parseColor(nameCardThemeColor));
    }
  }

  private void jumpToUserInfoActivity() {
    Intent intent = new Intent(getContext(), UserInfoActivity.class);
    intent.putExtra("uid", mTid);
    getContext().startActivity(intent);
    dismissAllowingStateLoss();
  }

  /**
   * Needs the loaded profile; the half-screen chat opens on the activity's fragment manager and
   * this dialog is dismissed even when there is no activity.
   */
  private void showChatDetailMsgDialog() {
    if (mUserBase == null) {
      return;
    }
    if (getActivity() != null) {
      ChatUser chatUser = new ChatUser();
      chatUser.setId(mUserBase.getUid());
      chatUser.setName(mUserBase.getName());
      chatUser.setAvatar(mUserBase.getAvatar());
      chatUser.setGender(mUserBase.getGender());
      // The single level icon becomes a one-element label list.
      chatUser.setLabels(Arrays.asList(mUserBase.getLevelIcon()));
      chatUser.setVipLevel(mUserBase.getVipLevel());
      chatUser.setAge(mUserBase.getAge());
      // The follow flag passed to chat is read from the follow button's label as setRelation
      // left it.
      String followText = mFollowTv.getText().toString();
      chatUser.setFollow(!followText.equals(getString(R.string.user_follow)) && !followText.equals(getString(R.string.user_follow_back)));
      ChatFragmentHalf.newInstance(true, chatUser)
          .show(getActivity().getSupportFragmentManager(), "chatFragmentHalf");

    }
    dismissAllowingStateLoss();
  }

  /**
   * The list is swapped only when getMedalLables is non-null, and the card medal labels are what
   * is then shown and stored in infos.
   */
  private void setLabelData(UserBase userBase) {
    if (userBase.getMedalLables() != null) {
      infos = userBase.getCardMedalLabels();
      mAdapter.setList(infos);
    }
  }

  /**
   * A tapped label is matched by icon URL against the VIP, rich, platform and glamour labels, in
   * that order; the first match opens the VIP page or the level web page 1, 2 or 3, and a label
   * matching none does nothing.
   */
  private void initLabelView() {
    mAdapter = new LabelInfoAdapter(getActivity());
    mAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, final int position) {
        LabelInfo labelInfo = infos.get(position);
        LabelInfo vipLabel = liveUserInfo.getUserBase().getVipLabel();
        if (vipLabel != null && vipLabel.getIconUrl() != null && vipLabel.getIconUrl().equals(labelInfo.getIconUrl())) {
          startActivity(new Intent(getActivity(), VipActivity.class));
          return;
        }

        LabelInfo richLabel = liveUserInfo.getUserBase().getRichLabel();
        if (richLabel != null && richLabel.getIconUrl() != null && richLabel.getIconUrl().equals(labelInfo.getIconUrl())) {
          startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getLevel(1)));
          return;
        }

        LabelInfo platformLabel = liveUserInfo.getUserBase().getPlatformLabel();
        if (platformLabel != null && platformLabel.getIconUrl() != null && platformLabel.getIconUrl().equals(labelInfo.getIconUrl())) {
          startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getLevel(2)));
          return;
        }

        LabelInfo glamourLabel = liveUserInfo.getUserBase().getGlamourLabel();
        if (glamourLabel != null && glamourLabel.getIconUrl() != null && glamourLabel.getIconUrl().equals(labelInfo.getIconUrl())) {
          startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getLevel(3)));
          return;
        }

      }
    });

    // infos is still the empty starting list here, so the adapter starts empty until setLabelData
    // fills it.
    mAdapter.addData(infos);

    // Flexbox wraps labels onto new lines; the decoration adds 4dp of spacing.
    FlexboxLayoutManager manager = new FlexboxLayoutManager(getActivity());
    rvTableList.setLayoutManager(manager);
    rvTableList.addItemDecoration(new FlowLayoutSpacesDecoration(0, DensityUtil.dp2px(4)));
    rvTableList.setAdapter(mAdapter);
  }

  private void initViews() {
    initLabelView();
    mGainTv.setTypeface(mTypeface);
    mSendTv.setTypeface(mTypeface);
    mFollowCountTv.setTypeface(mRegularTypeface);
    mFansCountTv.setTypeface(mRegularTypeface);
    tvTrueLoveCount.setTypeface(mRegularTypeface);
    tvGuardCount.setTypeface(mRegularTypeface);
    // For other users the action row and manage button are shown; for the viewer's own card the
    // manage button is hidden, and setVip later hides the action row.
    boolean isSelf = isSelf();
    if (fromRight) {
      tvContact.setVisibility(View.GONE);
      tvGift.setVisibility(View.GONE);
      llExpend.setVisibility(View.GONE);
    } else {
      tvGoto.setVisibility(View.GONE);
    }
    if (isSelf) {
      manageTv.setVisibility(View.GONE);
    } else {
      mActionLl.setVisibility(View.VISIBLE);
      manageTv.setVisibility(View.VISIBLE);
    }
    initRecyclerView();

    // Default faint fills for the medal, gift and VIP tiles, each with alpha 0D; changeSkin
    // replaces them with the theme color when one exists.
    GradientDrawable gbDrawable = (GradientDrawable) viewBgMedal.getBackground();
    GradientDrawable gbDrawable2 = (GradientDrawable) viewBgGift.getBackground();
    GradientDrawable gbDrawable3 = (GradientDrawable) viewBgVip.getBackground();
    gbDrawable.setColor(ExtKt.parseColor("#0D4FB2FF"));
    gbDrawable2.setColor(ExtKt.parseColor("#0D985FE3"));
    gbDrawable3.setColor(ExtKt.parseColor("#0DE6A803"));
    if (DeviceUtil.isTablet(getContext())) {
      viewBg.setBackgroundResource(R.drawable.icon_profile_dialog_right);
    }
  }

  /**
   * Builds the relation adapter; its click opens the user page with index 2, adding the uid only
   * when mTid is not 0.
   */
  private void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mRelationAdapter = new ProfileDialogRelationAdapter();
    mRelationAdapter.setOnClickListener(() -> {
      Intent intent = new Intent(getContext(), UserInfoActivity.class);
      if (mTid != 0)
        intent.putExtra("uid", mTid);
      intent.putExtra("index", 2);
      startActivity(intent);
    });
  }

  /**
   * With no arguments or no anchorInfo, mTid, anchorUid stay 0 and fromRight false, so requests
   * run for uid 0.
   */
  private void initVariables() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      anchorInfo = bundle.getParcelable("anchorInfo");
      mLiveId = LiveUnionManager.Companion.getInstance().getLid();

      if (anchorInfo != null) {
        mTid = anchorInfo.getAnchorUuid();
        fromRight = anchorInfo.getFromRight();
        anchorUid = anchorInfo.getAnchorUuid();
      }
      isAnchor = bundle.getBoolean("isAnchor", false);
      clickAnchor = bundle.getBoolean("clickAnchor", false);
    }

    mTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-BlackItalic.otf");
    mRegularTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-REGULAR.OTF");

    // All three view models are scoped to this fragment, so their LiveData is observed with this
    // fragment as owner.
    mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
    mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    mUnionLiveViewModel = new ViewModelProvider(this).get(UnionLiveViewModel.class);
  }

  /**
   * The anchor info must be Parcelable; both flags default to false when read back.
   */
  public static UnionProfileDialog newInstance(ModuleAnchorInfo anchorInfo, boolean isAnchor, boolean clickAnchor) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("anchorInfo", anchorInfo);
    bundle.putBoolean("isAnchor", isAnchor);
    bundle.putBoolean("clickAnchor", clickAnchor);
    UnionProfileDialog dialog = new UnionProfileDialog();
    dialog.setArguments(bundle);
    return dialog;
  }

  /**
   * Does nothing until a profile has loaded, since managePowerInfo is created in fillProfile. The
   * dialog instance is reused; if it is still added it is dismissed first, its listener is reset,
   * and showNow adds it on the child manager at once.
   */
  private void shoUserManageDialog() {
    if (managePowerInfo == null) {
      return;
    }
    if (userManageDialog == null) {
      if (getActivity() == null) {
        return;
      }
      userManageDialog = new AnchorManageUserDialog(getActivity(), managePowerInfo, manageStatusInfo);
    } else {
      if (userManageDialog.isAdded()) {
        userManageDialog.dismiss();
      }
    }
    userManageDialog.setUserManageListener(new AnchorManageUserDialog.UserManageListener() {
      @Override
      public void onItemClick(String item) {
        userManageDialog.dismiss();
        if (item.equals(getString(R.string.forbid))) {
          setForbidStatus(true);
        } else if (item.equals(getString(R.string.unforbid))) {
          setForbidStatus(false);
        } else if (item.equals(getString(R.string.user_pull_black))) {
          black(true);
        } else if (item.equals(getString(R.string.user_pull_unblack))) {
          black(false);
        } else if (item.equals(getString(R.string.user_kick))) {
          setKickStatus();
        } else if (item.equals(getString(R.string.user_live_master))) {
          setAdminStatus(true);
        } else if (item.equals(getString(R.string.un_live_master))) {
          setAdminStatus(false);
        } else if (item.equals(getString(R.string.user_report))) {
          showProfileReportDialog();
        }
      }

      @Override
      public void onMemberManageClick() {
        if (CommonUtils.isMultipleClicks()) {
          return;
        }
        if (profileOperationClickListener != null) {
          profileOperationClickListener.onMemberManageClick();
        }
        dismiss();
      }
    });
    userManageDialog.showNow(getChildFragmentManager(), "");
  }

  /**
   * Same flow as the anchor variant, but its listener has no admin set or unset items.
   */
  private void shoAdminManageUserDialog() {
    if (managePowerInfo == null) {
      return;
    }
    if (adminManageUserDialog == null) {
      if (getActivity() == null) {
        return;
      }
      adminManageUserDialog = new AdminManageUserDialog(getActivity(), managePowerInfo, manageStatusInfo);
    } else {
      if (adminManageUserDialog.isAdded()) {
        adminManageUserDialog.dismiss();
      }
    }
    adminManageUserDialog.setUserManageListener(item -> {
      adminManageUserDialog.dismiss();
      if (item.equals(getString(R.string.forbid))) {
        setForbidStatus(true);
      } else if (item.equals(getString(R.string.unforbid))) {
        setForbidStatus(false);
      } else if (item.equals(getString(R.string.user_pull_black))) {
        black(true);
      } else if (item.equals(getString(R.string.user_pull_unblack))) {
        black(false);
      } else if (item.equals(getString(R.string.user_kick))) {
        setKickStatus();
      } else if (item.equals(getString(R.string.user_report))) {
        showProfileReportDialog();
      }

    });
    adminManageUserDialog.showNow(getChildFragmentManager(), "");
  }

  /**
   * Opens the report screen for mTid with the live report type.
   */
  private void showProfileReportDialog() {
    ReportActivityKt.goReport(getActivity(), new Pair("tid", mTid), new Pair("type", ReportType.live));
  }

  /**
   * Blacking asks for confirmation first through a reused CommDialog, whose confirm button sends
   * the request; unblacking is sent at once.
   */
  private void black(final boolean doPull) {//拉黑
    if (doPull) {
      if (commDialog == null) {
        commDialog = new CommDialog(getContext());
      }
      commDialog.showDialogComm(view -> {
        commDialog.dismiss();
        blackRequest(true);
      }, R.string.tip_live_black, null, R.string.group_yes, R.string.user_pull_black, R.string.live_push_reconnect_fail_dialog_2);
    } else {
      blackRequest(false);
    }
  }

  /**
   * On success both the status shown by the manage dialogs and the cached relation get the new
   * flag; a toast with the server message is shown either way.
   */
  private void blackRequest(boolean doPull) {//请求
    mRelationViewModel.black(doPull, mTid).observe(this, response -> {
      if (response.succeed()) {
        if (manageStatusInfo != null) {
          manageStatusInfo.setBlack(doPull);
        }
        if (liveUserInfo != null && liveUserInfo.getRelation() != null) {
          liveUserInfo.getRelation().setBlack(doPull);
        }
        FloatingApplication.getInstance().showToast(response.getMsg());
      } else {
        FloatingApplication.getInstance().showToast(response.getMsg());
      }
    });
  }

  /**
   * State is updated only on success, while the server message is always shown.
   */
  private void setForbidStatus(boolean doForbid) {//禁言
    mUnionLiveViewModel.setForbidStatus(mLiveId, mTid, doForbid).observe(this, response -> {
      if (response.succeed()) {
        if (manageStatusInfo != null) {
          manageStatusInfo.setForbidTalk(doForbid);
        }
        if (liveUserInfo != null) {
          liveUserInfo.setForbid(doForbid);
        }
      }
      FloatingApplication.getInstance().showToast(response.getMsg());
    });
  }

  private void setAdminStatus(boolean isMaster) {//设置主播管理
    mUnionLiveViewModel.setAdminStatus(mLiveId, mTid, isMaster).observe(this, response -> {
      if (response.succeed()) {
        if (manageStatusInfo != null) {
          manageStatusInfo.setAdmin(isMaster);
        }
        if (liveUserInfo != null) {
          liveUserInfo.hasAdminPermission(isMaster);
        }
      }
      FloatingApplication.getInstance().showToast(response.getMsg());
    });
  }

  /**
   * Always sends kick as true and shows the server message whatever the result.
   */
  private void setKickStatus() {//踢出直播间
    mUnionLiveViewModel.setKickStatus(mLiveId, mTid, true).observe(this, response -> {
      response.succeed();
      FloatingApplication.getInstance().showToast(response.getMsg());
    });
  }

  /**
   * Loads the first 4 relations from offset 0; an empty result keeps the previous list instead of
   * clearing it.
   */
  private void loadRelation() {
    mUserViewModel.fetchRelationList(0, 4, mTid).observe(this, response -> {
      if (response.succeed()) {
        if (response.getData().size() > 0) {
          mRelationList.clear();
          mRelationList.addAll(response.getData());
          mRelationAdapter.setList(mRelationList);
          mRelationAdapter.notifyDataSetChanged();
        }
      } else {
        FloatingApplication.getInstance().showToast(response.getMsg());
      }
    });
  }

  /**
   * Fills the medal count with the "枚" suffix and the gift wall as lit over total, e.g. 12 of 40
   * gives "12/40"; a failure or missing data leaves the layout text.
   */
  private void fetchUserWallStat() {
    mUserViewModel.userWallStat(mTid).observe(this, response -> {
      if (response.succeed()) {
        UserWallStat wallStat = response.getData();
        if (wallStat != null) {
          actvMedal.setText(wallStat.getLabelNum() + "枚");
          if (wallStat.getGiftWallStat() != null) {
            actvGift.setText(wallStat.getGiftWallStat().getLightUpNum() + "/" + wallStat.getGiftWallStat().getTotalNum());
          }
        }
      }
    });
  }

  /**
   * Delivered on the main thread; only PROFILE events close the dialog, allowing state loss
   * because the event may arrive after state is saved.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void dialogDismiss(DialogDismissEvent event) {
    if (event != null && event.getDialogType() == DialogDismissEvent.DialogType.PROFILE) {
      dismissAllowingStateLoss();
    }
  }

  public void setProfileOperationClickListener(ProfileOperationClickListener profileOperationClickListener) {
    this.profileOperationClickListener = profileOperationClickListener;
  }

  /**
   * Implemented by the host to carry out actions that need the live room: gifting, mentions,
   * member management, follow sync, the true love group and guard.
   */
  public interface ProfileOperationClickListener {

    void sendGift(UserBase mUserBase);

    void addContact(String name, long uid);

    void onMemberManageClick();

    void isFollow(long uid, boolean isFollow);

    void openTrueLoveGroup(String url, long uid);

    void openGuard();
  }
}
