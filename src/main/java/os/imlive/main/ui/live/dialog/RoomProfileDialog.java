/*
 * Shows a profile card for one user inside a live room, as a dialog fragment built from the
 * arguments that newInstance stores. onCreate reads the room id and the target user id and creates
 * the view models. onCreateDialog then binds the views, applies default styling and starts the
 * profile and wall-stat requests. When the profile arrives, fillProfile fills the card, keeps the
 * response and the management flags, recolors the card from the name-card theme and only then
 * requests the floating effect. Clicks either go back to the host through
 * ProfileOperationClickListener, open other screens, or run follow and room-management requests
 * whose results update the stored state.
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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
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

import org.libpag.PAGView;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.utils.ToastUtils;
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
import os.imlive.main.data.model.Relation;
import os.imlive.main.data.model.ReportType;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserDetail;
import os.imlive.main.data.model.UserHomeEffect;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.UserRelationBean;
import os.imlive.main.data.model.UserWallStat;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ResourceExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.NoTitleWebViewActivity;
import os.imlive.main.ui.live.adapter.ProfileDialogRelationAdapter;
import os.imlive.main.ui.live.widget.MultiTypeEffectView;
import os.imlive.main.ui.me.info.activity.GiftWallActivity;
import os.imlive.main.ui.me.info.activity.MedalWallActivity;
import os.imlive.main.ui.me.info.activity.ReportActivityKt;
import os.imlive.main.ui.me.info.activity.UserInfoActivity;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.main.ui.msg.fragment.ChatFragmentHalf;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.ui.widget.NobleColorTextView;
import os.imlive.main.ui.widget.PrettyNumberView;
import os.imlive.main.ui.widget.decoration.FlowLayoutSpacesDecoration;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.util.VipResourceUtils;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.RoomViewModel;
import os.imlive.main.vm.UserViewModel;

/**
 * The host creates it with newInstance and sets the listener separately. Bound views exist only
 * between onCreateDialog and onDestroyView, so every asynchronous callback that touches them has
 * to expect nulls.
 */
public class RoomProfileDialog extends AppCompatDialogFragment {

    /**
     * Argument keys shared by newInstance and initVariables. Both sides must use the same strings,
     * or the ids read back as 0.
     */
    private static final String KEY_ROOM_ID = "room_id";
    private static final String KEY_TID = "tid";
    private static final String KEY_CLICK_ANCHOR = "clickAnchor";

    /**
     * These fields are injected by ButterKnife.bind in onCreateDialog and set back to null by
     * unbind in onDestroyView, so responses that arrive later cannot assume they are set.
     */
    @BindView(R.id.dialog_profile_content)
    LinearLayoutCompat contentLl;
    @BindView(R.id.dialog_profile_avatar_iv)
    AppCompatImageView mAvatarIv;
    @BindView(R.id.dialog_profile_username_tv)
    NobleColorTextView mUsernameTv;
    @BindView(R.id.dialog_profile_gender_img)
    TextView ivGenderImg;
    @BindView(R.id.dialog_profile_follow_tv)
    AppCompatTextView mFollowTv;
    @BindView(R.id.dialog_profile_isFollow)
    AppCompatImageView followImg;
    @BindView(R.id.dialog_profile_bio_tv)
    AppCompatTextView mBioTv;
    @BindView(R.id.dialog_profile_follow_title_tv)
    AppCompatTextView mFollowTitleTv;
    @BindView(R.id.dialog_profile_follow_count_tv)
    AppCompatTextView mFollowCountTv;
    @BindView(R.id.dialog_profile_fans_title_tv)
    AppCompatTextView mFansTitleTv;
    @BindView(R.id.dialog_profile_fans_count_tv)
    AppCompatTextView mFansCountTv;
    @BindView(R.id.dialog_profile_gain_tv)
    AppCompatTextView mGainTv;
    @BindView(R.id.dialog_profile_send_tv)
    AppCompatTextView mSendTv;
    @BindView(R.id.dialog_profile_avatar_border)
    AppCompatImageView mAvatarBorder;
    @BindView(R.id.dialog_profile_gender_iv)
    AppCompatImageView mGenderIv;
    @BindView(R.id.dialog_profile_headwear)
    AppCompatImageView mHeadwear;
    @BindView(R.id.dialog_profile_manage_ll)
    LinearLayoutCompat mActionLl;
    @BindView(R.id.profile_num_prettyView)
    PrettyNumberView prettyNumberView;
    @BindView(R.id.dialog_profile_manage_tv)
    AppCompatImageButton manageTv;
    @BindView(R.id.ll_expend)
    LinearLayoutCompat llExpend;
    @BindView(R.id.ll_gzt)
    LinearLayout llyTrueLove;
    @BindView(R.id.tv_gzt_count)
    TextView tvTrueLoveCount;
    @BindView(R.id.tv_gzt_title)
    TextView tvTrueLoveTitle;
    @BindView(R.id.tv_gzt_unit)
    TextView tvTrueLoveUnit;
    @BindView(R.id.ll_getGuard)
    LinearLayout llyGuard;
    @BindView(R.id.tv_get_guard_count)
    TextView tvGuardCount;
    @BindView(R.id.tv_get_guard_title)
    TextView tvGuardTitle;
    @BindView(R.id.tv_get_guard_unit)
    TextView tvGuardUnit;
    @BindView(R.id.space_bottom)
    Space spaceBottom;
    @BindView(R.id.ll_bottom_profile)
    LinearLayout profile_ll_follow;
    /**
     * Loaded from assets in initVariables, before initViews applies them. mTypeface goes on the
     * two gift totals and mRegularTypeface on the follow, fan, true-love and guard counters.
     */
    private Typeface mTypeface;
    private Typeface mRegularTypeface;

