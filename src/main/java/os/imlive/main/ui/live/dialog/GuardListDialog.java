/*
 * Shows a bottom-end dialog listing an anchor's guards and, for viewers, the current user's own
 * guard status with open or renew actions. onCreate reads the anchor uid and anchor flag from the
 * arguments and starts a viewing-duration timer. onCreateDialog inflates and binds the views, then
 * starts two independent view-model requests; their observers fill the list and the bottom panel
 * as each answer arrives. The guard list is kept in the data field, which the item click listener
 * reads by position, and the latest status message is kept for the open and renew clicks.
 * onDestroyView reports the elapsed time and releases the view bindings.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.GuardUserMessage;
import os.imlive.main.data.model.LiveGuardList;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.live.adapter.GuardListAdapter;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;

public class GuardListDialog extends BaseDialog {
    @BindView(R.id.guardRv)
    RecyclerView guardRv;
    @BindView(R.id.iv_empty)
    AppCompatImageView ivEmpty;
    @BindView(R.id.lly_immediatelyOpen)
    LinearLayout llyImmediatelyOpen;
    @BindView(R.id.lly_renew)
    LinearLayout llyRenew;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_anchorHead)
    CircleImageView ivAnchorHead;
    @BindView(R.id.iv_userHead)
    CircleImageView ivUserHead;
    @BindView(R.id.iv_guard)
    AppCompatImageView ivGuard;
    @BindView(R.id.tv_guard_day)
    TextView tvGuardDay;
    @BindView(R.id.tv_surplus_guard_day)
    TextView tvSurplusGuardDay;
    @BindView(R.id.iv_head_wear)
    AppCompatImageView ivHeadWear;
    @BindView(R.id.civ_head_photo)
    CircleImageView civHeadPhoto;
    @BindView(R.id.tv_hint)
    AppCompatTextView tvHint;
    @BindView(R.id.tv_guard_num)
    TextView tvGuardNum;
    @BindView(R.id.imv_hint)
    ImageView imvHint;
    @BindView(R.id.lly_bottom)
    LinearLayout llyBottom;
    /**
     * Last non-null status from getGuardUserMessage. The open and renew buttons read its H5 url,
     * so a click before it arrives only dismisses the dialog.
     */
    private GuardUserMessage guardUserMessage;
    private Unbinder mUnbinder;
    private long mAnchorUid;
    /**
     * Set in onCreate and subtracted in onDestroyView to give the reported viewing duration in
     * milliseconds.
     */
    private long startTime;
    private boolean isAnchor;
    private LiveViewModel liveViewModel;
    private GuardListAdapter mAdapter;
    /**
     * Created on the first non-null list result, then cleared and refilled on later ones, so one
     * list instance backs both the adapter and the click lookup.
     */
    private List<LiveGuardList.LiveGuardInfo> data;
    private FragmentActivity context;
    /**
     * Rules page address taken from the list result. It stays null until a non-null list result
     * arrives, so the rules icon does nothing before then.
     */
    private String hintUrl;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance. Without them the uid stays 0 and the anchor flag stays
        // false, so the viewer layout is used.
        final Bundle arg = getArguments();
        if (arg != null) {
            mAnchorUid = arg.getLong("anchorUid");
            isAnchor = arg.getBoolean("isAnchor");
        }
        // Cached here because onCreateDialog builds the Dialog with it and runs after onCreate.
        context = getActivity();
        // Scoped to this dialog, so the requests and their LiveData live only as long as this
        // fragment.
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        MobAgent.pushGuardEvent(context, "page_whole_pv");
        startTime = System.currentTimeMillis();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final View view = View.inflate(getActivity(), R.layout.dialog_guard_list, null);
        // Binding must come before initView and the requests, since every @BindView field is null
        // until this call fills it.
        mUnbinder = ButterKnife.bind(this, view);
        final Dialog dialog = new Dialog(context, R.style.Dialog_GuardList);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        if (window != null) {
            // The window height is its width divided by 0.65; for example, a 1080 px wide phone
            // gets a 1661 px tall window. Tablets use a fixed dimension as the width instead of
            // the full screen.
            if (DeviceUtil.isTablet(getContext())) {
                int width = getContext().getResources().getDimensionPixelSize(R.dimen.guard_list_width);
                window.setLayout(width, (int) (width / 0.65));
            } else {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth() / 0.65));
            }
            // Anchored to the bottom-end corner with no dimming, so the room behind stays fully
            // visible.
            window.setGravity(Gravity.END | Gravity.BOTTOM);
            window.setDimAmount(0.0f);
        }
        // initView has to run before the requests because setGuardDate calls setNewData on the
        // adapter that initView creates.
        initView();
        getGuardUsers();
        getGuardUserMessage();
        return dialog;
    }

    /**
     * Packs the uid and flag under the keys onCreate reads back, so both sides must change
     * together.
     */
    public static GuardListDialog newInstance(long uid, boolean isAnchor) {
        final Bundle args = new Bundle();
        args.putLong("anchorUid", uid);
        args.putBoolean("isAnchor", isAnchor);
        final GuardListDialog fragment = new GuardListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        mAdapter = new GuardListAdapter();
        guardRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Position indexes the data list handed to the adapter in setGuardDate, so it matches
            // the row shown.
            LiveGuardList.LiveGuardInfo info = data.get(position);
            if (info != null) {
                ModuleExtKt.showUserInfoDialog(context,
                        info.getUserUid(),
                        info.isHideUser(),
                        info.getHeadUrl(),
                        info.getUserName());
                // Dismisses only after opening the user card, and only when the row's entry is
                // non-null.
                GuardListDialog.this.dismiss();
            }
        });
        guardRv.setAdapter(mAdapter);
        // Anchors never see the open or renew panel; for viewers it is filled later by
        // setUserAnchorMessage.
        llyBottom.setVisibility(isAnchor ? View.GONE : View.VISIBLE);
        // When this hide-config flag is on, the rules icon is hidden, so its click branch can't be
        // reached.
        if (HideConfigUtil.Companion.getInstance().getLiveGuardRules()) {
            imvHint.setVisibility(View.GONE);
        }
    }

    private void getGuardUsers() {
        // Observed with this fragment as lifecycle owner. Failed responses are ignored and leave
        // the list views as they were.
        liveViewModel.getGuardUsers(mAnchorUid).observe(this, response -> {
            if (response.succeed()) {
                setGuardDate(response.getData());
            }
        });
    }

    private void getGuardUserMessage() {
        liveViewModel.getGuardUserMessage(mAnchorUid).observe(this, response -> {
            if (response.succeed()) {
                setUserAnchorMessage(response.getData());
            }
        });
    }

    /**
     * A null result switches to the empty image. Otherwise the list is rebuilt, and both header
     * images fall back to local resources when their urls are empty.
     */
    private void setGuardDate(final LiveGuardList result) {
        if (result == null) {
            ivEmpty.setVisibility(View.VISIBLE);
            guardRv.setVisibility(View.GONE);
            return;
        }
        if (data == null) {
            data = new ArrayList<>();
        } else {
            data.clear();
        }
        hintUrl = result.getH5Url();
        if (result.getList() != null) {
            data.addAll(result.getList());
        }
        if (TextUtils.isEmpty(result.getGuardStarUrl())) {
            ivHeadWear.setImageResource(R.drawable.ic_guard_list_head_wear);
        } else {
            GlideLoader.loadLiveImage(FloatingApplication.getInstance(),
                    result.getGuardStarUrl(), ivHeadWear);
        }
        if (TextUtils.isEmpty(result.getGuardStarUserUrl())) {
            civHeadPhoto.setImageResource(R.drawable.ic_guard_list_civ_head_photo);
        } else {
            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), result.getGuardStarUserUrl(), civHeadPhoto);
        }
        tvHint.setText(result.getRemark());
        // The count comes from the server's size field, not the list length; a size of 5 shows 5
        // even if fewer rows came back.
        tvGuardNum.setText("守护（" + result.getSize() + "）");
        // An empty list shows the empty image. In that case setNewInstance is skipped, so the hidden
        // adapter keeps its old rows.
        if (data.size() > 0) {
            mAdapter.setNewInstance(data);
            ivEmpty.setVisibility(View.GONE);
            guardRv.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.VISIBLE);
            guardRv.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the renew panel for a user who already guards this anchor. Both avatars fall back to
     * the same local image when their url is empty.
     */
    private void setRenewData(GuardUserMessage liveGuardInfo) {
        if (!TextUtils.isEmpty(liveGuardInfo.getAnchorHeadUrl())) {
            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), liveGuardInfo.getAnchorHeadUrl(), ivAnchorHead);
        } else {
            ivAnchorHead.setImageResource(R.mipmap.ic_guard_list_icon_civ);
        }
        if (!TextUtils.isEmpty(liveGuardInfo.getUserHeadUrl())) {
            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), liveGuardInfo.getUserHeadUrl(), ivUserHead);
        } else {
            ivUserHead.setImageResource(R.mipmap.ic_guard_list_icon_civ);
        }
        // Names longer than 8 chars are cut; a 10-char name shows its first 8 chars plus three
        // dots, and a null or empty name shows nothing.
        String name = TextUtils.isEmpty(liveGuardInfo.getUserName()) ? "" :
                (liveGuardInfo.getUserName().length() > 8) ?
                        liveGuardInfo.getUserName().substring(0, 8) + "..." : liveGuardInfo.getUserName();
        tvName.setText(name);
        // The medal image is scaled to a 47 by 14 dp box, converted to pixels before loading.
        int width = DensityUtil.dp2px(47);
        int height = DensityUtil.dp2px(14);
        GlideLoader.loadBitmapScaledHeight(FloatingApplication.getInstance(),
                liveGuardInfo.getGuardMedal(), width, height, ivGuard, true);
        tvGuardDay.setText(liveGuardInfo.getGuardTime() + "");
        // A remaining time of 3 shows a 3-day expiry note, while zero or below shows the
        // expires-today note.
        if (liveGuardInfo.getRemainTime() > 0) {
            tvSurplusGuardDay.setText("（" + liveGuardInfo.getRemainTime() + "天后到期）");
        } else {
            tvSurplusGuardDay.setText("（今天到期）");
        }
        // The renew and open panels are mutually exclusive; every path here and in
        // setUserAnchorMessage shows exactly one of them.
        llyImmediatelyOpen.setVisibility(View.GONE);
        llyRenew.setVisibility(View.VISIBLE);
    }

    private void setUserAnchorMessage(final GuardUserMessage liveGuardInfo) {
        if (liveGuardInfo != null) {
            guardUserMessage = liveGuardInfo;
            // A guard type above 0 means an active guard and leads to the renew panel. A value of
            // 0 or less, or a null message, leads to the open panel.
            if (liveGuardInfo.getGuardType() > 0) {
                setRenewData(liveGuardInfo);
            } else {
                llyImmediatelyOpen.setVisibility(View.VISIBLE);
                llyRenew.setVisibility(View.GONE);
            }
        } else {
            llyImmediatelyOpen.setVisibility(View.VISIBLE);
            llyRenew.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.imv_hint, R.id.tv_go_open, R.id.tv_renew})
    public void onViewClicked(View view) {
        // Reached through the generated binding for the rules icon, open and renew views, so these
        // ids must match the ones it registers.
        switch (view.getId()) {
            case R.id.imv_hint:
                //规则
                MobAgent.pushGuardEvent(context, "btn_go_rule_click");
                if (!TextUtils.isEmpty(hintUrl)) {
                    PageRouter.jump(context, hintUrl);
                }
                break;
            case R.id.tv_go_open:
                //去开通
                MobAgent.pushGuardEvent(context, "btn_go_open_click");
                MobAgent.pushClickRoomGuardPurchase(context);
                if (guardUserMessage != null) {
                    PageRouter.jump(context, guardUserMessage.getH5Url());
                }
                // Open and renew both dismiss even when no status message has arrived and nothing
                // was opened.
                dismiss();
                break;
            case R.id.tv_renew:
                //续费
                MobAgent.pushClickRoomGuardRenew(context);
                if (guardUserMessage != null) {
                    PageRouter.jump(context, guardUserMessage.getH5Url());
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Logged before super so the duration covers the whole time since onCreate; a start at
        // 1000 and an end at 13000 reports 12000 ms.
        MobAgent.pushGuardDuration(context, System.currentTimeMillis() - startTime);
        super.onDestroyView();
        // Unbinding nulls every bound view, so nothing may touch those fields after this point.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Returns 0 when the user manager holds no user.
     */
    public long getMyUid() {
        long myUid = 0;
        final User myUser = UserManager.getInstance().getUser();
        if (myUser != null) {
            myUid = myUser.getUid();
        }
        return myUid;
    }
}
