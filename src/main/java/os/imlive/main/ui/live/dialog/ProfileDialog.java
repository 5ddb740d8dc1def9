/*
 * Shows a profile card for a user in a live room as a full-window dialog fragment: newInstance
 * packs the arguments, onCreate reads them through initVariables, and onCreateDialog inflates and
 * binds the layout, applies visibility rules in initViews, then starts two observed requests. The
 * profile response feeds fillProfile, which fills the card, applies a theme skin and finally
 * requests a floating effect, while a second request fills the medal and gift wall counters. Taps
 * go through onViewClicked to the host through ProfileOperationClickListener, to other screens, or
 * to follow, blacklist and room-manage requests whose results patch the shared liveUserInfo and
 * manageStatusInfo. onDestroyView releases listeners, child dialogs and animations, and a
 * DialogDismissEvent on the EventBus closes the card.
 */
package os.imlive.main.ui.live.dialog;

import android.animation.ObjectAnimator;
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
import os.imlive.main.data.model.UserHomeEffect;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.UserRelationBean;
import os.imlive.main.data.model.UserWallStat;
import os.imlive.main.data.model.event.DialogDismissEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.kt.ResourceExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.NoTitleWebViewActivity;
import os.imlive.main.ui.live.adapter.ProfileDialogRelationAdapter;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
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
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.util.VipResourceUtils;
import os.imlive.main.vm.LiveManageViewModel;
import os.imlive.main.vm.LiveUserViewModel;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.UserViewModel;

public class ProfileDialog extends AppCompatDialogFragment {
    @BindView(R.id.content_ll)
    LinearLayoutCompat contentLl;
    @BindView(R.id.mActionLl)
    LinearLayoutCompat mActionLl;
    @BindView(R.id.rv_table_list)
    RecyclerView rvTableList;
    private UserBase mUserBase;
    /**
     * Live room id from the arguments; it is sent with a follow request only when the followed
     * user is the room's anchor.
     */
    private long mLiveId;
    /**
     * Uid of the user whose card is shown; the profile, wall, follow, blacklist and manage
     * requests all target it, and isSelf compares it with the signed-in user.
     */
    private long mTid;
    private LiveUserViewModel mLiveUserViewModel;
    private RelationViewModel mRelationViewModel;
    private LiveManageViewModel mlLiveManageViewModel;
    private Typeface mTypeface;
    private Typeface mRegularTypeface;
    /**
     * isAnchor comes straight from the arguments and picks the anchor or the admin manage menu;
     * fromRight comes from anchorInfo and clickAnchor from the arguments, and both drive which
     * action buttons onCreateDialog and initViews leave visible.
     */
    private boolean isAnchor, fromRight, clickAnchor;
    private Unbinder mUnbinder;
    @BindView(R.id.mAvatarIv)
    AppCompatImageView mAvatarIv;
    @BindView(R.id.mAvatarBorder)
    AppCompatImageView mAvatarBorder;
    @BindView(R.id.mGenderIv)
    AppCompatImageView mGenderIv;
    @BindView(R.id.ivGenderImg)
    TextView ivGenderImg;
    @BindView(R.id.mUsernameTv)
    NobleColorTextView mUsernameTv;
    @BindView(R.id.acivVip)
    AppCompatImageView acivVip;
    @BindView(R.id.openVipImg)
    AppCompatImageView openVipImg;
    @BindView(R.id.prettyNumberView)
    PrettyNumberView prettyNumberView;
    @BindView(R.id.profileTvCity)
    AppCompatTextView profileTvCity;
    @BindView(R.id.mBioTv)
    AppCompatTextView mBioTv;
    @BindView(R.id.mHeadwear)
    AppCompatImageView mHeadwear;
    @BindView(R.id.mFollowCountTv)
    AppCompatTextView mFollowCountTv;
    @BindView(R.id.mFansCountTv)
    AppCompatTextView mFansCountTv;
    @BindView(R.id.mGainTv)
    AppCompatTextView mGainTv;
    @BindView(R.id.profileTvGainUnit)
    AppCompatTextView profileTvGainUnit;
    @BindView(R.id.mSendTv)
    AppCompatTextView mSendTv;
    @BindView(R.id.profileTvSendUnit)
    AppCompatTextView profileTvSendUnit;
    @BindView(R.id.mFollowTv)
    AppCompatTextView mFollowTv;
    @BindView(R.id.manageTv)
    AppCompatImageButton manageTv;
    @BindView(R.id.tvTrueLoveUnit)
    TextView tvTrueLoveUnit;
    @BindView(R.id.tvGuardUnit)
    TextView tvGuardUnit;
    @BindView(R.id.tvTrueLoveCount)
    TextView tvTrueLoveCount;
    @BindView(R.id.tvGuardCount)
    TextView tvGuardCount;
    @BindView(R.id.rlyMain)
    RelativeLayout rlyMain;
    @BindView(R.id.tvGuardTitle)
    TextView tvGuardTitle;
    @BindView(R.id.tvTrueLoveTitle)
    TextView tvTrueLoveTitle;
    @BindView(R.id.mFollowTitleTv)
    AppCompatTextView mFollowTitleTv;
    @BindView(R.id.mFansTitleTv)
    AppCompatTextView mFansTitleTv;
    @BindView(R.id.profile_ll_follow)
    LinearLayout profile_ll_follow;
    @BindView(R.id.tvGift)
    AppCompatTextView tvGift;
    @BindView(R.id.tvChat)
    AppCompatTextView tvChat;
    @BindView(R.id.tvContact)
    AppCompatTextView tvContact;
    @BindView(R.id.tvGoto)
    AppCompatTextView tvGoto;