    @BindView(R.id.profile_tv_city)
    AppCompatTextView profileTvCity;
    @BindView(R.id.tv_profile_send_unit)
    AppCompatTextView profileTvSendUnit;
    @BindView(R.id.tv_profile_gain_unit)
    AppCompatTextView profileTvGainUnit;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.view_bg_medal)
    View viewBgMedal;
    @BindView(R.id.view_bg_gift)
    View viewBgGift;
    @BindView(R.id.view_bg_vip)
    View viewBgVip;
    @BindView(R.id.view_line)
    View viewLine1;
    @BindView(R.id.view_line_table)
    View viewLineTable;

    @BindView(R.id.iv_gift)
    TextView tvGift;
    @BindView(R.id.iv_chat)
    AppCompatTextView tvChat;
    @BindView(R.id.iv_contact)
    AppCompatTextView tvContact;
    @BindView(R.id.iv_goto)
    AppCompatTextView tvGoto;
    @BindView(R.id.actv_medal)
    AppCompatTextView actvMedal;
    @BindView(R.id.actv_gift)
    AppCompatTextView actvGift;
    @BindView(R.id.actv_medal_title)
    AppCompatTextView actvMedalTitle;
    @BindView(R.id.actv_gift_title)
    AppCompatTextView actvGiftTitle;
    @BindView(R.id.tv_table_list)
    RecyclerView rvTableList;
    @BindView(R.id.journal_vip_img)
    AppCompatImageView openVipImg;
    @BindView(R.id.actv_title_open_vip)
    AppCompatTextView actvVipTitle;
    @BindView(R.id.bg_pag_view)
    PAGView bgPag;
    @BindView(R.id.bg_pag_view_touch)
    MultiTypeEffectView multiTypeEffectView;
    @BindView(R.id.rly_main)
    RelativeLayout rlyMain;
    @BindView(R.id.rly_content)
    RelativeLayout rlContent;
    @BindView(R.id.aciv_vip)
    AppCompatImageView acivVip;

    /**
     * Host callbacks. The field may be null, so every click path checks it, and it is cleared in
     * onDestroyView.
     */
    private ProfileOperationClickListener profileOperationClickListener;

    /**
     * Created in onCreate and scoped to this fragment. Their LiveData results are observed with
     * the fragment as lifecycle owner, so delivery stops once the fragment is destroyed.
     */
    private RoomViewModel mRoomViewModel;
    private UserViewModel mUserViewModel;
    private RelationViewModel mRelationViewModel;

    /** 房间号码 */
    private long mUnRoomId;

    /**
     * 目标用户id
     */
    private long mTid;

    private Unbinder mUnbinder;

    /**
     * Filled by fillProfile and null until the profile response arrives. This is why the gift,
     * contact and chat paths check mUserBase and why the gift wall falls back to empty strings.
     */
    private UserBase mUserBase;
    /**
     * managePowerInfo holds what the viewer is allowed to do and manageStatusInfo holds what is
     * already applied to the target. Both are rewritten from every profile response and handed to
     * RoomAdminManageUserDialog.
     */
    private ManagePowerInfo managePowerInfo;
    private ManageStatusInfo manageStatusInfo;
    /**
     * The last profile response. The forbid, admin and black callbacks also update it in place, so
     * it reflects changes made from this dialog.
     */
    private LiveUserInfo liveUserInfo;

    /**
     * The label click listener maps a tapped position back through infos, so setLabelData keeps
     * infos as the same list the adapter shows.
     */
    private LabelInfoAdapter mAdapter;
    private List<LabelInfo> infos = new ArrayList<>();

    private final List<UserRelationBean> mRelationList = new ArrayList<>();
    private ProfileDialogRelationAdapter mRelationAdapter;

    /**
     * The ids go in a Bundle rather than in fields so that a fragment recreated by the system gets
     * the same room and user back.
     */
    public static RoomProfileDialog newInstance(long roomId, long tid, boolean clickAnchor) {
        Bundle args = new Bundle();
        args.putLong(KEY_ROOM_ID, roomId);
        args.putLong(KEY_TID, tid);
        args.putBoolean(KEY_CLICK_ANCHOR, clickAnchor);
        RoomProfileDialog fragment = new RoomProfileDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateDialog, so mTid, mUnRoomId, the fonts and the view models all exist
        // when initViews and the first fetches run.
        initVariables();
    }

    private void initVariables() {
        Bundle bundle = getArguments();
        // Without arguments both ids stay 0, and the requests and the isSelf check then use 0.
        if (bundle != null) {
            mUnRoomId = bundle.getLong(KEY_ROOM_ID);
            mTid = bundle.getLong(KEY_TID);
        }
        // Both fonts are loaded once per fragment instance; initViews applies them to the counter
        // views.
        mTypeface = Typeface.createFromAsset(requireContext().getAssets(), "fonts/DIN-BlackItalic.otf");
        mRegularTypeface = Typeface.createFromAsset(requireContext().getAssets(), "fonts/DIN-REGULAR.OTF");
        // ViewModelProvider(this) ties these to the fragment rather than the host activity, so
        // they are not shared with other screens of the room.
        mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the dialog window hosts the layout. ButterKnife binds
        // the annotated fields against this view, so no bound field may be used before this line.
        View view = View.inflate(requireContext(), R.layout.dialog_room_profile, null);
        mUnbinder = ButterKnife.bind(this, view);
        // Defaults before data arrives: the expand row is shown, the guard entry is hidden, and
        // the true-love entry gets an 8dp-padded rounded background, which changeSkin may retint
        // later.
        llExpend.setVisibility(View.VISIBLE);
        llyGuard.setVisibility(View.GONE);
        llyTrueLove.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_ffffff_8_radius));
        llyTrueLove.setPadding(DensityUtil.dp2px(8), 0, DensityUtil.dp2px(8), 0);
        Dialog dialog = new Dialog(requireContext(), R.style.RoomProfileDialogTheme);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // On tablets the window has a fixed width from resources and full height; on phones it
        // fills the screen in both directions.
        if (DeviceUtil.isTablet(requireContext())) {
            window.setLayout(requireContext().getResources().getDimensionPixelSize(R.dimen.width_profile_dialog), ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        window.setDimAmount(0.0f);// 去掉后背景色
        // On tablets the decor view is padded on the right and bottom by the same dimension, so
        // the card sits inset from those edges. Phones clear the padding.
        if (DeviceUtil.isTablet(requireContext())) {
            int navigationBarHeight = requireContext().getResources().getDimensionPixelSize(R.dimen.padding_right_profile_dialog);
            window.getDecorView().setPadding(0, 0, navigationBarHeight, navigationBarHeight);
        } else {
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        // Order matters: initViews creates the label adapter that setLabelData writes into, so it
        // must run before the profile request can answer. The two fetches run independently and
        // report back later through LiveData.
        initViews();
        fetchProfile();
        fetchUserWallStat();
        return dialog;
    }

    /**
     * Lays the medal labels out as a wrapping flexbox with 4dp spacing. A tap compares the tapped
     * label's icon URL against the user's VIP, rich, platform and glamour labels, in that order,
     * and opens the matching page. The first match wins, and a label that matches none does
     * nothing.
     */
    private void initLabelView() {
        mAdapter = new LabelInfoAdapter(getActivity());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes infos, which setLabelData keeps identical to the adapter's
                // list.
                LabelInfo labelInfo = infos.get(position);
                LabelInfo vipLable = liveUserInfo.getUserBase().getVipLabel();
                if (vipLable != null) {
                    // Labels are matched by icon URL, not by object. If the VIP and rich labels
                    // share a URL, the VIP screen opens because it is checked first.
                    if (vipLable.getIconUrl() != null && vipLable.getIconUrl().equals(labelInfo.getIconUrl())) {
                        startActivity(new Intent(getActivity(), VipActivity.class));
                        return;
                    }
                }
                LabelInfo iconRich = liveUserInfo.getUserBase().getRichLabel();
                if (iconRich != null) {
                    if (iconRich.getIconUrl() != null && iconRich.getIconUrl().equals(labelInfo.getIconUrl())) {
                        // The level pages differ only in the number given to UrlConfig.getLevel: 1
                        // for the rich label, 2 for platform and 3 for glamour.
                        startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getLevel(1)));
                        return;
                    }
                }

                LabelInfo platformLabel = liveUserInfo.getUserBase().getPlatformLabel();
                if (platformLabel != null) {
                    if (platformLabel.getIconUrl() != null && platformLabel.getIconUrl().equals(labelInfo.getIconUrl())) {
                        startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getLevel(2)));
                        return;
                    }
                }

                LabelInfo glamourLabel = liveUserInfo.getUserBase().getGlamourLabel();
                if (glamourLabel != null) {
                    if (glamourLabel.getIconUrl() != null && glamourLabel.getIconUrl().equals(labelInfo.getIconUrl())) {
                        startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getLevel(3)));
                    }
                }
            }
        });
        // infos is still the initial empty list here; the real labels arrive later through
        // setLabelData.
        mAdapter.addData(infos);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        rvTableList.setLayoutManager(flexboxLayoutManager);
        rvTableList.addItemDecoration(new FlowLayoutSpacesDecoration(0, DensityUtil.dp2px(4)));
        rvTableList.setAdapter(mAdapter);
    }

    /**
     * Applies the fonts, decides which action controls the viewer sees, and gives the medal, gift
     * and VIP tiles faint default fills. changeSkin overwrites those fills when the user has a
     * theme color.
     */
    private void initViews() {
        initLabelView();
        mGainTv.setTypeface(mTypeface);
        mSendTv.setTypeface(mTypeface);
        mFollowCountTv.setTypeface(mRegularTypeface);
        mFansCountTv.setTypeface(mRegularTypeface);
        tvTrueLoveCount.setTypeface(mRegularTypeface);
        tvGuardCount.setTypeface(mRegularTypeface);

        // On one's own profile the manage button is hidden. For anyone else both the action row
        // and the manage button are shown. setVip later hides the action row for self as well.
        if (isSelf()) {
            manageTv.setVisibility(View.GONE);
        } else {
            mActionLl.setVisibility(View.VISIBLE);
            manageTv.setVisibility(View.VISIBLE);
        }
        tvGoto.setVisibility(View.GONE);

        initRecyclerView();

        // The casts require the layout to give these views GradientDrawable shape backgrounds; any
        // other drawable type throws ClassCastException here.
        GradientDrawable bgMedal = (GradientDrawable) viewBgMedal.getBackground();
        GradientDrawable bgGift = (GradientDrawable) viewBgGift.getBackground();
        GradientDrawable bgVip = (GradientDrawable) viewBgVip.getBackground();

        // The colors are #AARRGGBB. The 0D alpha byte is 13 of 255, about 5 percent, so each tile
        // gets a faint tint of its accent color.
        bgMedal.setColor(ExtKt.parseColor("#0D4FB2FF"));
        bgGift.setColor(ExtKt.parseColor("#0D985FE3"));
        bgVip.setColor(ExtKt.parseColor("#0DE6A803"));
        // 平板修改
        if (DeviceUtil.isTablet(getContext())) {
            viewBg.setBackgroundResource(R.drawable.bg_dialog_round_1b1b3e_10);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRelationAdapter = new ProfileDialogRelationAdapter();
        // Any relation item click opens UserInfoActivity for the target with an index extra of 2.
        mRelationAdapter.setOnClickListener(new ProfileDialogRelationAdapter.OnClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(requireContext(), UserInfoActivity.class);
                // A zero target id is left out of the intent rather than sent.
                if (mTid != 0) {
                    intent.putExtra("uid", mTid);
                }
                intent.putExtra("index", 2);
                startActivity(intent);
            }
        });
    }

    private boolean isSelf() {
        // Compares the logged-in user's uid with the target id and assumes UserManager currently
        // holds a user. An id of 0 from missing arguments matches only a uid of 0.
        return UserManager.getInstance().getUser().getUid() == mTid;
    }

    private void loadRelation() {
        mUserViewModel.fetchRelationList(0, 4, mTid).observe(this, response -> {
            if (response.succeed()) {
                if (response.getData().size() > 0) {
                    llExpend.setVisibility(View.GONE);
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

    private void fetchProfile() {
        // On success the data goes to fillProfile. On failure only the server message is toasted,
        // and the card keeps its defaults.
        mRoomViewModel.fetchUserInfo(mTid, mUnRoomId).observe(this, response -> {
            if (response.succeed()) {
                fillProfile(response.getData());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Called at the end of fillProfile, so the effect starts only after the card is filled and
     * rlContent has content to measure. When play reports back, the effect view is moved down by
     * ScreenUtils.a() minus the content height, animated over 100 ms.
     */
    private void fetchUserHomeEffect() {
        mUserViewModel.userHomeEffect(false, mTid)
                .observe(this, response -> {
                    if (response.succeed()) {
                        UserHomeEffect userHomeEffect = response.getData();
                        if (userHomeEffect != null) {
                            multiTypeEffectView.play(userHomeEffect.getFloatEffect(), () -> {
                                // These null checks cover callbacks that arrive after
                                // onDestroyView has unbound the views.
                                if (multiTypeEffectView != null) {
                                    // post() defers the measurement until after pending layout
                                    // work on the view, so getMeasuredHeight reflects the filled
                                    // content.
                                    multiTypeEffectView.post(() -> {
                                        if (multiTypeEffectView != null && rlContent != null) {
                                            int height = rlContent.getMeasuredHeight();
                                            // Example: a return of 2000 from ScreenUtils.a() and a
                                            // content height of 1400 give ft = 600, so the view
                                            // slides from 0 to 600.
                                            float ft = ScreenUtils.getScreenHeight() - height;
                                            ObjectAnimator animator = ObjectAnimator.ofFloat(multiTypeEffectView, "translationY", 0.0f, ft);
                                            animator.setDuration(100);
                                            animator.start();
                                            // Setting the end translation directly keeps the final
                                            // position even if the animator does not run to
                                            // completion.
                                            multiTypeEffectView.setTranslationY(ft);
                                        }
                                    });
                                }
                                // The callback's functional type returns a value, so the lambda
                                // has to return something; it returns null.
                                return null;
                            });
                        }
                    }
                });
    }

    private void fetchUserWallStat() {
        // Fills the medal count with the 枚 counter suffix and the gift wall as lit/total; for
        // example, 12 lit of 40 shows "12/40". Failed responses and null data leave the layout
        // text.
        mUserViewModel.userWallStat(mTid).observe(this, response -> {
            if (response.succeed()) {
                UserWallStat data = response.getData();
                if (data != null) {
                    actvMedal.setText(data.getLabelNum() + "枚");
                    if (data.getGiftWallStat() != null) {
                        actvGift.setText(data.getGiftWallStat().getLightUpNum() + "/" + data.getGiftWallStat().getTotalNum());
                    }
                }
            }
        });
    }

    /**
     * Fills every part of the card from one profile response, keeps that response, and rebuilds
     * the permission and status objects used by the management menu. It finishes with changeSkin
     * and fetchUserHomeEffect, so both see views that are already filled.
     */
    private void fillProfile(LiveUserInfo data) {
        // Bind and unbind set all view fields together, so a null mUsernameTv means the views are
        // gone and nothing below may run.
        if (mUsernameTv == null) {
            return;
        }
        liveUserInfo = data;
        mUserBase = data.getUserBase();
        UserDetail userDetail = liveUserInfo.getUserDetail();

        Relation relation = liveUserInfo.getRelation();
        setLabelData(mUserBase);
        // The VIP entry is shown only for authenticated anchors. Its artwork depends on whether
        // the viewer, not the target, is a VIP.
        openVipImg.setVisibility(data.isAuthAnchor() ? View.VISIBLE : View.GONE);
        UserInfo user = FloatingApplication.getInstance().getUserInfo();
        if (user != null && user.getUserBase() != null && VipResourceUtils.isVip(user.getUserBase().getVipLevel())) {
            openVipImg.setImageResource(R.drawable.ic_vip_journal_open_special);
        } else {
            openVipImg.setImageResource(R.drawable.ic_vip_journal_open_vip);
        }
        // The true-love group entry needs the target to be an authenticated anchor who is also
        // live right now.
        llyTrueLove.setVisibility(data.isAuthAnchor() && data.isOnLive() ? View.VISIBLE : View.GONE);
        mUsernameTv.setText(mUserBase.getName() == null ? "" : mUserBase.getName());
        mUsernameTv.setGradientColorsByKey(mUserBase.getNameEffectKey());
        mUsernameTv.startRainbowAnimation();
        // Only an exact match of Gender.female's name selects the female badge background; any
        // other value gets the male one.
        boolean isFeMale = Gender.female.name().equals(mUserBase.getGender());
        // The age badge reuses this TextView; concatenating with "" turns the age into text.
        ivGenderImg.setText("" + userDetail.getAge());
        ivGenderImg.setBackgroundResource(isFeMale ? R.drawable.bg_dialog_user_female_9e8d : R.drawable.bg_dialog_user_male_89bd);
        prettyNumberView.setIdInfo(mUserBase.getUidSkin(), mUserBase.getLiangNum(), mUserBase.getLiangConfig(), mUserBase.getShortId());
        // An empty bio keeps the layout text. A missing location also hides the city and its
        // separator line.
        if (!TextUtils.isEmpty(userDetail.getBio())) {
            mBioTv.setText(userDetail.getBio());
        }
        if (!TextUtils.isEmpty(userDetail.getLocation())) {
            profileTvCity.setText(userDetail.getLocation());
        } else {
            profileTvCity.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
        }
        // A headwear replaces the avatar border. Without one, the headwear view becomes INVISIBLE
        // rather than GONE, so it keeps its space in the layout.
        if (!TextUtils.isEmpty(mUserBase.getHeadwearUrl())) {
            mHeadwear.setVisibility(View.VISIBLE);
            mAvatarBorder.setVisibility(View.GONE);
            GlideLoader.loadImage(FloatingApplication
                    .getInstance(), mUserBase.getHeadwearUrl(), mHeadwear);
        } else {
            mHeadwear.setVisibility(View.INVISIBLE);
        }
        ImageLoader.loadCircle(FloatingApplication
                .getInstance(), mUserBase.getAvatar(), mAvatarIv, R.drawable.png_portrait);
        String gender = mUserBase.getGender();
        // Here only a value equal to Gender.male.toString() picks the male icon; any other value,
        // including null, shows the female icon.
        boolean isMale = Gender.male.toString().equals(gender);
        mGenderIv.setImageResource(isMale ? R.drawable.ic_male : R.drawable.ic_female);
        mFollowCountTv.setText(String.valueOf(data.getFollowCount()));
        mFansCountTv.setText(String.valueOf(data.getFansCount()));
        // Each gift total is passed with its number view and its unit view for NumberFormater to
        // fill.
        NumberFormater.format(data.getGiftReceiveCount(), mGainTv, profileTvGainUnit);
        NumberFormater.format(data.getGiftSendCount(), mSendTv, profileTvSendUnit);
        // A null relation counts as not following.
        setRelation(relation != null && relation.follow());
        setVip(data.getUserBase().getVipLevel());
        // Created on the first response and then overwritten on each later one, so the management
        // menu always receives the latest flags.
        if (managePowerInfo == null) {
            managePowerInfo = new ManagePowerInfo();
        }
        managePowerInfo.setAdmin(data.isManagement());
        managePowerInfo.setAdminManage(data.isViewMember());
        managePowerInfo.setKick(data.hasKickPermission());
        managePowerInfo.setForbidTalk(data.isHasForbid());
        if (manageStatusInfo == null) {
            manageStatusInfo = new ManageStatusInfo();
        }
        manageStatusInfo.setAdmin(data.hasAdminPermission());
        manageStatusInfo.setForbidTalk(data.isForbid());
        manageStatusInfo.setKick(data.hasKickPermission());
        // The blacklist state comes from the relation; a null relation means not blacklisted.
        manageStatusInfo.setBlack(relation != null && relation.black());
        tvTrueLoveCount.setText(String.valueOf(data.getTrueLoveUserCount()));
        tvGuardCount.setText(String.valueOf(data.getGuardUserCount()));
        // A VIP target that has a VIP label shows the label's own icon. Otherwise the generic
        // ic_vip drawable is loaded.
        boolean vip = VipResourceUtils.isVip(data.getUserBase().getVipLevel());
        LabelInfo vipLabel = liveUserInfo.getUserBase().getVipLabel();
        if (vipLabel != null) {
            GlideLoader.loadWithCrossFade(requireContext(), vip ? data.getUserBase().getVipLabel().getIconUrl() : R.drawable.ic_vip, acivVip);
        } else {
            GlideLoader.loadResource(requireContext(), R.drawable.ic_vip, acivVip);
        }
        // Theme and effect run last: changeSkin recolors the views filled above, and
        // fetchUserHomeEffect measures the filled content.
        changeSkin(data);
        fetchUserHomeEffect();
    }

    /**
     * Does nothing without a theme color, which leaves the defaults from initViews in place.
     * Otherwise it may swap the plain background for an animated name card. It then derives four
     * shades from the one color by prefixing alpha bytes and applies them to text, tints and
     * backgrounds.
     */
    private void changeSkin(LiveUserInfo data) {
        String nameCardThemeColor = data.getNameCardThemeColor();
        if (nameCardThemeColor == null || nameCardThemeColor.isEmpty()) {
            return;
        }

        // The name-card animation is independent of the color. A URL shows it and hides viewBg,
        // while the recoloring below runs with or without one.
        if (data.getNameCardUrl() != null) {
            bgPag.setVisibility(View.VISIBLE);
            bgPag.setScaleMode(1);
            ResourceExtKt.loadUrl(bgPag, getActivity(), data.getNameCardUrl(), true, 0);
            viewBg.setVisibility(View.GONE);
        }

        // The # is stripped so an alpha prefix can be added. Theme "#3A7BFF" becomes "3A7BFF",
        // which gives full "#3A7BFF", 80 percent "#CC3A7BFF" (0xCC is 204 of 255), 40 percent
        // "#663A7BFF" (0x66 is 102) and about 5 percent "#0D3A7BFF" (0x0D is 13).
        nameCardThemeColor = nameCardThemeColor.replace("#", "");
        int colorNormal = ExtKt.parseColor("#" + nameCardThemeColor);
        int colorPrimary = ExtKt.parseColor("#CC" + nameCardThemeColor);
        int colorLine = ExtKt.parseColor("#66" + nameCardThemeColor);
        int colorBg = ExtKt.parseColor("#0D" + nameCardThemeColor);


        // The full-strength color goes on the name, counters, titles and action labels.
        mUsernameTv.setTextColor(colorNormal);

        mFollowTitleTv.setTextColor(colorNormal);
        mFollowCountTv.setTextColor(colorNormal);
        mFansTitleTv.setTextColor(colorNormal);
        mFansCountTv.setTextColor(colorNormal);

        tvTrueLoveTitle.setTextColor(colorNormal);
        tvTrueLoveCount.setTextColor(colorNormal);
        tvTrueLoveUnit.setTextColor(colorNormal);
        tvGuardTitle.setTextColor(colorNormal);
        tvGuardCount.setTextColor(colorNormal);
        tvGuardUnit.setTextColor(colorNormal);


        mFollowTv.setTextColor(colorNormal);
        followImg.setImageTintList(ColorStateList.valueOf(colorNormal));
        tvGift.setTextColor(colorNormal);
        tvChat.setTextColor(colorNormal);
        tvContact.setTextColor(colorNormal);
        tvGoto.setTextColor(colorNormal);
        actvMedalTitle.setTextColor(colorNormal);
        actvGiftTitle.setTextColor(colorNormal);
        actvVipTitle.setTextColor(colorNormal);

        actvMedal.setTextColor(colorNormal);
        actvGift.setTextColor(colorNormal);
        // The 80 percent shade marks secondary items: the manage icon, short id, city and bio.
        manageTv.setImageTintList(ColorStateList.valueOf(colorPrimary));

        prettyNumberView.setShortIdColor("#CC" + nameCardThemeColor);
        profileTvCity.setTextColor(colorPrimary);
        mBioTv.setTextColor(colorPrimary);

        // The separator uses the 40 percent shade. The table divider and all tile and button fills
        // use the 5 percent shade.
        viewLine1.setBackgroundColor(colorLine);
        viewLineTable.setBackgroundColor(colorBg);
        // The true-love entry gets the rounded background tinted with the 5 percent shade, and the
        // guard entry gets ic_arrow tinted the same way.
        Drawable d = ContextCompat.getDrawable(requireContext(), R.drawable.bg_ffffff_8_radius).mutate();
        d.setTintList(ColorStateList.valueOf(colorBg));
        llyTrueLove.setBackground(d);
        Drawable d1 = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow).mutate();
        d1.setTintList(ColorStateList.valueOf(colorBg));
        llyGuard.setBackground(d1);

        // These casts need GradientDrawable backgrounds in the layout. setColor with a
        // ColorStateList replaces each fill with the 5 percent shade.
        GradientDrawable bgFollow = (GradientDrawable) profile_ll_follow.getBackground().mutate();
        GradientDrawable bgGift = (GradientDrawable) tvGift.getBackground().mutate();
        GradientDrawable bgChat = (GradientDrawable) tvChat.getBackground().mutate();
        GradientDrawable bgContact = (GradientDrawable) tvContact.getBackground().mutate();
        GradientDrawable bgGoto = (GradientDrawable) tvGoto.getBackground().mutate();

        bgFollow.setColor(ColorStateList.valueOf(colorBg));
        bgGift.setColor(ColorStateList.valueOf(colorBg));
        bgChat.setColor(ColorStateList.valueOf(colorBg));
        bgContact.setColor(ColorStateList.valueOf(colorBg));
        bgGoto.setColor(ColorStateList.valueOf(colorBg));

        GradientDrawable bgMedal = (GradientDrawable) viewBgMedal.getBackground().mutate();
        GradientDrawable bgGift1 = (GradientDrawable) viewBgGift.getBackground().mutate();
        GradientDrawable bgVip = (GradientDrawable) viewBgVip.getBackground().mutate();

        bgMedal.setColor(ColorStateList.valueOf(colorBg));
        bgGift1.setColor(ColorStateList.valueOf(colorBg));
        bgVip.setColor(ColorStateList.valueOf(colorBg));
    }

    /**
     * Replaces the list only when medal labels exist, so a user without them keeps the previous
     * list, which is empty on first load. The cast requires getMedalLables to return an ArrayList,
     * and infos is reassigned so that click positions match.
     */
    private void setLabelData(UserBase data) {
        if (data.getMedalLables() != null) {
            infos = data.getMedalLables();
            mAdapter.setList((ArrayList<LabelInfo>) infos);
        }
    }

    /**
     * Chooses the follow button state from follow and from relation.fan(). Follow and fan show
     * friend; follow only shows unfollow; fan only shows follow back with the icon hidden; neither
     * shows follow with the icon visible.
     */
    private void setRelation(boolean follow) {
        Relation relation = liveUserInfo != null ? liveUserInfo.getRelation() : null;
        boolean isFan = relation != null && relation.fan();
        if (follow) {
            followImg.setVisibility(View.GONE);
            mFollowTv.setText(isFan ? R.string.friend : R.string.unfollow);
        } else {
            followImg.setVisibility(isFan ? View.GONE : View.VISIBLE);
            mFollowTv.setText(isFan ? R.string.follow_back : R.string.follow);
        }
        String color = liveUserInfo != null ? liveUserInfo.getNameCardThemeColor() : null;
        // A theme color overrides the state-based colors, so the button matches changeSkin's
        // palette. Without a theme, followed or fan states use white_text_color and the rest use
        // text_color_3.
        if (color != null && !color.isEmpty()) {
            mFollowTv.setTextColor(ExtKt.parseColor(color));
        } else {
            if (follow || isFan) {
                mFollowTv.setTextColor(getResources().getColorStateList(R.color.white_text_color));
            } else {
                mFollowTv.setTextColor(getResources().getColorStateList(R.color.text_color_3));
            }
        }
    }

    private void follow(boolean follow) {
        // true requests a follow and false an unfollow; the same flag is passed on to
        // followResponse.
        mRelationViewModel.follow(follow, mTid).observe(this, response -> followResponse(follow, response));
    }

    /**
     * On success the host is told, the button is redrawn with the new state, and only a follow
     * toasts the server message, so an unfollow succeeds silently. Failures always toast.
     */
    private void followResponse(boolean follow, BaseResponse response) {
        if (response.succeed()) {
            if (profileOperationClickListener != null) {
                profileOperationClickListener.isFollow(mTid, follow);
            }
            setRelation(follow);
            if (follow) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * One handler for all bound clicks, dispatched on the view id. Screens opened from here
     * usually close the dialog with dismissAllowingStateLoss, which does not throw when the
     * activity state is already saved.
     */
    @OnClick(value = {R.id.dialog_profile_follow_tv, R.id.fl_gzt, R.id.ll_getGuard, R.id.dialog_profile_manage_tv, R.id.iv_more_medal, R.id.iv_more_gift_wall,
            R.id.iv_gift, R.id.iv_chat, R.id.iv_contact, R.id.dialog_profile_iv_back, R.id.iv_goto, R.id.open_vip_layout, R.id.dialog_profile_avatar_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_profile_follow_tv:
                // The follow direction is read from the current button text: "follow" or "follow
                // back" means follow, while "friend" or "unfollow" means unfollow. The texts set
                // in setRelation must keep this mapping.
                String followText = mFollowTv.getText().toString();
                follow(followText.equals(getString(R.string.follow)) || followText.equals(getString(R.string.follow_back)));
                break;
            case R.id.dialog_profile_manage_tv:
                // A tap that CommonUtils.isMultipleClicks reports as a repeat is ignored, so the
                // management menu is not opened twice.
                if (CommonUtils.isMultipleClicks()) {
                    return;
                }
                shoAdminManageUserDialog();
                break;
            case R.id.fl_gzt:
                if (profileOperationClickListener != null) {
                    // Without a loaded profile an empty URL is passed. The dialog closes only when
                    // a listener is present to handle the action.
                    String url = liveUserInfo != null ? liveUserInfo.getTrueLoveDetailUrl() : "";
                    profileOperationClickListener.openTrueLoveGroup(url, mTid);
                    dismiss();
                }
                break;
            case R.id.ll_getGuard:
                if (profileOperationClickListener != null) {
                    profileOperationClickListener.openGuard();
                    dismiss();
                }
                break;
            case R.id.iv_more_medal:
                MedalWallActivity.Companion.start(requireContext(), mTid);
                dismissAllowingStateLoss();
                break;
            case R.id.iv_more_gift_wall:
                // The gift wall receives the target's avatar, headwear and name when the profile
                // has loaded, and empty strings otherwise.
                if (mUserBase != null) {
                    GiftWallActivity.Companion.start(requireContext(), mTid, mUserBase.getAvatar(), mUserBase.getHeadwearUrl(), mUserBase.getName());
                } else {
                    GiftWallActivity.Companion.start(requireContext(), mTid, "", "", "");
                }
                dismissAllowingStateLoss();
                break;
            case R.id.iv_contact:
                if (mUserBase != null && profileOperationClickListener != null) {
                    // The contact text is the user's name prefixed with @.
                    profileOperationClickListener.addContact("@" + mUserBase.getName(), mUserBase.getUid());
                }
                break;
            case R.id.iv_chat:
                showChatDetailMsgDialog();
                break;
            case R.id.iv_gift:
                if (mUserBase != null && profileOperationClickListener != null) {
                    profileOperationClickListener.sendGift(mUserBase);
                }
                break;
            case R.id.dialog_profile_avatar_rl:
                jumpToUserInfoActivity();
                break;
            case R.id.dialog_profile_iv_back:
                this.dismiss();
                break;
            case R.id.open_vip_layout:
            case R.id.journal_vip_img:
                // Opens the VIP screen from the context and then closes the dialog.
                requireContext().startActivity(new Intent(requireContext(), VipActivity.class));
                dismissAllowingStateLoss();
        }
    }

    private void jumpToUserInfoActivity() {
        // Always passes mTid, even when it is 0, then closes the dialog.
        Intent intent = new Intent(requireContext(), UserInfoActivity.class);
        intent.putExtra("uid", mTid);
        requireContext().startActivity(intent);
        dismissAllowingStateLoss();
    }

    /**
     * 禁言
     */
    private void setForbidStatus(boolean forbid) {
        // Local state changes only after success. The server message is toasted either way.
        mRoomViewModel.shutUpRoomUser(mTid, mUnRoomId).observe(this, response -> {
            if (response.succeed()) {
                if (manageStatusInfo != null) {
                    manageStatusInfo.setForbidTalk(forbid);
                }
                if (liveUserInfo != null) {
                    liveUserInfo.setForbid(forbid);
                }
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * 踢出房间
     */
    private void setKickStatus() {
        mRoomViewModel.roomKick(mTid, mUnRoomId).observe(this, response -> {
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * 处理管理员
     */
    private void setAdminStatus(boolean admin) {
        // Chooses the add or delete request from the flag. Both share the same success handling,
        // which mirrors the change into manageStatusInfo and liveUserInfo so that reopening the
        // menu shows the new state.
        LiveData<BaseResponse<Object>> data = admin ? mRoomViewModel.addRoomAdmin(mTid, mUnRoomId) : mRoomViewModel.deleteRoomAdmin(mTid, mUnRoomId);
        data.observe(this, response -> {
            if (response.succeed()) {
                if (manageStatusInfo != null) {
                    manageStatusInfo.setAdmin(admin);
                }
                if (liveUserInfo != null) {
                    liveUserInfo.hasAdminPermission(admin);
                }
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * 拉黑
     */
    private void black(boolean black) {
        // A loading dialog covers the request and is dismissed in the callback after both success
        // and failure.
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(requireActivity().getSupportFragmentManager(), "roomProfile");
        mRoomViewModel.blackRoomUser(mTid, mUnRoomId, black).observe(this, response -> {
            if (response.succeed()) {
                if (manageStatusInfo != null) {
                    manageStatusInfo.setBlack(black);
                }
                if (liveUserInfo != null && liveUserInfo.getRelation() != null) {
                    liveUserInfo.getRelation().setBlack(black);
                }
            }
            ToastUtils.showToast(response.getMsg());
            loadingDialog.dismiss();
        });
    }

    private void setVip(String level) {
        // On the viewer's own card the action row is hidden whatever the level. For other users
        // this method changes nothing.
        if (level != null &&
                (level.equals("vip3") || level.equals("vip4") || level.equals("vip5") || level.equals("vip6") || level.equals("vip7"))) {
            if (isSelf()) {
                mActionLl.setVisibility(View.GONE);
                return;
            }
        } else if (isSelf()) {
            mActionLl.setVisibility(View.GONE);
        }
    }

    private void shoAdminManageUserDialog() {
        // Needs a loaded profile, since managePowerInfo is created in fillProfile.
        if (managePowerInfo == null) {
            return;
        }
        RoomAdminManageUserDialog dialog = new RoomAdminManageUserDialog(requireActivity(), managePowerInfo, manageStatusInfo);
        dialog.setUserManageListener(new RoomAdminManageUserDialog.UserManageListener() {
            @Override
            public void onItemClick(String msg) {
                // The menu is dismissed before the action runs. The chosen item comes back as its
                // display text and is compared with string resources in order; text that matches
                // none does nothing.
                dialog.dismiss();
                if (msg.equals(getString(R.string.set_admin))) {
                    setAdminStatus(true);
                } else if (msg.equals(getString(R.string.cancel_admin))) {
                    setAdminStatus(false);
                } else if (msg.equals(getString(R.string.room_forbid_talk))) {
                    black(true);
                } else if (msg.equals(getString(R.string.cancel_room_forbid_talk))) {
                    black(false);
                } else if (msg.equals(getString(R.string.kick_out))) {
                    setKickStatus();
                } else if (msg.equals(getString(R.string.forbid_talk))) {
                    setForbidStatus(true);
                } else if (msg.equals(getString(R.string.cancel_forbid_talk))) {
                    setForbidStatus(false);
                } else if (msg.equals(getString(R.string.to_report))) {
                    showProfileReportDialog();
                }
            }
        });
        // showNow commits synchronously. Using the child fragment manager ties the menu to this
        // dialog's lifecycle.
        dialog.showNow(getChildFragmentManager(), "");
    }

    private void showChatDetailMsgDialog() {
        // Needs the loaded profile to build the chat user.
        if (mUserBase == null) {
            return;
        }
        ChatUser user = new ChatUser();
        user.setId(mUserBase.getUid());
        user.setName(mUserBase.getName());
        user.setAvatar(mUserBase.getAvatar());
        user.setGender(mUserBase.getGender());
        // The label list holds only the level icon.
        user.setLabels(Arrays.asList(mUserBase.getLevelIcon()));
        user.setVipLevel(mUserBase.getVipLevel());
        user.setAge(mUserBase.getAge());
        String followText = mFollowTv.getText().toString();
        user.setFollow(!followText.equals(getString(R.string.follow)) && !followText.equals(getString(R.string.follow_back)));
        // Shown on the activity's fragment manager, so the chat outlives this dialog, which then
        // closes.
        ChatFragmentHalf.newInstance(true, user).show(requireActivity()
                .getSupportFragmentManager(), "chatFragmentHalf");
        dismissAllowingStateLoss();
    }

    /**
     * 举报
     */
    private void showProfileReportDialog() {
        // Opens the report screen for the target as a room report; the dialog stays open.
        ReportActivityKt.goReport(requireActivity(), new Pair<>("tid", mTid),
                new Pair<>("type", ReportType.room));
    }

    @Override
    public void onDestroyView() {
        // Clears the host listener and unbinds the views. Responses that arrive afterwards then
        // find null views and return early.
        super.onDestroyView();
        profileOperationClickListener = null;
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mRelationViewModel = null;
        mUserViewModel = null;
    }

    /**
     * Call after newInstance and before showing. The listener is not part of the arguments, so a
     * recreated dialog has none until it is set again.
     */
    public void setProfileOperationClickListener(ProfileOperationClickListener profileOperationClickListener) {
        this.profileOperationClickListener = profileOperationClickListener;
    }

    /**
     * Actions the dialog hands back to the hosting room screen instead of performing them itself.
     */
    public interface ProfileOperationClickListener {

        void addContact(String name, long uid);

        void sendGift(UserBase userBase);

        void onMemberManageClick();

        /**
         * Called after a successful follow or unfollow, with the target id and the new state.
         */
        void isFollow(long uid, boolean isFollow);

        void openGuard();

        /**
         * Receives the true-love detail URL, which may be empty, and the target id.
         */
        void openTrueLoveGroup(String url, long anchorId);
    }

}