    @BindView(R.id.viewLine1)
    View viewLine1;
    @BindView(R.id.viewBg)
    View viewBg;
    @BindView(R.id.viewBgMedal)
    View viewBgMedal;
    @BindView(R.id.viewBgGift)
    View viewBgGift;
    @BindView(R.id.actvMedal)
    AppCompatTextView actvMedal;
    @BindView(R.id.actvGift)
    AppCompatTextView actvGift;
    @BindView(R.id.actvMedalTitle)
    AppCompatTextView actvMedalTitle;
    @BindView(R.id.actvGiftTitle)
    AppCompatTextView actvGiftTitle;
    @BindView(R.id.viewBgVip)
    View viewBgVip;
    @BindView(R.id.actvVipTitle)
    AppCompatTextView actvVipTitle;
    @BindView(R.id.llyGuard)
    LinearLayout llyGuard;
    @BindView(R.id.llyTrueLove)
    LinearLayout llyTrueLove;
    @BindView(R.id.viewLineTable)
    View viewLineTable;
    @BindView(R.id.mFollowImg)
    AppCompatImageView followImg;
    @BindView(R.id.method_ll_expend)
    LinearLayoutCompat llExpend;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.spaceBottom)
    Space spaceBottom;
    @BindView(R.id.bg_pag)
    PAGView bgPag;
    @BindView(R.id.multi_type_effect_view)
    MultiTypeEffectView multiTypeEffectView;
    /**
     * Child manage menus, created on first use and reused for later taps; onDestroyView detaches
     * their listeners, dismisses them and drops the references.
     */
    private AnchorManageUserDialog userManageDialog;
    private AdminManageUserDialog adminManageUserDialog;
    private ProfileDialogRelationAdapter mRelationAdapter;
    private final List<UserRelationBean> mRelationList = new ArrayList<>();
    private ProfileOperationClickListener profileOperationClickListener;
    private CommDialog commDialog;
    /**
     * Uid of the room's anchor, read from anchorInfo; it is sent as the room key with the profile
     * and manage requests and compared with mTid when following.
     */
    private long anchorUid;
    /**
     * Callbacks the host implements for actions that need the room screen: sending a gift,
     * reacting to a follow change, opening guard or true-love pages, member management and adding
     * a contact. The host sets it through setProfileOperationClickListener and onDestroyView
     * clears it.
     */
    public interface ProfileOperationClickListener {
        void sendGift(UserBase userBase);
        void isFollow(long uid, boolean isFollow);
        void openGuard();
        void openTrueLoveGroup(String trueLoveUrl);

        void onMemberManageClick();
        void addContact(String name,long uid);
    }

    /**
     * Permission and status snapshots handed to the manage menus; fillProfile creates or refreshes
     * them from the profile, and successful manage requests patch manageStatusInfo so a reopened
     * menu offers the opposite action.
     */
    private ManagePowerInfo managePowerInfo;
    private ManageStatusInfo manageStatusInfo;
    private ModuleAnchorInfo anchorInfo;

    private UserViewModel mUserViewModel;

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before any view exists, because onCreateDialog needs the ids
        // and flags to set visibility and start the requests.
        initVariables();
        // Registration is paired with the unregister in onDestroy; the subscriber is
        // dialogDismiss.
        EventBus.getDefault().register(this);
    }

    /**
     * Last profile response; set in fillProfile and read by label clicks, setRelation, the manage
     * requests and the true-love button.
     */
    private LiveUserInfo liveUserInfo;
    /**
     * Backing list for mAdapter; setLabelData points it at the user's card labels so a click
     * position indexes the same list the adapter shows.
     */
    private List<LabelInfo> infos = new ArrayList<>();
    private LabelInfoAdapter mAdapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the dialog window becomes its container through
        // setContentView below.
        final View dialogView = View.inflate(requireContext(), R.layout.profile_dialog_new, null);
        // Binding has to happen before any bound view is touched in the next lines; mUnbinder is
        // kept so onDestroyView can release the bindings.
        mUnbinder = ButterKnife.bind(this, dialogView);
        // The expand row, guard and true-love entries appear only when the card was opened by
        // tapping the anchor.
        llExpend.setVisibility(clickAnchor ? View.VISIBLE : View.GONE);
        llyGuard.setVisibility(clickAnchor ? View.VISIBLE : View.GONE);
        llyTrueLove.setVisibility(clickAnchor ? View.VISIBLE : View.GONE);

        // Runs after the clickAnchor rule so the hide-config switch wins: the guard entry stays
        // hidden even for the anchor.
        if (HideConfigUtil.Companion.getInstance().getLiveGuardEntrance()) {
            llyGuard.setVisibility(View.GONE);
        }
        Dialog dialog = new Dialog(requireContext(), R.style.LiveBottomDialog);
        dialog.setContentView(dialogView);
        // Both the back key and taps outside the content close the card.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // Tablets get a fixed-width column of dp_420 at full height; phones fill the whole screen.
        if (DeviceUtil.isTablet(requireContext())){
            dialogWindow.setLayout(getContext().getResources().getDimensionPixelSize(R.dimen.dp_420),ViewGroup.LayoutParams.MATCH_PARENT);
        }else {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // No dimming behind the window, so the room behind stays fully visible.
        dialogWindow.setDimAmount(0f);
        // On tablets the decor view gets dp_24 padding on the right and bottom, lifting the column
        // off the screen corner; phones clear the padding so the card reaches the edges.
        if (DeviceUtil.isTablet(requireContext())){
            int padding = requireContext().getResources().getDimensionPixelSize(R.dimen.dp_24);
            dialogWindow.getDecorView().setPadding(0, 0, padding, padding);
        }else {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        }

        // initViews must run before the fetches: it creates mAdapter, which fillProfile uses
        // through setLabelData when the profile arrives.
        initViews();
        fetchProfile();
        fetchUserWallStat();
        return dialog;
    }

    private void initLabelView() {
        mAdapter = new LabelInfoAdapter(requireActivity());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tapped label is matched by icon URL against the user's VIP, rich, platform and
                // glamour labels in that order; the first match wins and a label matching none
                // does nothing. VIP opens VipActivity, the other three open the level web page
                // with 1, 2 and 3. The labels only appear after fillProfile, so liveUserInfo is
                // set by the time a tap arrives.
                LabelInfo labelInfo = infos.get(position);
                LabelInfo vipLabel = liveUserInfo.getUserBase().getVipLabel();
                if (vipLabel != null && vipLabel.getIconUrl() != null && vipLabel.getIconUrl().equals(labelInfo.getIconUrl())) {
                    startActivity(new Intent(requireActivity(), VipActivity.class));
                    return;
                }
                LabelInfo richLabel = liveUserInfo.getUserBase().getRichLabel();
                if (richLabel != null && richLabel.getIconUrl() != null && richLabel.getIconUrl().equals(labelInfo.getIconUrl())) {
                    startActivity(NoTitleWebViewActivity.newIntent(requireActivity(), UrlConfig.getLevel(1)));
                    return;
                }
                LabelInfo platformLabel = liveUserInfo.getUserBase().getPlatformLabel();
                if (platformLabel != null && platformLabel.getIconUrl() != null && platformLabel.getIconUrl().equals(labelInfo.getIconUrl())) {
                    startActivity(NoTitleWebViewActivity.newIntent(requireActivity(), UrlConfig.getLevel(2)));
                    return;
                }
                LabelInfo glamourLabel = liveUserInfo.getUserBase().getGlamourLabel();
                if (glamourLabel != null && glamourLabel.getIconUrl() != null && glamourLabel.getIconUrl().equals(labelInfo.getIconUrl())) {
                    startActivity(NoTitleWebViewActivity.newIntent(requireActivity(), UrlConfig.getLevel(3)));
                }
            }
        });
        // infos is still empty at this point; the real labels arrive later through setLabelData.
        mAdapter.addData(infos);
        // The flexbox layout wraps labels onto new rows instead of scrolling them sideways.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(requireActivity());
        rvTableList.setLayoutManager(flexboxLayoutManager);

        FlowLayoutSpacesDecoration item0 = new FlowLayoutSpacesDecoration(
                0,
                DensityUtil.dp2px(4));
        rvTableList.addItemDecoration(item0);
        rvTableList.setAdapter(mAdapter);
    }


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The relation adapter's click opens the full profile on index 2; the uid extra is left
        // out when mTid is 0, so the page then receives no uid.
        mRelationAdapter = new ProfileDialogRelationAdapter();
        mRelationAdapter.setOnClickListener(new ProfileDialogRelationAdapter.OnClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(requireContext(), UserInfoActivity.class);
                if (mTid != 0) {
                    intent.putExtra("uid", mTid);
                }
                intent.putExtra("index", 2);
                startActivity(intent);
            }
        });
    }

    private void initVariables() {
        Bundle args = getArguments();
        if (args != null) {
            // Without anchorInfo the ids stay 0 and fromRight stays false; only isAnchor and
            // clickAnchor are still read.
            anchorInfo = args.getParcelable("anchorInfo");
            if (anchorInfo != null) {
                mLiveId = args.getLong("live_id");
                // mTid defaults to the unmoduled id, but the ULIVE module uses the anchor uuid
                // instead: with unModuleId 55, anchorUuid 900 and module ULIVE, mTid is 900; with
                // any other module it is 55.
                mTid = anchorInfo.getUnModuleId();
                if (anchorInfo.getModule() != null && anchorInfo.getModule().equals(RoomModule.ULIVE.name())) {
                    mTid = anchorInfo.getAnchorUuid();
                }
                fromRight = anchorInfo.getFromRight();
                anchorUid = anchorInfo.getAnchorUuid();
            }
            isAnchor = args.getBoolean("isAnchor", false);
            clickAnchor = args.getBoolean("clickAnchor", false);
        }
        // Both fonts are loaded from assets once per fragment; initViews gives the black italic
        // one to the gift totals and the regular one to the counts.
        mTypeface = Typeface.createFromAsset(requireContext().getAssets(), "fonts/DIN-BlackItalic.otf");
        mRegularTypeface = Typeface.createFromAsset(requireContext().getAssets(), "fonts/DIN-REGULAR.OTF");
        // View models are scoped to this fragment, so observers registered with it as owner stop
        // with it; onDestroy drops the references.
        mLiveUserViewModel = new ViewModelProvider(this).get(LiveUserViewModel.class);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    private void initViews() {
        initLabelView();
        mGainTv.setTypeface(mTypeface);
        mSendTv.setTypeface(mTypeface);
        mFollowCountTv.setTypeface(mRegularTypeface);
        mFansCountTv.setTypeface(mRegularTypeface);
        tvTrueLoveCount.setTypeface(mRegularTypeface);
        tvGuardCount.setTypeface(mRegularTypeface);

        // This local flag shadows the field of the same name: here it means the card shows the
        // viewer's own profile, which hides the manage button; for anyone else the action row and
        // manage button are shown.
        boolean isAnchor = isSelf();
        // Opened from the right-side list, the contact, gift and expand entries are hidden and the
        // goto button stays unless LiveLinkerManager reports the viewer as anchor; from anywhere
        // else goto is always hidden.
        if (fromRight) {
            tvContact.setVisibility(View.GONE);
            tvGift.setVisibility(View.GONE);
            llExpend.setVisibility(View.GONE);
            if (LiveLinkerManager.Companion.getInstance().isAnchor()) {
                tvGoto.setVisibility(View.GONE);
            }
        } else {
            tvGoto.setVisibility(View.GONE);
        }

        // The gift button survives only when the shown user is LiveLinkerManager's anchor, so this
        // can hide it even when the fromRight branch did not.
        if(mTid != LiveLinkerManager.Companion.getInstance().getAnchorUid()){
            tvGift.setVisibility(View.GONE);
        }

        if (isAnchor) {
            manageTv.setVisibility(View.GONE);
        } else {
            mActionLl.setVisibility(View.VISIBLE);
            manageTv.setVisibility(View.VISIBLE);
        }

        initRecyclerView();

        // The casts require the layout to give these three views GradientDrawable backgrounds;
        // they start with fixed translucent tints that changeSkin overwrites when the profile
        // carries a theme color.
        GradientDrawable medalBg= (GradientDrawable) viewBgMedal.getBackground();
        GradientDrawable giftBg= (GradientDrawable) viewBgGift.getBackground();
        GradientDrawable vipBg= (GradientDrawable) viewBgVip.getBackground();
        medalBg.setColor(ExtKt.parseColor("#0D4FB2FF"));
        giftBg.setColor(ExtKt.parseColor("#0D985FE3"));
        vipBg.setColor(ExtKt.parseColor("#0DE6A803"));
        // Tablets swap in a separate background drawable for the card.
        if(DeviceUtil.isTablet(requireContext())){
            viewBg.setBackgroundResource(R.drawable.bg_below_dialog);
        }
    }

    private void fetchProfile() {
        // The fragment is the lifecycle owner, so a response arriving after destruction is not
        // delivered; success fills the card and failure shows the server message as a toast.
        mLiveUserViewModel.fetchNewUserInfo(anchorUid, mTid).observe(this, response -> {
            if (response.succeed()) {
                fillProfile(response.getData());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void fetchUserHomeEffect() {
        // Requested only from the end of fillProfile, so the effect starts after the card is
        // filled; a failed or empty response leaves the effect view untouched.
        mUserViewModel.userHomeEffect(false, mTid).observe(this, response -> {
            if (response.succeed()) {
                if (response.getData() != null) {
                    UserHomeEffect userHomeEffect = response.getData();
                    multiTypeEffectView.play(userHomeEffect.getFloatEffect(), () -> {
                        if (multiTypeEffectView != null) {
                            // Posting defers the move until after layout, when rlContent has a
                            // measured height; both views are checked again because onDestroyView
                            // may have unbound them before the post runs.
                            multiTypeEffectView.post(() -> {
                                if(multiTypeEffectView == null){
                                    return;
                                }
                                if(rlContent == null){
                                    return;
                                }
                                // Slide the effect view down to just below the dialog content
                                float translationY = ScreenUtils.getScreenHeight() - rlContent.getMeasuredHeight();
                                ObjectAnimator translateAnim = ObjectAnimator.ofFloat(multiTypeEffectView, "translationY", 0f, translationY);
                                translateAnim.setDuration(100L);
                                translateAnim.start();
                                multiTypeEffectView.setTranslationY(translationY);
                            });
                        }
                        return null;
                    });
                }
            }
        });
    }

    private void fetchUserWallStat() {
        // Fills the medal and gift wall counters; the gift counter reads lit over total, so 12 lit
        // of 40 shows "12/40". A failed response or missing gift stats leaves the layout's text.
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

    private void fillProfile(LiveUserInfo liveUserInfo) {
        // ButterKnife nulls bound fields on unbind, so this returns when the response arrives
        // after onDestroyView and nothing is touched.
        if (mUsernameTv == null) {
            return;
        }
        this.liveUserInfo = liveUserInfo;
        mUserBase = liveUserInfo.getUserBase();
        // The open-VIP image shows only for authenticated anchors, and its artwork depends on
        // whether the viewer, not the shown user, is a VIP.
        openVipImg.setVisibility(liveUserInfo.isAuthAnchor() ? View.VISIBLE : View.GONE);
        UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getUserBase() != null && VipResourceUtils.isVip(userInfo.getUserBase().getVipLevel())) {
            openVipImg.setImageResource(R.drawable.apply_host);
        } else {
            openVipImg.setImageResource(R.drawable.ic_ppx_b);
        }

        UserDetail userDetail = liveUserInfo.getUserDetail();
        Relation relation = liveUserInfo.getRelation();
        // Labels are loaded first; setLabelData relies on mAdapter created in initLabelView.
        setLabelData(mUserBase);
        mUsernameTv.setText(mUserBase.getName() == null ? "" : mUserBase.getName());
        mUsernameTv.setGradientColorsByKey(mUserBase.getNameEffectKey());
        mUsernameTv.startRainbowAnimation();
        // The age badge uses the female background only for an exact match on the female name; any
        // other value, null included, gets the male one.
        boolean isFemale = Gender.female.name().equals(mUserBase.getGender());
        ivGenderImg.setText(userDetail.getAge() + "");
        ivGenderImg.setBackgroundResource(isFemale ? R.drawable.ic_round_corner_female : R.drawable.ic_round_corner_male);
        prettyNumberView.setIdInfo(mUserBase.getUidSkin(), mUserBase.getLiangNum(), mUserBase.getLiangConfig(), mUserBase.getShortId());
        // An empty bio keeps whatever the layout shows; an empty location hides the city text and
        // its divider together.
        if (!TextUtils.isEmpty(userDetail.getBio())) {
            mBioTv.setText(userDetail.getBio());
        }

        if (!TextUtils.isEmpty(userDetail.getLocation())) {
            profileTvCity.setText(userDetail.getLocation());
        } else {
            profileTvCity.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
        }

        // A headwear image replaces the avatar border; without one the headwear view is INVISIBLE
        // rather than GONE, so it keeps its space.
        if (!TextUtils.isEmpty(mUserBase.getHeadwearUrl())) {
            mHeadwear.setVisibility(View.VISIBLE);
            mAvatarBorder.setVisibility(View.GONE);
            GlideLoader.loadWithCrossFade(FloatingApplication.getInstance(), mUserBase.getHeadwearUrl(), mHeadwear);
        } else {
            mHeadwear.setVisibility(View.INVISIBLE);
        }

        ImageLoader.loadCircle(FloatingApplication.getInstance(), mUserBase.getAvatar(), mAvatarIv, R.drawable.default_avatar);

        String gender = mUserBase.getGender();
        // The round gender icon shows male only on an exact match of the male name; any other
        // value, null included, gets the female icon.
        boolean isMale = (Gender.male.toString()).equals(gender);
        mGenderIv.setImageResource(isMale ? R.drawable.ic_male_round_corner : R.drawable.ic_female_round_corner);

        mFollowCountTv.setText(String.valueOf(liveUserInfo.getFollowCount()));
        mFansCountTv.setText(String.valueOf(liveUserInfo.getFansCount()));
        // NumberFormater splits each gift total between the number view and its unit view.
        NumberFormater.format(liveUserInfo.getGiftReceiveCount(), mGainTv, profileTvGainUnit);
        NumberFormater.format(liveUserInfo.getGiftSendCount(), mSendTv, profileTvSendUnit);

        // A missing relation counts as not following.
        setRelation(relation != null && relation.follow());
        setVip(liveUserInfo.getUserBase().getVipLevel());

        // Both objects are created on the first fill and updated in place afterwards, so a manage
        // menu built earlier keeps seeing current values; kick is set in both from
        // hasKickPermission.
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
        // A missing relation counts as not blacklisted.
        manageStatusInfo.setBlack(relation != null && relation.black());
        tvTrueLoveCount.setText(String.valueOf(liveUserInfo.getTrueLoveUserCount()));
        tvGuardCount.setText(String.valueOf(liveUserInfo.getGuardUserCount()));

        boolean isVip = VipResourceUtils.isVip(liveUserInfo.getUserBase().getVipLevel());

        if (liveUserInfo.getUserBase().getVipLabel() != null) {
            // A VIP with a VIP label shows the label's icon URL; every other case shows the
            // bundled ic_vip drawable.
            GlideLoader.loadWithCrossFade(getContext(), isVip ? liveUserInfo.getUserBase().getVipLabel().getIconUrl() : Integer.valueOf(R.drawable.ic_vip), acivVip);
        } else {
            GlideLoader.loadResource(getContext(), R.drawable.ic_vip, acivVip);
        }
        // The skin runs after the defaults above so its colors win; the floating effect is
        // requested last.
        changeSkin(liveUserInfo);
        fetchUserHomeEffect();
    }


    private void changeSkin(LiveUserInfo liveUserInfo) {
        String color = liveUserInfo.getNameCardThemeColor();
        // Without a theme color the default layout colors stay and no name-card background is
        // loaded.
        if (color == null || color.isEmpty()) {
            return;
        }
        String nameCardUrl = liveUserInfo.getNameCardUrl();
        // A name-card URL swaps the plain background for a PAG animation loaded from that URL.
        if (nameCardUrl != null) {
            bgPag.setVisibility(View.VISIBLE);
            bgPag.setScaleMode(1);
            ResourceExtKt.loadUrl(bgPag, getActivity(), nameCardUrl, true, 0);
            viewBg.setVisibility(View.GONE);
        }
        // Any '#' is stripped so the bare hex can take a prefix: "FF8800" becomes "#FF8800" for
        // the main color, "#CCFF8800" for the manage icon, short id, city and bio, "#66FF8800" for
        // the city divider and "#0DFF8800" for the tinted backgrounds.
        color = color.replace("#", "");
        int colorInt = ExtKt.parseColor("#" + color);
        int colorInt2 = ExtKt.parseColor("#CC" + color);
        int colorInt3 = ExtKt.parseColor("#66" + color);
        int colorInt10 = ExtKt.parseColor("#0D" + color);

        // The main color goes to the name, counts, titles, action labels and the follow icon tint.
        mUsernameTv.setTextColor(colorInt);
        mFollowTitleTv.setTextColor(colorInt);
        mFollowCountTv.setTextColor(colorInt);
        mFansTitleTv.setTextColor(colorInt);
        mFansCountTv.setTextColor(colorInt);

        tvTrueLoveTitle.setTextColor(colorInt);
        tvTrueLoveCount.setTextColor(colorInt);
        tvTrueLoveUnit.setTextColor(colorInt);

        tvGuardTitle.setTextColor(colorInt);
        tvGuardCount.setTextColor(colorInt);
        tvGuardUnit.setTextColor(colorInt);

        mFollowTv.setTextColor(colorInt);
        followImg.setImageTintList(ColorStateList.valueOf(colorInt));

        tvGift.setTextColor(colorInt);
        tvChat.setTextColor(colorInt);
        tvContact.setTextColor(colorInt);
        tvGoto.setTextColor(colorInt);

        actvMedalTitle.setTextColor(colorInt);
        actvGiftTitle.setTextColor(colorInt);
        actvVipTitle.setTextColor(colorInt);

        actvMedal.setTextColor(colorInt);
        actvGift.setTextColor(colorInt);

        manageTv.setImageTintList(ColorStateList.valueOf(colorInt2));

        prettyNumberView.setShortIdColor("#CC"+ color);
        profileTvCity.setTextColor(colorInt2);
        mBioTv.setTextColor(colorInt2);

        viewLine1.setBackgroundColor(colorInt3);
        viewLineTable.setBackgroundColor(colorInt10);

        // The true-love and guard blocks get tinted copies of the left and right item shapes
        // instead of their layout backgrounds.
        Drawable drawableTrueLove = ContextCompat.getDrawable(getContext(), R.drawable.bg_profile_dialog_top_item_big_left);
        drawableTrueLove.setTintList(ColorStateList.valueOf(colorInt10));
        llyTrueLove.setBackground(drawableTrueLove);

        Drawable drawableGuard = ContextCompat.getDrawable(getContext(), R.drawable.bg_profile_dialog_top_item_big_right);
        drawableGuard.setTintList(ColorStateList.valueOf(colorInt10));
        llyGuard.setBackground(drawableGuard);

        // These casts require shape backgrounds on the follow box and the four action buttons;
        // each is recolored with the faint variant.
        GradientDrawable drawable= (GradientDrawable) profile_ll_follow.getBackground();
        GradientDrawable drawable2 = (GradientDrawable) tvGift.getBackground();
        GradientDrawable drawableChat = (GradientDrawable) tvChat.getBackground();
        GradientDrawable drawableContact = (GradientDrawable) tvContact.getBackground();
        GradientDrawable drawableGoto = (GradientDrawable) tvGoto.getBackground();

        drawable.setColor(ColorStateList.valueOf(colorInt10));
        drawable2.setColor(ColorStateList.valueOf(colorInt10));
        drawableChat.setColor(ColorStateList.valueOf(colorInt10));
        drawableContact.setColor(ColorStateList.valueOf(colorInt10));
        drawableGoto.setColor(ColorStateList.valueOf(colorInt10));

        // Overwrites the fixed tints initViews gave the medal, gift and VIP tiles.
        GradientDrawable medalBg= (GradientDrawable) viewBgMedal.getBackground();
        GradientDrawable giftBg= (GradientDrawable) viewBgGift.getBackground();
        GradientDrawable vipBg= (GradientDrawable) viewBgVip.getBackground();
        medalBg.setColor(ColorStateList.valueOf(colorInt10));
        giftBg.setColor(ColorStateList.valueOf(colorInt10));
        vipBg.setColor(ColorStateList.valueOf(colorInt10));
    }

    private void setRelation(boolean isFollow) {
        // Four cases: following and fan shows the mutual text; following only shows
        // already-followed; fan only shows follow-back with the icon hidden; neither shows follow
        // with the icon visible.
        boolean isFan = liveUserInfo != null && liveUserInfo.getRelation() != null && liveUserInfo.getRelation().fan();
        if (isFollow) {
            followImg.setVisibility(View.GONE);
            mFollowTv.setText(isFan ? R.string.you_follow_each_other : R.string.already_follow);
        } else {
            followImg.setVisibility(isFan ? View.GONE : View.VISIBLE);
            mFollowTv.setText(isFan ? R.string.follow_back : R.string.follow);
        }

        // Reads the theme color from liveUserInfo, so this relies on fillProfile having stored the
        // profile. Without a theme color one color resource marks any existing relation and
        // another marks none; with one, that color is used in every state.
        String color = liveUserInfo.getNameCardThemeColor();
        if (color == null || color.isEmpty()) {
            if (isFollow || isFan) {
                mFollowTv.setTextColor(getResources().getColorStateList(R.color.color_80F5FE));
            } else {
                mFollowTv.setTextColor(getResources().getColorStateList(R.color.color_FF521F));
            }
        } else {
            mFollowTv.setTextColor(ExtKt.parseColor(color));
        }
    }

    /**
     * Whatever the VIP level, the action row is hidden when the card shows the viewer's own
     * profile.
     */
    private void setVip(String vipLevel) {
        if (vipLevel != null && (vipLevel.equals("vip3")
                || vipLevel.equals("vip4") || vipLevel.equals("vip5")
                || vipLevel.equals("vip6") || vipLevel.equals("vip7"))) {
            if (isSelf()) {
                mActionLl.setVisibility(View.GONE);
            }
        }else{
            if (isSelf()) {
                mActionLl.setVisibility(View.GONE);
            }
        }
    }

    private void setLabelData(UserBase mUserBase) {
        // Acts only when the user has medal labels; the adapter then shows the card medal list and
        // infos points at the same list so label clicks index it.
        if (mUserBase.getMedalLables() != null) {
            infos = mUserBase.getCardMedalLabels();
            mAdapter.setList(infos);
        }
    }

    private boolean isSelf() {
        // Compares the signed-in user's uid with mTid; initViews and setVip use it to hide the
        // manage button and action row on the viewer's own card.
        User user = UserManager.getInstance().getUser();
        if (user.getUid() == mTid) {
            return true;
        }
        return false;
    }

    private void follow(boolean isFollow) {
        // Following the room's anchor also sends the live id: with anchorUid 100 and mTid 100, a
        // follow uses the three-argument call with mLiveId; a follow of anyone else, or any
        // unfollow, uses the two-argument call.
        if (isFollow && anchorUid == mTid) {
            mRelationViewModel.follow(true, mTid, mLiveId).observe(this, response -> followResponse(true, response));
        } else {
            mRelationViewModel.follow(isFollow, mTid).observe(this, response -> followResponse(isFollow, response));
        }
    }

    private void followResponse(boolean isFollow, BaseResponse response) {
        // On success the host hears of the change first, then the button is redrawn; a successful
        // follow shows the server message, a successful unfollow is silent, and every failure
        // shows the message.
        if (response.succeed()) {
            if (profileOperationClickListener != null) {
                profileOperationClickListener.isFollow(mTid, isFollow);
            }
            setRelation(isFollow);
            if (isFollow) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    private void jumpToUserInfoActivity() {
        Intent intent = new Intent(getContext(), UserInfoActivity.class);
        intent.putExtra("uid", mTid);
        getContext().startActivity(intent);
        // dismissAllowingStateLoss lets the card close even if the host's state has already been
        // saved.
        dismissAllowingStateLoss();
    }

    private void shoUserManageDialog() {
        // Does nothing until fillProfile has built managePowerInfo, or after onDestroyView has
        // cleared it.
        if (managePowerInfo == null) {
            return;
        }
        // The menu is built once with the current power and status objects and reused; a reused
        // menu that is still added is dismissed first, because showing a fragment that is already
        // added is not allowed.
        if (userManageDialog == null) {
            if (getActivity() != null) {
                userManageDialog = new AnchorManageUserDialog(getActivity(), managePowerInfo, manageStatusInfo);
            }
        } else {
            if (userManageDialog.isAdded()) {
                userManageDialog.dismiss();
            }
        }
        if (userManageDialog != null) {
            // The listener is set again on every show; onDestroyView clears it.
            userManageDialog.setUserManageListener(new AnchorManageUserDialog.UserManageListener() {
                @Override
                public void onMemberManageClick() {
                    // Double-tap guard: a second quick tap is ignored so the host isn't told twice
                    // before the card closes.
                    if (CommonUtils.isMultipleClicks())
                        return;
                    if (profileOperationClickListener != null) {
                        profileOperationClickListener.onMemberManageClick();
                    }
                    dismiss();
                }

                @Override
                public void onItemClick(String item) {
                    userManageDialog.dismiss();

                    // Items are matched by their displayed strings, so the menu must offer exactly
                    // these string resources; an item matching none only closes the menu.
                    if (item.equals(getString(R.string.not_speaking))) {
                        setForbidStatus(true);
                    } else if (item.equals(getString(R.string.allowed_to_speak))) {
                        setForbidStatus(false);
                    } else if (item.equals(getString(R.string.addblacklist))) {
                        black(true);
                    } else if (item.equals(getString(R.string.moveblacklist))) {
                        black(false);
                    } else if (item.equals(getString(R.string.kick))) {
                        setKickStatus();
                    } else if (item.equals(getString(R.string.set_admin))) {
                        setAdminStatus(true);
                    } else if (item.equals(getString(R.string.remove_admin))) {
                        setAdminStatus(false);
                    } else if (item.equals(getString(R.string.report))) {
                        showProfileReportDialog();
                    }

                }
            });
            userManageDialog.showNow(getChildFragmentManager(), "");
        }
    }

    private void shoAdminManageUserDialog() {
        // Same flow as the anchor menu for room admins, but this menu has no admin grant or revoke
        // and no member-management entry.
        if (managePowerInfo == null) {
            return;
        }
        if (adminManageUserDialog == null) {
            if (getActivity() != null) {
                adminManageUserDialog = new AdminManageUserDialog(getActivity(), managePowerInfo, manageStatusInfo);
            }
        } else {
            if (adminManageUserDialog.isAdded()) {
                adminManageUserDialog.dismiss();
            }
        }
        if (adminManageUserDialog != null) {
            adminManageUserDialog.setUserManageListener(item -> {
                adminManageUserDialog.dismiss();

                if (item.equals(getString(R.string.not_speaking))) {
                    setForbidStatus(true);
                } else if (item.equals(getString(R.string.allowed_to_speak))) {
                    setForbidStatus(false);
                } else if (item.equals(getString(R.string.addblacklist))) {
                    black(true);
                } else if (item.equals(getString(R.string.moveblacklist))) {
                    black(false);
                } else if (item.equals(getString(R.string.kick))) {
                    setKickStatus();
                } else if (item.equals(getString(R.string.report))) {
                    showProfileReportDialog();
                }

            });
            adminManageUserDialog.showNow(getChildFragmentManager(), "");
        }
    }

    private void setAdminStatus(boolean isAdmin) {
        // On success both manageStatusInfo and liveUserInfo are updated so a reopened menu offers
        // the opposite action; the server message is shown either way.
        mlLiveManageViewModel.setAdminStatus(anchorUid, mTid, isAdmin).observe(this, response -> {
            if (response.succeed()) {
                if (manageStatusInfo != null) {
                    manageStatusInfo.setAdmin(isAdmin);
                }
                if (liveUserInfo != null) {
                    liveUserInfo.hasAdminPermission(isAdmin);
                }
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    private void setForbidStatus(boolean isForbid) {
        // Same pattern as setAdminStatus for muting: local status changes only on success, the
        // toast always appears.
        mlLiveManageViewModel.setForbidStatus(anchorUid, mTid, isForbid).observe(this, response -> {
            if (response.succeed()) {
                if (manageStatusInfo != null) {
                    manageStatusInfo.setForbidTalk(isForbid);
                }
                if (liveUserInfo != null) {
                    liveUserInfo.setForbid(isForbid);
                }
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    private void setKickStatus() {
        // Always sends a kick; the server message is shown whatever the outcome and no local state
        // changes.
        mlLiveManageViewModel.setKickStatus(anchorUid, mTid, true).observe(this, response -> {
            response.succeed();
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }


    private void black(boolean isblack) {
        // Adding to the blacklist asks for confirmation through a CommDialog reused across calls;
        // confirming closes it and sends the request. Removing is sent at once.
        if (isblack) {
            if (commDialog == null) {
                commDialog = new CommDialog(getContext());
            }
            commDialog.showDialogComm(view -> {
                commDialog.dismiss();
                blackRequest(true);
            }, R.string.menu_po_setting_add_black_title, null, R.string.menu_po_setting_add_black_ok, R.string.addblacklist, R.string.menu_po_setting_add_black_content);
        } else {
            blackRequest(false);
        }
    }

    private void blackRequest(boolean isblack) {
        // On success the status snapshot and, when the loaded profile carried one, the profile's
        // relation are updated; the server message is shown either way.
        mRelationViewModel.black(isblack, mTid).observe(this, response -> {
            if (response.succeed()) {
                if (manageStatusInfo != null) {
                    manageStatusInfo.setBlack(isblack);
                }
                if (liveUserInfo != null && liveUserInfo.getRelation() != null) {
                    liveUserInfo.getRelation().setBlack(isblack);
                }

                FloatingApplication.getInstance().showToast(response.getMsg());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }


    private void showProfileReportDialog() {
        if (getActivity() != null) {
            // Opens the report screen for mTid with the live report type; nothing happens once the
            // fragment is detached.
            ReportActivityKt.goReport(getActivity(), new Pair<>("tid", mTid), new Pair<>("type", ReportType.live));
        }
    }

    private void showChatDetailMsgDialog() {
        // Needs the loaded profile and an attached activity; the half-screen chat is shown in the
        // activity's fragment manager, so it stays open after this card closes.
        if (mUserBase == null || getActivity() == null)
            return;
        ChatUser chatUser = new ChatUser();
        chatUser.setId(mUserBase.getUid());
        chatUser.setName(mUserBase.getName());
        chatUser.setAvatar(mUserBase.getAvatar());
        chatUser.setGender(mUserBase.getGender());
        // Labels become a one-item list holding the level icon.
        chatUser.setLabels(Arrays.asList(mUserBase.getLevelIcon()));
        chatUser.setVipLevel(mUserBase.getVipLevel());
        chatUser.setAge(mUserBase.getAge());
        // The follow flag comes from the follow icon's visibility, which setRelation shows only
        // when neither side follows the other.
        chatUser.setFollow(followImg.getVisibility() == View.VISIBLE);

        ChatFragmentHalf.newInstance(true, chatUser).show(getActivity().getSupportFragmentManager(), "chatFragmentHalf");
        dismissAllowingStateLoss();

    }

    @OnClick({R.id.profile_ll_follow, R.id.tvGift, R.id.content_ll, R.id.mActionLl, R.id.manageTv, R.id.mAvatarIv,
            R.id.llyGuard, R.id.llyTrueLove, R.id.actvGift, R.id.viewRoot,R.id.tvChat, R.id.acivVip,R.id.openVipImg, R.id.actvMedal, R.id.tvContact, R.id.tvGoto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping viewRoot closes the card.
            case R.id.viewRoot:
                dismiss();
                break;
            case R.id.llyTrueLove:
                if (profileOperationClickListener != null) {
                    // Without a loaded profile the host gets an empty URL; the card closes only
                    // when a host listener exists.
                    profileOperationClickListener.openTrueLoveGroup(liveUserInfo != null ? liveUserInfo.getTrueLoveDetailUrl() : "");
                    dismiss();
                }
                break;
            case R.id.llyGuard:
                if (profileOperationClickListener != null) {
                    profileOperationClickListener.openGuard();
                    dismiss();
                }
                break;
            case R.id.acivVip:
            case R.id.openVipImg:
                Intent aIntent = new Intent(getContext(), VipActivity.class);
                getContext().startActivity(aIntent);
                dismissAllowingStateLoss();
                break;
            case R.id.tvGoto:
                // Goto acts only when the card came from the right-side list: it enters the room
                // described by anchorInfo, or logs and toasts when anchorInfo is missing.
                if (fromRight) {
                    if (anchorInfo != null) {
                        ModuleExtKt.entryRoomModule(getContext(), anchorInfo);
                        dismiss();
                    } else {
                        LogUtil.logErrorTagged("LiveLinkerManager", "tid is 0");
                        FloatingApplication.getInstance().showToast(R.string.user_operation_no_exsits);
                    }
                }
                break;
            case R.id.profile_ll_follow:
                // The direction is read back from the label setRelation chose: the follow or
                // follow-back text means follow, any other label, such as already followed or
                // mutual, means unfollow.
                String s = mFollowTv.getText().toString();
                follow(s.equals(getString(R.string.follow_back)) || s.equals(getString(R.string.follow)));
                break;
            case R.id.manageTv:
                // Double-tap guard; then the isAnchor argument chooses the anchor menu or the
                // admin menu.
                if (CommonUtils.isMultipleClicks())
                    return;
                if (isAnchor) {
                    shoUserManageDialog();
                } else {
                    shoAdminManageUserDialog();
                }
                break;
            case R.id.tvChat:
                showChatDetailMsgDialog();
                break;
            case R.id.tvGift:
                // Gift and contact are forwarded to the host only once the profile is loaded; the
                // contact name is sent with a leading "@".
                if (mUserBase != null) {
                    profileOperationClickListener.sendGift(mUserBase);
                }
                break;
            case R.id.tvContact:
                //添加通讯录
                if(mUserBase != null) {
                    profileOperationClickListener.addContact("@" + mUserBase.getName(),mUserBase.getUid());
                }
                break;
            case R.id.mAvatarIv:
                jumpToUserInfoActivity();
                break;
            case R.id.actvMedal:
                // Both wall screens open for mTid and close the card; the gift wall gets avatar,
                // headwear and name when loaded and empty strings otherwise.
                MedalWallActivity.Companion.start(getContext(), mTid);
                dismissAllowingStateLoss();
                break;
            case R.id.actvGift:
                if (mUserBase != null) {
                    GiftWallActivity.Companion.start(getContext(), mTid, mUserBase.getAvatar(), mUserBase.getHeadwearUrl(), mUserBase.getName());
                } else {
                    GiftWallActivity.Companion.start(getContext(), mTid, "", "", "");
                }
                dismissAllowingStateLoss();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, pairing with the registration in onCreate.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // The view models are dropped here, after every observer has already been stopped by the
        // lifecycle.
        mLiveUserViewModel = null;
        mRelationViewModel = null;
        mlLiveManageViewModel = null;
        mUserViewModel = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // Unbinding nulls the bound views; the guards in fillProfile and in the effect
            // callback rely on this to ignore late responses.
            mUnbinder.unbind();
            mUnbinder = null;
        }
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(null);
        }

        if (mRelationAdapter != null) {
            mRelationAdapter.setOnClickListener(null);
        }
        if(rvTableList != null){
            rvTableList.setAdapter(null);
        }

        // Child menus lose their listeners before being dismissed, so a menu torn down with them
        // can't call back into this fragment.
        if(userManageDialog != null){
            userManageDialog.setUserManageListener(null);
            if(userManageDialog.isAdded()){
                userManageDialog.dismissAllowingStateLoss();
            }
            userManageDialog = null;
        }
        if(adminManageUserDialog != null){
            adminManageUserDialog.setUserManageListener(null);
            if(adminManageUserDialog.isAdded()){
                adminManageUserDialog.dismissAllowingStateLoss();
            }
            adminManageUserDialog = null;
        }
        if(commDialog != null){
            if(commDialog.isShowing()){
                commDialog.dismiss();
            }
            commDialog = null;
        }
        // The name-card animation and its cache are released and the effect view hidden so they
        // stop working once the view is gone.
        if (bgPag != null) {
            bgPag.stop();
            bgPag.freeCache();
        }
        if (multiTypeEffectView != null) {
            multiTypeEffectView.setVisibility(View.GONE);
        }
        if(mUsernameTv != null){
            mUsernameTv.stopRainbowAnimation();
        }

        // Profile state is cleared so late clicks and callbacks find nothing; shoUserManageDialog
        // and shoAdminManageUserDialog return early on the null managePowerInfo.
        profileOperationClickListener = null;
        if(infos != null){
            infos.clear();
        }
        mRelationList.clear();
        liveUserInfo = null;
        mUserBase = null;
        manageStatusInfo = null;
        managePowerInfo = null;
        anchorInfo = null;
    }

    public void setProfileOperationClickListener(ProfileOperationClickListener profileOperationClickListener) {
        this.profileOperationClickListener = profileOperationClickListener;
    }

    /**
     * The keys written here must match the ones initVariables reads; liveId is read only when
     * anchorInfo is present.
     */
    public static ProfileDialog newInstance(long liveId, ModuleAnchorInfo anchorInfo, boolean isAnchor, boolean clickAnchor) {
        Bundle args = new Bundle();
        args.putLong("live_id", liveId);
        args.putParcelable("anchorInfo", anchorInfo);
        args.putBoolean("isAnchor", isAnchor);
        args.putBoolean("clickAnchor", clickAnchor);
        ProfileDialog f = new ProfileDialog();
        f.setArguments(args);
        return f;
    }


    /**
     * Delivered on the main thread; only a PROFILE dismiss event closes this card, and other types
     * or a null event are ignored.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void dialogDismiss(DialogDismissEvent dialogDismissEvent) {
        if (dialogDismissEvent != null) {
            if(dialogDismissEvent.getDialogType() == DialogDismissEvent.DialogType.PROFILE){
                dismiss();
            }
        }
    }
}
